/*
 * Fetches the question list for one religious id from the remote service and exposes it as
 * LiveData of Resource. get builds an anonymous NetworkBoundResource with RequestType.NETWORK_ONLY
 * and returns its getResult. The overrides supply the Retrofit call, a connectivity check and a
 * pass-through conversion. save is empty, so nothing is written to the database.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.model.ReligiousQuestion;
import com.ixnolio.alhaj.response.ListResponse;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import javax.inject.Inject;

import retrofit2.Callback;

public class ReligiousMatterRepository {

    private final Context context;
    private final AppExecutors appExecutors;
    private final RemoteService service;

    @Inject
    public ReligiousMatterRepository(LangContextWrapper context, AppExecutors appExecutors, RemoteService service) {
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }

    /**
     * Each call builds a fresh NetworkBoundResource, so separate calls make separate requests. The
     * anonymous class captures religiousId and uses it in makeCall.
     */
    public LiveData<Resource<ListResponse<ReligiousQuestion>>> get(int religiousId) {
        return new NetworkBoundResource<ListResponse<ReligiousQuestion>, ListResponse<ReligiousQuestion>>(context, appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY){

            @Override
            protected void makeCall(Callback<ListResponse<ReligiousQuestion>> callback) {
                // Retrofit's enqueue runs the request off the calling thread and reports to the
                // callback that NetworkBoundResource passes in.
                service.religiousQuestion(religiousId).enqueue(callback);
            }

            // Network only: nothing is cached locally
            @Override
            protected LiveData<ListResponse<ReligiousQuestion>> getFromDB() {
                // A MutableLiveData created without a value never emits, so no cached data is
                // offered.
                return new MutableLiveData<>();
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(ReligiousMatterRepository.this.context);
            }

            @Override
            protected void save(DatabaseWrapper databaseWrapper, ListResponse<ReligiousQuestion> listResponse) {

            }

            @Override
            protected ListResponse<ReligiousQuestion> toResponse(ListResponse<ReligiousQuestion> listResponse) {
                // The network type and the database type are the same here, so the value is
                // returned unchanged.
                return listResponse;
            }
        }.getResult();
    }


}
