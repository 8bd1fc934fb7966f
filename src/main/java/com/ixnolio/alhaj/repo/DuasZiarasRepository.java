/*
 * Serves two cached lists, duas and ziaras, each through its own NetworkBoundResource subclass in
 * DB_FIRST_THEN_NETWORK mode, and returns that subclass's getResult() LiveData. For each list the
 * subclass does four things. It fetches from RemoteService with Retrofit. On save it replaces the
 * whole DBFlow table and posts a saved Resource. It reads the table back asynchronously. It wraps
 * the rows in a ListResponse. Duas form a tree: save flattens parents and their children into one
 * table, and getFromDB rebuilds the tree from each row's parent id. Both methods share the
 * injected context, executors and service.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.model.Dua;
import com.ixnolio.alhaj.model.Ziara;
import com.ixnolio.alhaj.response.ListResponse;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

public class DuasZiarasRepository {
    private Context context;
    private AppExecutors appExecutors;
    private RemoteService service;

    @Inject
    public DuasZiarasRepository(LangContextWrapper context,
                                AppExecutors appExecutors,
                                RemoteService service) {
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }

    public LiveData<Resource<ListResponse<Dua>>> getDuas() {
        return new NetworkBoundResource<ListResponse<Dua>,
                List<Dua>>(context,
                appExecutors,
                NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK) {
            @Override
            protected void makeCall(Callback<ListResponse<Dua>> callback) {
                service.duas().enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper wrapper, ListResponse<Dua> response) {
                // A null item list leaves the old table in place and posts nothing. Otherwise the
                // table is emptied first, so duas absent from the response, and their children,
                // are gone afterwards.
                if (response.getItems() != null) {
                    SQLite.delete().from(Dua.class).execute(wrapper);
                    for (Dua dua : response.getItems()) {
                        // Parents and their direct children become separate rows in the same Dua
                        // table. getChildren() is iterated with no null check, so each dua must
                        // carry a list, possibly empty.
                        dua.save(wrapper);
                        for (Dua d : dua.getChildren())
                            d.save(wrapper);
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<Dua>> getFromDB() {
                MutableLiveData<List<Dua>> liveData = new MutableLiveData();
                SQLite.select()
                        .from(Dua.class)
                        .async()
                        .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Dua>() {
                            @Override
                            public void onListQueryResult(QueryTransaction transaction, List<Dua> tResult) {
                                // Children are stored as rows too: they go back under their
                                // parents, and only top-level duas are listed, as fetched.
                                List<Dua> top = new ArrayList<>();
                                // Example: for rows A (id 1, parent 0), B (id 2, parent 1) and C
                                // (id 5, parent 2), top is [A], B goes under A and C goes under B,
                                // so deeper levels rebuild too. A row whose parent id matches no
                                // row is dropped from the result. The inner scan makes this
                                // quadratic in the row count.
                                for (Dua dua : tResult) {
                                    if (dua.getParent() == 0) top.add(dua);
                                    else for (Dua p : tResult) if (p.getId() == dua.getParent()) p.addChild(dua);
                                }
                                // Only the roots are published, and children are reached through
                                // the addChild links. setValue needs the main thread, so this
                                // relies on DBFlow delivering the callback there.
                                liveData.setValue(top);
                            }
                        }).execute();
                return liveData;
            }

            @Override
            protected ListResponse<Dua> toResponse(List<Dua> duas) {
                // The first argument is fixed at 1, and the rebuilt tree of roots becomes the
                // items.
                return new ListResponse<>(1, duas);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(context);
            }
        }.getResult();
    }

    public LiveData<Resource<ListResponse<Ziara>>> getZiaras() {
        return new NetworkBoundResource<ListResponse<Ziara>,
                List<Ziara>>(context,
                appExecutors,
                NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK) {
            @Override
            protected void makeCall(Callback<ListResponse<Ziara>> callback) {
                service.ziaras().enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper wrapper, ListResponse<Ziara> response) {
                if (response.getItems() != null) {
                    // Ziaras are flat. The table is cleared and refilled only when getItems() is
                    // non-null; otherwise the cache is kept and no saved value is posted.
                    SQLite.delete().from(Ziara.class).execute(wrapper);
                    for (Ziara ziara : response.getItems())
                        ziara.save(wrapper);

                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<Ziara>> getFromDB() {
                MutableLiveData<List<Ziara>> liveData = new MutableLiveData();
                SQLite.select()
                        .from(Ziara.class)
                        .async()
                        .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Ziara>() {
                            @Override
                            public void onListQueryResult(QueryTransaction transaction, List<Ziara> tResult) {
                                // Rows are published as read, with no tree rebuilding.
                                liveData.setValue(tResult);
                            }
                        }).execute();
                return liveData;
            }

            @Override
            protected ListResponse<Ziara> toResponse(List<Ziara> ziaras) {
                // Wraps cached ziaras the same way as duas, with the first argument fixed at 1.
                return new ListResponse<>(1, ziaras);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(context);
            }
        }.getResult();
    }
}
