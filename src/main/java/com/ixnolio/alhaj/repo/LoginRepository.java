/*
 * Handles account sign-in, token-based re-login, logout and reading the stored account. Each
 * network operation builds a one-shot NetworkBoundResource in NETWORK_ONLY mode, and its
 * constructor starts the request at once, so callers only observe the returned LiveData. The
 * account from a successful login or re-login response is written to SharedPreferences through
 * Gson. getAccount reads that saved account back on the disk executor and reports success only
 * after something has been saved.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.model.Account;
import com.ixnolio.alhaj.response.LoginResponse;
import com.ixnolio.alhaj.response.Response;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.AccountType;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Callback;

/**
 * A single instance per Dagger component means every caller shares the same preferences and Gson
 * used to store the account.
 */
@Singleton
public class LoginRepository {

    private Context context;
    private RemoteService service;
    private AppExecutors appExecutors;
    private Gson gson;
    private SharedPreferences sharedPreferences;

    @Inject
    public LoginRepository(LangContextWrapper context, AppExecutors appExecutors, Gson gson, RemoteService service, SharedPreferences sharedPreferences) {
        this.context = context;
        this.service = service;
        this.appExecutors = appExecutors;
        this.gson = gson;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Returns immediately with a loading value, because the anonymous resource's constructor
     * enqueues the call. The LiveData later moves to success or error when Retrofit calls back.
     */
    public LiveData<Resource<LoginResponse>> login(final String passportNumber, final String password, final AccountType accountTye, final String token) {

        return new NetworkBoundResource<LoginResponse, Account>(context, appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {

            @Override
            public void makeCall(Callback<LoginResponse> callback) {
                // Maps the account type to the server's numeric code. RELATIVE becomes 2 and
                // CAMPAIGNERS becomes 3; any other value, including null, stays 1. Each check only
                // overwrites on a match, so the two assignments cannot conflict.
                int type = 1;
                type = accountTye == AccountType.RELATIVE ? 2 : type;
                type = accountTye == AccountType.CAMPAIGNERS ? 3 : type;
                service.login(passportNumber, password, type).enqueue(callback);
            }

            @Override
            public void save(DatabaseWrapper databaseWrapper, LoginResponse item) {
                // Runs inside the async database transaction, off the main thread. A response
                // without an account stores nothing, yet the base class still publishes it as
                // success.
                if (item.getAccount() != null) {
                    item.getAccount().save(sharedPreferences, gson);
                }
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(context);
            }
        }.getResult();

    }

    /**
     * Follows the same NETWORK_ONLY flow as login, but authenticates with an existing token plus
     * the second token instead of credentials.
     */
    public LiveData<Resource<LoginResponse>> reLogin(String token, String fcmToken) {
        return new NetworkBoundResource<LoginResponse, Account>(context, appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            @Override
            public void makeCall(Callback<LoginResponse> callback) {
                service.reLogin(token, fcmToken).enqueue(callback);
            }

            @Override
            public void save(DatabaseWrapper databaseWrapper, LoginResponse item) {
                if (item.getAccount() != null) {
                    item.getAccount().save(sharedPreferences, gson);
                    // postValue is needed because save runs on the transaction's worker thread.
                    // Observers receive this saved value later on the main thread, separately from
                    // the success value that the base class sets directly.
                    postValue(Resource.saved(item));
                }
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(context);
            }
        }.getResult();
    }

    /**
     * save is empty, so a successful logout only reports the server response and leaves the stored
     * account in SharedPreferences unchanged.
     */
    public LiveData<Resource<Response>> logout(String token) {
        return new NetworkBoundResource<Response, Response>(context, appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {


            @Override
            public void makeCall(Callback<Response> callback) {
                service.logout(token).enqueue(callback);
            }

            @Override
            public boolean isNetworkConnected() {
                return NetworkUtils.isConnected(context);

            }

            @Override
            public void save(DatabaseWrapper databaseWrapper, Response item) {

            }
        }.getResult();


    }

    /**
     * Reads off the main thread through the disk executor and posts the result. When load returns
     * null, the value is an error with no data and no message, so observers should read that error
     * as "no saved account" rather than as a failure.
     */
    public LiveData<Resource<Account>> getAccount() {
        final MutableLiveData<Resource<Account>> liveData = new MutableLiveData<>();
        appExecutors.getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                Account account = Account.Companion.load(sharedPreferences, gson);
                if (account != null)
                    liveData.postValue(Resource.success(account));
                else
                    liveData.postValue(Resource.error(null, null));
            }
        });

        return liveData;
    }

}
