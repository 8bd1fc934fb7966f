/*
 * Fetches exchange settings straight from the network with NetworkBoundResource in NETWORK_ONLY
 * mode and returns its getResult() LiveData. None of the database hooks touch storage. save writes
 * nothing, getFromDB returns a LiveData that never gets a value, and toResponse returns its input
 * unchanged. Both type parameters are ExchangeSettingsResponse, so no conversion is needed.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.response.ExchangeSettingsResponse;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import javax.inject.Inject;

import retrofit2.Callback;

public class ExchangeRepository {
    private final Context context;
    private final AppExecutors appExecutors;
    private final RemoteService service;

    @Inject
    public ExchangeRepository(LangContextWrapper context,
                              AppExecutors appExecutors,
                              RemoteService service) {
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }

    /**
     * Each call builds a new resource and issues its own settings request.
     */
    public LiveData<Resource<ExchangeSettingsResponse>> get() {
        return new NetworkBoundResource<ExchangeSettingsResponse,
                ExchangeSettingsResponse>(context,
                appExecutors,
                NetworkBoundResource.RequestType.NETWORK_ONLY) {
            @Override
            protected void makeCall(Callback<ExchangeSettingsResponse> callback) {
                service.exchangeSettings().enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper wrapper, ExchangeSettingsResponse response) {}

            @Override
            protected LiveData<ExchangeSettingsResponse> getFromDB() {
                // Created fresh on every call, and no value is ever set on it.
                return new MutableLiveData<>();
            }

            @Override
            protected ExchangeSettingsResponse toResponse(ExchangeSettingsResponse response) {
                return response;
            }

            @Override
            protected boolean isNetworkConnected() {
                // Reports connectivity through the stored context.
                return NetworkUtils.isConnected(context);
            }
        }.getResult();
    }
}
