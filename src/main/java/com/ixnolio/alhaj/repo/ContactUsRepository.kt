/*
 * Builds the contacts request through NetworkBoundResource, reading from the database first and
 * then from the network. The cache step uses shared preferences under the "contactus" key.
 */
package com.ixnolio.alhaj.repo

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.extra.AppExecutors
import com.ixnolio.alhaj.response.ContactUsResponse
import com.ixnolio.alhaj.source.RemoteService
import com.ixnolio.alhaj.utils.NetworkUtils
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import retrofit2.Callback
import javax.inject.Inject

class ContactUsRepository @Inject
constructor(private val appExecutors: AppExecutors,
            val context: LangContextWrapper,
            val service: RemoteService,
            val sharedPreferences: SharedPreferences) {

    // A new NetworkBoundResource is built for each call, so each caller gets its own LiveData.
    fun getContacts(): LiveData<Resource<ContactUsResponse>> {
        return object : NetworkBoundResource<ContactUsResponse, ContactUsResponse>(
                context, appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK) {
            override fun makeCall(callback: Callback<ContactUsResponse>) {
                service.getContactus().enqueue(callback)
            }

            override fun isNetworkConnected(): Boolean {
                return NetworkUtils.isConnected(context)
            }

            /**
             * Returns the response unchanged, because the network type and the result type are the
             * same.
             */
            override fun toResponse(jsonObject: ContactUsResponse): ContactUsResponse {
                return jsonObject
            }

            /**
             * Writes an empty string set under "contactus" rather than the response fields. Only
             * the posted saved Resource carries the contacts to observers.
             */
            override fun save(databaseWrapper: DatabaseWrapper, response: ContactUsResponse) {
                sharedPreferences.edit().putStringSet("contactus", setOf()).apply()

                postValue(Resource.saved(response))
            }

            /**
             * Returns a new MutableLiveData with no value. The set read from preferences is not
             * assigned to it.
             */
            override fun getFromDB(): LiveData<ContactUsResponse>? {
                val data: MutableLiveData<ContactUsResponse> =
                        MutableLiveData()
                sharedPreferences.getStringSet("contactus", setOf())
                return data
            }

        }.result
    }
}
