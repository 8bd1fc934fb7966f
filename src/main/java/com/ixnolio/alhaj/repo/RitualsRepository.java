/*
 * Serves three cached lists from the remote service: the rituals of one type, all ritual types,
 * and doctrines. Each public method builds an anonymous NetworkBoundResource with
 * RequestType.DB_FIRST_THEN_NETWORK and returns its getResult LiveData. The overrides supply the
 * Retrofit call and an asynchronous DBFlow query that fills a MutableLiveData. save replaces the
 * matching rows through the supplied DatabaseWrapper and then posts Resource.saved, and toResponse
 * wraps cached rows in a ListResponse. getRitualTypes and getDoctrines both write to the
 * RitualType table.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.model.Docrine;
import com.ixnolio.alhaj.model.Ritual;
import com.ixnolio.alhaj.model.RitualType;
import com.ixnolio.alhaj.model.Ritual_Table;
import com.ixnolio.alhaj.response.ListResponse;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

public class RitualsRepository {
    private Context context;
    private AppExecutors appExecutors;
    private RemoteService service;

    @Inject
    public RitualsRepository(LangContextWrapper context, AppExecutors appExecutors, RemoteService service) {
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }

    /**
     * ritualTypeId scopes both the request and the cached rows, so lists for several types can sit
     * in the Ritual table side by side.
     */
    public LiveData<Resource<ListResponse<Ritual>>> getList(int ritualTypeId) {
        return new NetworkBoundResource<ListResponse<Ritual>, List<Ritual>>(context, appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK) {

            @Override
            protected void makeCall(Callback<ListResponse<Ritual>> callback) {
                // enqueue runs the request off the calling thread and reports through the callback
                // that NetworkBoundResource supplies.
                service.getRituals(ritualTypeId).enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper databaseWrapper, ListResponse<Ritual> response) {
                // A null item list leaves the cached table untouched and posts no SAVED state. An
                // empty list still clears that type's rituals.
                if (response.getItems() != null) {
                    // Deletes only the rituals for ritualTypeId, so rituals of other types stay
                    // cached.
                    SQLite.delete().from(Ritual.class).where(Ritual_Table.type.eq(ritualTypeId)).execute(databaseWrapper);
                    // Each non-empty attachment group in the nested attachments object is copied
                    // into its own field before the ritual is saved. An empty group leaves that
                    // field as it was.
                    for (Ritual ritual : response.getItems()) {

                        if (ritual.getAttachments().getAhkam().size() > 0)
                            ritual.setAhkamAttachments(ritual.getAttachments().getAhkam());
                        if (ritual.getAttachments().getAshuat().size() > 0)
                            ritual.setAshuatAttachments(ritual.getAttachments().getAshuat());
                        if (ritual.getAttachments().getDetails().size() > 0)
                            ritual.setDetailsAttachments(ritual.getAttachments().getDetails());
                        if (ritual.getAttachments().getMahdhurat().size() > 0)
                            ritual.setMahdhuratAttachments(ritual.getAttachments().getMahdhurat());
                        if (ritual.getAttachments().getMustahbat().size() > 0)
                            ritual.setMustahbatAttachments(ritual.getAttachments().getMustahbat());
                        if (ritual.getAttachments().getWajibat().size() > 0)
                            ritual.setWajibatAttachments(ritual.getAttachments().getWajibat());

                        // Saving through the same wrapper keeps these writes on the database
                        // handle used by the delete above.
                        ritual.save(databaseWrapper);
                    }
                    // Posted only after every ritual is written, so a SAVED state means the whole
                    // list is already in the table.
                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<Ritual>> getFromDB() {
                MutableLiveData<List<Ritual>> data = new MutableLiveData<>();
                // The query runs asynchronously, so data is returned without a value and filled in
                // later. LiveData requires setValue on the main thread, so the result callback
                // must arrive there.
                SQLite.select()
                        .from(Ritual.class)
                        .where(Ritual_Table.type.eq(ritualTypeId))
                        .async()
                        .queryListResultCallback((transaction, tResult) -> data.setValue(tResult))
                        .execute();
                return data;
            }

            @Override
            protected ListResponse<Ritual> toResponse(List<Ritual> data) {
                // Rebuilds the ListResponse shape the network path returns, passing 1 as the first
                // argument and the cached list as the items.
                return new ListResponse<>(1, data);
            }

            @Override
            protected boolean isNetworkConnected() {
                // Uses the outer repository's context, which the constructor receives as a
                // LangContextWrapper.
                return NetworkUtils.isConnected(RitualsRepository.this.context);
            }
        }.getResult();
    }

    /**
     * Loads every ritual type. Its cache is the same RitualType table that getDoctrines rewrites.
     */
    public LiveData<Resource<ListResponse<RitualType>>> getRitualTypes() {
        return new NetworkBoundResource<ListResponse<RitualType>, List<RitualType>>(context, appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK) {
            @Override
            protected void makeCall(Callback<ListResponse<RitualType>> callback) {
                service.ritualTypes().enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper databaseWrapper, ListResponse<RitualType> response) {
                if (response.getItems() != null) {
                    // Unlike the ritual list, this clears the whole RitualType table, so types
                    // stored from doctrine responses are replaced too.
                    SQLite.delete().from(RitualType.class).execute(databaseWrapper);
                    for (RitualType type : response.getItems()) {
                        type.save(databaseWrapper);
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<RitualType>> getFromDB() {

                final MutableLiveData<List<RitualType>> liveData = new MutableLiveData<>();

                // Reads every cached type with no filter, including types stored from doctrine
                // responses.
                SQLite.select()
                        .from(RitualType.class)
                        .async()
                        .queryListResultCallback(new QueryTransaction.QueryResultListCallback<RitualType>() {
                            @Override
                            public void onListQueryResult(QueryTransaction transaction, java.util.List<RitualType> tResult) {
                                liveData.setValue(tResult);
                            }
                        }).execute();
                return liveData;
            }

            @Override
            protected ListResponse<RitualType> toResponse(List<RitualType> data) {
                return new ListResponse<>(1, data);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(RitualsRepository.this.context);
            }
        }.getResult();
    }

    /**
     * One response fills both the Docrine and the RitualType tables.
     */
    public LiveData<Resource<ListResponse<Docrine>>> getDoctrines() {
        return new NetworkBoundResource<ListResponse<Docrine>, List<Docrine>>(context, appExecutors, NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK) {
            @Override
            protected void makeCall(Callback<ListResponse<Docrine>> callback) {
                service.loadDocrine().enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper databaseWrapper, ListResponse<Docrine> response) {
                if (response.getItems() != null) {
                    // RitualType rows are cleared along with Docrine because each doctrine's
                    // nested types are written again below. This also drops types that
                    // getRitualTypes saved.
                    SQLite.delete().from(RitualType.class).execute(databaseWrapper);
                    SQLite.delete().from(Docrine.class).execute(databaseWrapper);
                    for (Docrine doctrine : response.getItems()) {
                        doctrine.save(databaseWrapper);
                        for (RitualType type : doctrine.getTypes()) {
                            type.save(databaseWrapper);
                        }
                    }
                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<Docrine>> getFromDB() {
                MutableLiveData<List<Docrine>> data = new MutableLiveData<>();
                // Same asynchronous pattern as the ritual query, but with no filter, so every
                // stored doctrine is read.
                SQLite.select()
                        .from(Docrine.class)
                        .async()
                        .queryListResultCallback((transaction, tResult) -> data.setValue(tResult))
                        .execute();
                return data;
            }

            @Override
            protected ListResponse<Docrine> toResponse(List<Docrine> data) {
                return new ListResponse<>(1, data);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(RitualsRepository.this.context);
            }
        }.getResult();
    }

}
