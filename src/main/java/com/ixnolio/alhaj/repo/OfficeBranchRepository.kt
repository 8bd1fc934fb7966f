package com.ixnolio.alhaj.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.model.OfficeBranch
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.source.RemoteService
import com.ixnolio.alhaj.utils.NetworkUtils
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import retrofit2.Callback
import javax.inject.Inject

/**
 * Caches the office branches locally and refreshes them from the server.
 */
class OfficeBranchRepository @Inject constructor(
    val context: LangContextWrapper,
    val appExecutors: AppExecutors, val service: RemoteService
) {

    fun getList(): LiveData<Resource<ListResponse<OfficeBranch>>> = object : NetworkBoundResource<ListResponse<OfficeBranch>, List<OfficeBranch>>(
        context, appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK
    ) {
        override fun makeCall(callback: Callback<ListResponse<OfficeBranch>>) = service.officeBranches().enqueue(callback)

        // A non-null list replaces every stored branch.
        override fun save(databaseWrapper: DatabaseWrapper, data: ListResponse<OfficeBranch>) {
            data.items?.let {
                SQLite.delete(OfficeBranch::class.java).execute(databaseWrapper)
                it.forEach { item -> item.save(databaseWrapper) }
                postValue(Resource.saved(data))
            }
        }

        override fun getFromDB(): LiveData<List<OfficeBranch>> {
            val data = MutableLiveData<List<OfficeBranch>>()
            SQLite.select().from(OfficeBranch::class.java).async()
                .queryListResultCallback { _, tResult -> data.value = tResult }
                .execute()
            return data
        }

        override fun toResponse(data: List<OfficeBranch>) = ListResponse(1, data)

        override fun isNetworkConnected() = NetworkUtils.isConnected(context)
    }.result
}
