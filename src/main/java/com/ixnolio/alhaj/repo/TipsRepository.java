/*
 * Caches the tips list from the remote service in the Tip table. getList builds an anonymous
 * NetworkBoundResource with RequestType.DB_FIRST_THEN_NETWORK. Cached tips are read asynchronously
 * into a MutableLiveData. A network response with a non-null item list replaces every Tip row and
 * then posts Resource.saved, and toResponse wraps cached rows back into a ListResponse.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.model.Tip;
import com.ixnolio.alhaj.response.ListResponse;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

public class TipsRepository {
    private Context context;
    private AppExecutors appExecutors;
    private RemoteService service;

    @Inject
    public TipsRepository(LangContextWrapper context, AppExecutors appExecutors, RemoteService service) {
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }

    public LiveData<Resource<ListResponse<Tip>>> getList() {
        return new NetworkBoundResource<ListResponse<Tip>, List<Tip>>(context, appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK) {

            @Override
            protected void makeCall(Callback<ListResponse<Tip>> callback) {
                service.tips().enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper databaseWrapper, ListResponse<Tip> response) {
                // A null item list keeps the existing cache and posts nothing. An empty list still
                // clears the table and posts SAVED.
                if (response.getItems() != null) {
                    // Clearing every row first keeps tips that the server no longer returns from
                    // staying in the cache.
                    SQLite.delete().from(Tip.class).execute(databaseWrapper);
                    for (Tip tip : response.getItems()) {
                        tip.save(databaseWrapper);
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<Tip>> getFromDB() {
                final MutableLiveData<List<Tip>> liveData = new MutableLiveData<>();

                // liveData is returned before the query finishes. It has no value until
                // onListQueryResult calls setValue, which LiveData requires on the main thread.
                SQLite.select()
                        .from(Tip.class)
                        .async()
                        .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Tip>() {
                            @Override
                            public void onListQueryResult(QueryTransaction transaction, java.util.List<Tip> tResult) {
                                liveData.setValue(tResult);
                            }
                        }).execute();
                return liveData;
            }

            @Override
            protected ListResponse<Tip> toResponse(List<Tip> data) {
                // Passes 1 as the first argument, as the other repositories do when they wrap
                // cached lists.
                return new ListResponse<>(1, data);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(TipsRepository.this.context);
            }
        }.getResult();
    }
}
