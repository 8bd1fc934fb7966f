/*
 * Looks up the visa state for a given number through the remote service and returns it as LiveData
 * of Resource. getState builds an anonymous NetworkBoundResource with RequestType.NETWORK_ONLY and
 * Integer as its second type argument. It overrides only makeCall, isNetworkConnected and save,
 * and save is empty.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.response.VisaStateResponse;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import javax.inject.Inject;

import retrofit2.Callback;

public class VisaStateRepository {
    private Context context;
    private AppExecutors appExecutors;
    private RemoteService service;

    @Inject
    public VisaStateRepository(LangContextWrapper context, AppExecutors appExecutors, RemoteService service) {
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }

    /**
     * number goes unchanged to getVisaState. It is final so that the anonymous class can capture
     * it.
     */
    public LiveData<Resource<VisaStateResponse>> getState(final String number) {
        return new NetworkBoundResource<VisaStateResponse, Integer>(context, appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY) {
            @Override
            protected void makeCall(Callback<VisaStateResponse> callback) {
                service.getVisaState(number).enqueue(callback);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(VisaStateRepository.this.context);
            }

            @Override
            protected void save(DatabaseWrapper wrapper, VisaStateResponse data) {

            }
        }.getResult();
    }
}
