/*
 * Serves attraction lists filtered by a numeric type through NetworkBoundResource in
 * DB-first-then-network mode. The anonymous subclass supplies each step: makeCall for the remote
 * request, getFromDB for cached rows, save for storing a fresh reply, toResponse for shaping
 * cached rows like a reply, and isNetworkConnected to gate the request. Cached rows are scoped by
 * type, so refreshing one type leaves the others in place.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.model.Attraction;
import com.ixnolio.alhaj.model.Attraction_Table;
import com.ixnolio.alhaj.response.ListResponse;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

public class AttractionsRepository {
    private Context context;
    private AppExecutors appExecutors;
    private RemoteService service;

    @Inject
    public AttractionsRepository(LangContextWrapper context, AppExecutors appExecutors, RemoteService service){
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }
    public LiveData<Resource<ListResponse<Attraction>>> getList(final int type){

        // Each call builds a new resource object and returns its LiveData; calls share only the
        // injected fields, and type is captured by the anonymous class.
        return new NetworkBoundResource<ListResponse<Attraction>,List<Attraction>>(context, appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK){

            @Override
            protected void makeCall(Callback<ListResponse<Attraction>> callback) {
                service.getAttractions(type).enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper db,ListResponse<Attraction> response) {
                // A reply without items leaves the cache unchanged and posts nothing.
                if (response.getItems() != null){
                    // Deletes only rows of this type before saving. Items the server dropped
                    // disappear, while attractions of other types survive. Both steps use the
                    // passed DatabaseWrapper.
                    SQLite.delete().from(Attraction.class).where(Attraction_Table.type.eq(type)).execute(db);
                    for (Attraction item: response.getItems())
                    {
                        item.save(db);
                    }
                    // postValue may be called from any thread, so observers get the saved reply
                    // even when save runs off the main thread.
                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<Attraction>> getFromDB() {
                final MutableLiveData<List<Attraction>> liveData = new MutableLiveData<>();
                SQLite.select()
                        .from(Attraction.class).where(Attraction_Table.type.eq(type))
                        .async()
                        .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Attraction>() {
                            @Override
                            public void onListQueryResult(QueryTransaction transaction, List<Attraction> tResult) {
                                // setValue is used here, which is allowed only on the main thread,
                                // so this callback must be delivered there.
                                liveData.setValue(tResult);
                            }
                        })
                        .execute();
                return liveData;
            }

            @Override
            protected ListResponse<Attraction> toResponse(List<Attraction> items) {
                // Wraps cached rows in a ListResponse so observers receive the same type whether
                // data came from the database or the network.
                return new ListResponse<>(1,items);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(context);
            }
        }.getResult();
    }
}
