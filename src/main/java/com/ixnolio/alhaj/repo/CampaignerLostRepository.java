/*
 * Fetches the lost-item list for a token and reports an item as found, both through
 * NetworkBoundResource. getList reads cached LostItem rows first and then refreshes them from the
 * network, replacing the whole table. hajFound goes only over the network and, once a reply
 * arrives, marks the matching local row as found, so the cached list reflects the change. Both
 * methods share the injected context, executors and RemoteService.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.model.LostItem;
import com.ixnolio.alhaj.model.LostItem_Table;
import com.ixnolio.alhaj.response.ListResponse;
import com.ixnolio.alhaj.response.Response;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

public class CampaignerLostRepository {

    private Context context;
    private AppExecutors appExecutors;
    private RemoteService service;

    @Inject
    public CampaignerLostRepository(LangContextWrapper context, AppExecutors appExecutors, RemoteService service){
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }
    /**
     * token is passed only to the remote call; the cache is not split by token.
     */
    public LiveData<Resource<ListResponse<LostItem>>> getList(final String token){

        return new NetworkBoundResource<ListResponse<LostItem>,List<LostItem>>(context, appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK){

            @Override
            protected void makeCall(Callback<ListResponse<LostItem>> callback) {
                service.getLostItems(token).enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper db,ListResponse<LostItem> response) {
                if (response.getItems() != null){
                    // Clears the whole LostItem table, not just rows for this token, so the saved
                    // reply becomes the entire cache.
                    SQLite.delete().from(LostItem.class).execute(db);
                    for (LostItem item: response.getItems())
                    {
                        item.save(db);
                    }
                    // postValue is callable from any thread, so observers get the stored reply
                    // wherever save runs.
                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<LostItem>> getFromDB() {
                final MutableLiveData<List<LostItem>> liveData = new MutableLiveData<>();
                // Reads every cached row regardless of token. The callback uses setValue, so it
                // must run on the main thread.
                SQLite.select()
                        .from(LostItem.class)
                        .async()
                        .queryListResultCallback(new QueryTransaction.QueryResultListCallback<LostItem>() {
                            @Override
                            public void onListQueryResult(QueryTransaction transaction, List<LostItem> tResult) {
                                liveData.setValue(tResult);
                            }
                        })
                        .execute();
                return liveData;
            }

            @Override
            protected ListResponse<LostItem> toResponse(List<LostItem> items) {
                // Gives cached rows the same ListResponse shape as a network reply, so observers
                // handle one type.
                return new ListResponse<>(1,items);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(context);
            }
        }.getResult();
    }

    public LiveData<Resource<Response>> hajFound(final String token, final int id){

        // NETWORK_ONLY mode: the request result is the only source, and no cached value is read
        // first.
        return new NetworkBoundResource<Response,Response>(context, appExecutors, NetworkBoundResource.RequestType.NETWORK_ONLY){

            @Override
            protected void makeCall(Callback<Response> callback) {
                service.hajFound(token,id).enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper db,Response response) {
                // Sets found to true on the local row with this id without inspecting the reply.
                // If no such row is cached, the update changes nothing.
                SQLite.update(LostItem.class).set(LostItem_Table.found.eq(true)).where(LostItem_Table.id.eq(id)).execute(db);
            }

            @Override
            protected boolean isNetworkConnected() {
                // Connectivity check through NetworkUtils using the language-wrapped context.
                return NetworkUtils.isConnected(context);
            }
        }.getResult();
    }
}
