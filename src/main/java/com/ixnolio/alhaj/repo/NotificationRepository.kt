/*
 * Serves notification lists and single notifications by combining a local DBFlow cache with calls
 * to RemoteService. Each LiveData method builds an anonymous NetworkBoundResource that supplies a
 * connectivity check, the network call, how to store a response, how to read the cache and how to
 * wrap cached rows as a response, and then hands back that object's result. The list methods pass
 * DB_FIRST_THEN_NETWORK and the single-item methods pass DB_ONLY_IF_EXIST. The two ritual methods
 * run on the calling thread: one fetches page 1 of rituals and replaces the cached rituals, and
 * the other reads upcoming rituals straight from the table.
 */
package com.ixnolio.alhaj.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.model.Notification
import com.ixnolio.alhaj.model.NotificationType
import com.ixnolio.alhaj.model.NotificationType.NONE
import com.ixnolio.alhaj.model.NotificationType.RITUALS
import com.ixnolio.alhaj.model.Notification_Table
import com.ixnolio.alhaj.repo.NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK
import com.ixnolio.alhaj.repo.NetworkBoundResource.RequestType.DB_ONLY_IF_EXIST
import com.ixnolio.alhaj.response.NotificationResponse
import com.ixnolio.alhaj.response.NotificationsResponse
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.source.RemoteService
import com.ixnolio.alhaj.source.db.DB
import com.ixnolio.alhaj.utils.NetworkUtils
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.SQLite.delete
import com.raizlabs.android.dbflow.sql.language.SQLite.select
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import retrofit2.Callback
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * The injected context is used twice: it goes to every NetworkBoundResource, and it is the
 * argument to each connectivity check.
 */
class NotificationRepository @Inject constructor(private val appExecutors: AppExecutors, val context: LangContextWrapper, val service: RemoteService) {

    /**
     * Lists notifications for a logged-in user, one page at a time. A null type or NONE means no
     * type filter, both for the request and for the cache.
     */
    fun getNotifications(token: String, page: Int, type: NotificationType?): LiveData<Resource<NotificationsResponse>> {
        return object :
            NetworkBoundResource<NotificationsResponse, List<Notification>>(context, appExecutors, DB_FIRST_THEN_NETWORK) {
            override fun isNetworkConnected() = NetworkUtils.isConnected(context)

            override fun makeCall(callback: Callback<NotificationsResponse>) {
                // A null type is sent to the service as 0, while NONE is sent as its own id.
                val typeAlias = type?.id ?: 0
                service.getNotifications(token , page, typeAlias).enqueue(callback)
            }

            override fun save(databaseWrapper: DatabaseWrapper, data: NotificationsResponse) {
                if (data.notifications != null) {
                    if (page == 1) {
                        // Page 1 wipes the cached notifications of the requested type (all of them
                        // for NONE), so the cache restarts from the first page. Later pages add to it.
                        val cached = delete().from(Notification::class.java)
                        // The delete filter is the same type filter that getFromDB uses. For
                        // example, page 1 of RITUALS removes only ritual rows, but page 1 with a
                        // null type empties the whole table before the new rows are saved.
                        if (type != null && type != NONE) cached.where(Notification_Table.type.eq(type.id)).execute(databaseWrapper) else cached.execute(databaseWrapper)
                    }
                    // Each row is saved through the same databaseWrapper, so all of them belong to
                    // the write that NetworkBoundResource hands to save.
                    for (notification in data.notifications) {
                        notification.save(databaseWrapper)
                    }
                    // A response with null notifications is neither stored nor posted from here,
                    // and any cached rows stay as they are.
                    postValue(Resource.saved(data))
                }
            }

            override fun getFromDB(): LiveData<List<Notification>> {
                // The LiveData is returned empty and only receives its list later, when the async
                // query callback sets it.
                val liveData: MutableLiveData<List<Notification>> = MutableLiveData()
                val query = select().from(Notification::class.java)
                if (type != null && type != NONE) {
                    var innerQuery: Where<Notification> = query.where(
                        Notification_Table.type.eq(
                            type.id
                        )
                    )

                    // scheduled_at is compared as text against the current time in the same
                    // format. The fields are zero-padded, so text order matches time order, and a
                    // ritual scheduled later than now is hidden.
                    if (type == RITUALS) {
                        val time: String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        innerQuery = innerQuery.and(
                            Notification_Table.scheduled_at.lessThanOrEq(
                                time
                            )
                        )
                    }
                    // The false argument sorts in descending order, so the highest id comes first.
                    innerQuery
                        .orderBy(Notification_Table.id,false)
                        .async()
                        .queryListResultCallback { _, tResult ->
                            liveData.value = tResult
                        }
                        .execute()
                } else {
                    // With no type filter, a row is shown if it is not a ritual or if it is
                    // already due. For example, a ritual scheduled for tomorrow is left out, while
                    // a non-ritual row with a future scheduled_at is still listed.
                    val time: String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    query.where(Notification_Table.type.notEq(RITUALS.id))
                        .or(Notification_Table.scheduled_at.lessThanOrEq(
                            time)
                        )
                        .orderBy(Notification_Table.id,false)
                        .async()
                        .queryListResultCallback { _, tResult -> liveData.setValue(tResult) }
                        .execute()
                }
                return liveData
            }

            /**
             * The cached rows have no paging data, so the three numbers are always 1, whatever the
             * size of the list.
             */
            override fun toResponse(data: List<Notification>): NotificationsResponse {
                return NotificationsResponse(1, 1, 1, data)
            }
        }.result
    }

    /**
     * Does the same as getNotifications but sends no token, and it uses the service overload that
     * takes only the page and the type id.
     */
    fun getNotificationsWithoutLogin(page: Int, type: NotificationType?): LiveData<Resource<NotificationsResponse>> {
        return object : NetworkBoundResource<NotificationsResponse, List<Notification>>(
            context,
            appExecutors,
            DB_FIRST_THEN_NETWORK
        ) {
            override fun isNetworkConnected() = NetworkUtils.isConnected(context)

            override fun makeCall(callback: Callback<NotificationsResponse>) {
                val typeAlias = type?.id ?: 0
                service.getNotifications(page, typeAlias).enqueue(callback)
            }

            override fun save(databaseWrapper: DatabaseWrapper, data: NotificationsResponse) {
                if (data.notifications != null) {
                    // As with the logged-in list, page 1 clears the type's cache before the new
                    // rows are saved.
                    if (page == 1) {
                        val cached = delete().from(Notification::class.java)
                        if (type != null && type != NONE) cached.where(Notification_Table.type.eq(type.id)).execute(databaseWrapper) else cached.execute(databaseWrapper)
                    }
                    for (notification in data.notifications) {
                        notification.save(databaseWrapper)
                    }
                    postValue(Resource.saved(data))
                }
            }

            override fun toResponse(data: List<Notification>): NotificationsResponse {
                return NotificationsResponse(1, 1, 1, data)
            }

            /**
             * Filtering and ordering match the logged-in getFromDB, so users who are and are not
             * logged in see the same cache view.
             */
            override fun getFromDB(): LiveData<List<Notification>> {
                val liveData: MutableLiveData<List<Notification>> = MutableLiveData()
                val query = select().from(Notification::class.java)
                if (type != null && type != NONE) {
                    var innerQuery: Where<Notification> = query.where(
                        Notification_Table.type.eq(
                            type.id
                        )
                    )

                    if (type == RITUALS) {
                        val time: String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        innerQuery = innerQuery.and(
                            Notification_Table.scheduled_at.lessThanOrEq(
                                time)
                        )
                    }
                    innerQuery
                        .orderBy(Notification_Table.id,false)
                        .async()
                        .queryListResultCallback { _, tResult ->
                            liveData.value = tResult
                        }
                        .execute()
                } else {
                    // This branch keeps the non-ritual rows and the rituals that are due, as in
                    // the logged-in list.
                    val time: String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    query.where(Notification_Table.type.notEq(RITUALS.id))
                        .or(Notification_Table.scheduled_at.lessThanOrEq(time)
                        )
                        .orderBy(Notification_Table.id,false)
                        .async()
                        .queryListResultCallback { _, tResult -> liveData.setValue(tResult) }
                        .execute()
                }
                return liveData
            }
        }.result
    }

    /**
     * Fetches a single notification by id. The token may be null here, unlike in getNotifications.
     */
    fun getNotification(token: String?, id: Int): LiveData<Resource<NotificationResponse>> {
        return object : NetworkBoundResource<NotificationResponse, Notification>(context, appExecutors, DB_ONLY_IF_EXIST) {
            override fun isNetworkConnected() = NetworkUtils.isConnected(context)

            override fun makeCall(callback: Callback<NotificationResponse>) {
                // A null token is sent as an empty string instead of using the overload without a
                // token.
                service.getNotification(token ?: "", id).enqueue(callback)
            }

            override fun save(databaseWrapper: DatabaseWrapper, data: NotificationResponse) {
                // The fetched row is saved, which writes over any cached row with the same id, and
                // then posted. A null notification leaves both the cache and the posted value
                // untouched.
                if (data.notification != null) {
                    data.notification.save(databaseWrapper)
                    postValue(Resource.saved(data))
                }
            }

            override fun getFromDB(): LiveData<Notification> {
                val liveData: MutableLiveData<Notification> = MutableLiveData()

                // The row is looked up by id alone with no type or time filter, so even a ritual
                // that is not yet due is returned.
                select()
                        .from(Notification::class.java)
                        .where(Notification_Table.id.eq(id))
                        .async()
                        .querySingleResultCallback { transaction, tResult -> liveData.value = tResult }
                        .execute()
                return liveData
            }

            /**
             * Wraps the cached row so the cache path and the network path give callers the same
             * response type.
             */
            override fun toResponse(data: Notification): NotificationResponse {
                return NotificationResponse(data)
            }
        }.result
    }

    /**
     * Does the same as getNotification, using the service overload that takes no token.
     */
    fun getNotificationWithoutLogin(id: Int): LiveData<Resource<NotificationResponse>> {
        return object : NetworkBoundResource<NotificationResponse, Notification>(context, appExecutors, DB_ONLY_IF_EXIST) {
            override fun isNetworkConnected() = NetworkUtils.isConnected(context)

            override fun makeCall(callback: Callback<NotificationResponse>) {
                service.getNotification(id).enqueue(callback)
            }

            override fun save(databaseWrapper: DatabaseWrapper, data: NotificationResponse) {
                if (data.notification != null) {
                    data.notification.save(databaseWrapper)
                    postValue(Resource.saved(data))
                }
            }

            override fun getFromDB(): LiveData<Notification> {
                val liveData: MutableLiveData<Notification> = MutableLiveData()

                select()
                    .from(Notification::class.java)
                    .where(Notification_Table.id.eq(id))
                    .async()
                    .querySingleResultCallback { transaction, tResult -> liveData.value = tResult }
                    .execute()
                return liveData
            }

            override fun toResponse(data: Notification): NotificationResponse {
                return NotificationResponse(data)
            }
        }.result
    }

    /**
     * Blocks the calling thread for the network call and the database write. An exception thrown
     * by execute() is not caught here and reaches the caller.
     */
    fun getRitualNotificationsSync(): Resource<NotificationsResponse> {

        // Only page 1 of rituals is fetched, so any later pages never reach the cache through this
        // path.
        val dataResponse = service.getNotifications(1,NotificationType.RITUALS.id).execute()

        return if (dataResponse.isSuccessful) {
            // Written before returning, so the caller reads the new rows.
            FlowManager.getDatabase(DB::class.java).executeTransaction { databaseWrapper ->
                if (dataResponse.body()?.notifications != null) {
                    // Only ritual rows are deleted, and only when the body has a notification
                    // list, so other types survive and a null list keeps the old rituals.
                    delete().from(Notification::class.java)
                        .where(Notification_Table.type.eq(RITUALS.id))
                        .execute(databaseWrapper)
                    for (item in dataResponse.body()!!.notifications) {
                        item.save(databaseWrapper)
                    }
                }
            }
            // A successful response is returned with its body even when that body had no
            // notifications to store. A failed status returns State.ERROR with no data.
            Resource(State.SUCCESS, dataResponse.body(), "Data Received")
        } else
        Resource(State.ERROR, null, "Network Error")
    }

    /**
     * Runs on the calling thread and returns rituals at or after the current time, the opposite of
     * the list queries' due filter. A ritual scheduled at exactly the current second matches both,
     * because both comparisons include equality.
     */
    fun getRitualNotificationsFromDB(): MutableList<Notification> {
        val time: String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        return SQLite.select().from(Notification::class.java)
            .where(Notification_Table.type.eq(RITUALS.id))
            .and(Notification_Table.scheduled_at.greaterThanOrEq(time))
            .queryList()
    }
}
