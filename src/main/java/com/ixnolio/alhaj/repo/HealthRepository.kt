/*
 * Serves the Health list as LiveData by filling in the hooks of an anonymous NetworkBoundResource
 * in DB_FIRST_THEN_NETWORK mode and returning its result. The hooks read cached Health rows from
 * DBFlow asynchronously, enqueue the remote health call, and on save replace the whole Health
 * table with the fetched items.
 */
package com.ixnolio.alhaj.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.model.Health
import com.ixnolio.alhaj.response.ListResponse
import com.ixnolio.alhaj.source.RemoteService
import com.ixnolio.alhaj.utils.NetworkUtils
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import javax.inject.Inject

import retrofit2.Callback

class HealthRepository @Inject constructor(
    val context: LangContextWrapper,
    val appExecutors: AppExecutors, val service: RemoteService
) {

    fun getList(): LiveData<Resource<ListResponse<Health>>> = object : NetworkBoundResource<ListResponse<Health>, List<Health>>(
        context,
        appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK
    ) {
        // Replaces the cached list with the fetched items
        override fun save(databaseWrapper: DatabaseWrapper, data: ListResponse<Health>) {
            // When items is null, nothing is deleted or posted, so the old cached rows stay.
            data.items?.let {
                // Clearing the table first keeps rows missing from the new response from
                // lingering.
                SQLite.delete(Health::class.java).execute(databaseWrapper)
                it.forEach { item -> item.save(databaseWrapper) }
                postValue(Resource.saved(data))
            }
        }

        override fun toResponse(data: List<Health>): ListResponse<Health> {
            // Wraps cached rows in a ListResponse so cached and fetched data share one type.
            return ListResponse(1, data)
        }

        override fun makeCall(callback: Callback<ListResponse<Health>>) {
            service.health().enqueue(callback)
        }

        override fun getFromDB(): LiveData<List<Health>> {
            val data = MutableLiveData<List<Health>>()
            // The query is async, so the returned LiveData holds no value until the callback sets
            // it.
            SQLite.select().from(Health::class.java)
                .async()
                .queryListResultCallback { _, tResult ->
                    data.value = tResult
                }
                .execute()
            return data
        }

        override fun isNetworkConnected(): Boolean {
            return NetworkUtils.isConnected(context)
        }
    }.result
}
