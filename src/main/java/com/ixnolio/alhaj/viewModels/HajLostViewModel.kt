package com.ixnolio.alhaj.viewModels

import android.content.SharedPreferences
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.repo.NetworkBoundResource
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.Response
import com.ixnolio.alhaj.source.RemoteService
import com.ixnolio.alhaj.utils.NetworkUtils
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import retrofit2.Callback
import javax.inject.Inject

/**
 * The lost-pilgrims page, and reporting a lost pilgrim with the place where they were found.
 */
class HajLostViewModel @Inject constructor(
    val context: LangContextWrapper,
    val appExecutors: AppExecutors,
    val service: RemoteService,
    val sharedPreferences: SharedPreferences
) : ViewModel() {
    private var name = ""
    private var details = ""

    fun setName(name: String) {
        this.name = name
    }

    fun setDetails(details: String) {
        this.details = details
    }

    /**
     * The page's HTML comes in data.data. The last page fetched is kept in the preferences and
     * shown while loading and when offline.
     */
    fun loadData(): LiveData<Resource<Response>> = object : NetworkBoundResource<Response, String>(
        context, appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK
    ) {
        override fun makeCall(callback: Callback<Response>) = service.loadLostsString().enqueue(callback)

        override fun save(databaseWrapper: DatabaseWrapper, data: Response) {
            sharedPreferences.edit().putString("lostsString", data.data as? String).apply()
        }

        override fun getFromDB(): LiveData<String> = MutableLiveData(sharedPreferences.getString("lostsString", ""))

        override fun toResponse(data: String) = Response(1, data.ifEmpty { null })

        override fun isNetworkConnected() = NetworkUtils.isConnected(context)
    }.result

    /**
     * Sends the name and details given before with the location; the signed-in account's token
     * goes along when there is one.
     */
    fun sendLocation(location: Location): LiveData<Resource<Response>> = object : NetworkBoundResource<Response, Response>(
        context, appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY
    ) {
        override fun makeCall(callback: Callback<Response>) = service.sendLocation(
            name, details, location.longitude.toString(), location.latitude.toString(), HajApp.account?.token ?: ""
        ).enqueue(callback)

        override fun save(databaseWrapper: DatabaseWrapper, data: Response) = Unit

        override fun isNetworkConnected() = NetworkUtils.isConnected(context)
    }.result
}
