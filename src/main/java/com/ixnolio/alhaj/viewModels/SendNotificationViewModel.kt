/*
 * Sends one notification through the remote service and reports the outcome as a Resource stream.
 * send returns a LiveData that already holds loading before the request is enqueued. It then
 * switches to success with the response body, or to error with the localized connectionFailed
 * message.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.model.Account
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.Response
import com.ixnolio.alhaj.source.RemoteService
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback

class SendNotificationViewModel @Inject constructor(val context: LangContextWrapper, val service: RemoteService) : ViewModel() {


    fun send(account: Account, text: String, notificationLang: String): LiveData<Resource<Response?>> {
        val data = MutableLiveData<Resource<Response?>>()
        data.value = Resource.loading(null)

        // The account token, text and language are passed as given, with no checks here.
        service.sendNotification(account.token, text, notificationLang).enqueue(object : Callback<Response?> {
            override fun onFailure(call: Call<Response?>, t: Throwable) {
                t.printStackTrace()
                data.value = Resource.error(null, context.getString(R.string.connectionFailed))

            }

            override fun onResponse(call: Call<Response?>, response: retrofit2.Response<Response?>) {
                // A successful reply with a null body gets the same error and message as a network
                // failure, so the caller cannot tell the two apart.
                if (response.isSuccessful && response.body() != null) {
                    data.value = Resource.success(response.body())
                } else {
                    data.value = Resource.error(null, context.getString(R.string.connectionFailed))

                }
            }
        })

        return data
    }
}
