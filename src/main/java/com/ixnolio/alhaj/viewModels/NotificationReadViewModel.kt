/*
 * Fetches one notification by id and exposes the notification itself, while returning the raw
 * resource to the caller. It uses the signed-in token when HajApp holds an account and the
 * no-login request otherwise.
 */
package com.ixnolio.alhaj.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.model.Notification
import com.ixnolio.alhaj.repo.NotificationRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.NotificationResponse
import com.ixnolio.alhaj.response.State
import com.google.gson.Gson
import javax.inject.Inject

class NotificationReadViewModel
@Inject constructor(
    val repository: NotificationRepository,
    val sharedPreferences: SharedPreferences,
    val gson: Gson
) : ViewModel() {
    val notification = MediatorLiveData<Notification>()
    // Read by fetchNotification, so it must be set before each call.
    var id = 0
    private var notificationSource: LiveData<Resource<NotificationResponse>>? = null

    fun fetchNotification(): LiveData<Resource<NotificationResponse>> {
        val response =
            if (HajApp.account != null)
                repository.getNotification(HajApp.account?.token, id)
            else
                repository.getNotificationWithoutLogin(id)
        // Only the latest request feeds notification, so a slower earlier response cannot
        // overwrite it after a refetch.
        notificationSource?.let { notification.removeSource(it) }
        notificationSource = response
        notification.addSource(response) {
            // Failed or empty responses leave the last shown notification unchanged.
            if (it.state == State.SUCCESS && it.data != null && it.data?.notification != null) {
                notification.value = it.data?.notification
            }
        }
        return response
    }
}
