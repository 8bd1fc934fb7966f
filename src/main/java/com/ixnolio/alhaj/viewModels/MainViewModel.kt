/*
 * Keeps the signed-in account in one MediatorLiveData and routes login, re-login, account refresh
 * and logout through the repositories. Each action returns its own resource LiveData so the caller
 * can follow loading and errors. The account changes only on the outcomes each method checks.
 * Login first asks Firebase Messaging for a push token and sends it along.
 */
package com.ixnolio.alhaj.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Account
import com.ixnolio.alhaj.repo.HajjRepository
import com.ixnolio.alhaj.repo.LoginRepository
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.HajjDayResponse
import com.ixnolio.alhaj.response.LoginResponse
import com.ixnolio.alhaj.response.Response
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.utils.AccountType
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject

class MainViewModel
@Inject constructor(
    val loginRepository: LoginRepository,
    val hajjRepository: HajjRepository,
    val sharedPreferences: SharedPreferences
): ViewModel() {

    // Fed by repository streams that login, reLogin and getAccount add as sources, and set to null
    // by localLogout.
    val account = MediatorLiveData<Account?>()

    fun login(passportNumber: String, password: String, type: AccountType): LiveData<Resource<LoginResponse>> {
        val data = MutableLiveData<Resource<LoginResponse>>()
        var fcmToken: String? = null
        // The success, cancel and failure listeners each start the same login; only the success
        // path has set fcmToken, so the other two pass null.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            fcmToken = it
            account.addSource(loginRepository.login(passportNumber, password, type, fcmToken)) {
                // Every state is forwarded to data; only SUCCESS sets the account.
                if (it?.state == State.SUCCESS) {
                    if (it.data.account != null) {
                        this.account.value = it.data.account
                    }
                }
                data.value = it
            }
        }.addOnCanceledListener {
            account.addSource(loginRepository.login(passportNumber, password, type, fcmToken)) {
                if (it?.state == State.SUCCESS) {
                    if (it.data.account != null) {
                        this.account.value = it.data.account
                    }
                }
                data.value = it
            }
        }.addOnFailureListener {
            account.addSource(loginRepository.login(passportNumber, password, type, fcmToken)) {
                if (it?.state == State.SUCCESS) {
                    if (it.data.account != null) {
                        this.account.value = it.data.account
                    }
                }
                data.value = it
            }
        }
        return data
    }

    fun reLogin(fcmToken: String): LiveData<Resource<LoginResponse>> {
        val data = loginRepository.reLogin(account.value?.token ?: "", fcmToken)
        account.addSource(data) {
            if (it?.state == State.SUCCESS) {
                // A successful re-login only replaces an account that is already present, so it
                // does not bring back one cleared by localLogout in the meantime.
                if (it.data.account != null && account.value != null) {
                    account.value = it.data.account
                }
            }
        }
        return data
    }

    fun getAccount(): LiveData<Resource<Account>> {
        val data = loginRepository.getAccount()
        account.addSource(data) {
            // Any resource carrying data updates the account, whatever its state.
            if (it.data != null) {
                account.value = it.data
            }
        }
        return data
    }

    // Signs out on the device only, with no server call; logout calls it once the server reports
    // success.
    fun localLogout() {
        account.value = null
        Account.logout(sharedPreferences)
    }

    fun logout(): LiveData<Resource<Response>> {
        val data = MediatorLiveData<Resource<Response>>()
        data.addSource(loginRepository.logout(account.value?.token)) {
            // The local account is kept unless the server logout succeeds, while every state is
            // still forwarded to the caller.
            if (it.state == State.SUCCESS) {
                localLogout()
            }
            data.value = it
        }
        return data
    }

    // Passes the repository stream straight through without touching account.
    fun getHajjDay(): LiveData<Resource<HajjDayResponse>> = hajjRepository.getHajjDay()
}
