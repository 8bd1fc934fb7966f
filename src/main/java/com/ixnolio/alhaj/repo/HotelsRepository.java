/*
 * Serves hotels of one type as a cached list. getList(type) builds a NetworkBoundResource in
 * DB_FIRST_THEN_NETWORK mode whose hooks all work on that type. The remote call asks RemoteService
 * for that type, save replaces only the Hotel rows whose type column equals it, and getFromDB
 * reads back just those rows. Caches for different types therefore live side by side in one table.
 * The returned LiveData comes from getResult().
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.model.Hotel;
import com.ixnolio.alhaj.model.Hotel_Table;
import com.ixnolio.alhaj.response.HotelsResponse;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

public class HotelsRepository {
    private Context context;
    private AppExecutors appExecutors;
    private RemoteService service;

    @Inject
    public HotelsRepository(LangContextWrapper context,
                            AppExecutors appExecutors,
                            RemoteService service) {
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }

    /**
     * The anonymous subclass captures type, so every hook of one resource uses the same value.
     */
    public LiveData<Resource<HotelsResponse>> getList(int type) {
        return new NetworkBoundResource<HotelsResponse, List<Hotel>>(context,
                appExecutors,
                NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK) {
            @Override
            protected void makeCall(Callback<HotelsResponse> callback) {
                service.getHotels(type).enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper wrapper, HotelsResponse response) {
                if (response.getHotels() != null) {
                    // Scoping the delete to the type keeps cached hotels of other types. For
                    // example, refreshing type 2 clears and rewrites only type-2 rows while type-1
                    // rows stay. A null hotel list skips both the delete and the saved post.
                    SQLite.delete().from(Hotel.class)
                            .where(Hotel_Table.type.eq(type))
                            .execute(wrapper);
                    for (Hotel hotel : response.getHotels())
                        hotel.save(wrapper);

                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<Hotel>> getFromDB() {
                MutableLiveData<List<Hotel>> liveData = new MutableLiveData();
                // The same type filter as the delete, so a read returns only the rows that a save
                // for this type replaced.
                SQLite.select()
                        .from(Hotel.class)
                        .where(Hotel_Table.type.eq(type))
                        .async()
                        .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Hotel>() {
                            @Override
                            public void onListQueryResult(QueryTransaction transaction,
                                                          List<Hotel> tResult) {
                                // setValue needs the main thread, so this relies on DBFlow
                                // delivering the async callback there.
                                liveData.setValue(tResult);
                            }
                        }).execute();

                return liveData;
            }

            @Override
            protected HotelsResponse toResponse(List<Hotel> departments) {
                // The first argument is fixed at 1, as in the other repositories' cache wrappers,
                // so cached and fetched hotels reach callers as one type.
                return new HotelsResponse(1, departments);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(context);
            }
        }.getResult();
    }
}
