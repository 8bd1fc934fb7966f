/*
 * Serves the company list as LiveData of Resource by subclassing NetworkBoundResource in
 * DB_FIRST_THEN_NETWORK mode and returning its getResult(). The subclass links four pieces. A
 * Retrofit call fetches the remote list. A DBFlow delete-and-insert replaces the cached Company
 * rows. An async DBFlow query reads those rows back. A wrapper turns cached rows into the same
 * response type the network returns. The injected context, executors and service are shared by
 * every resource this class builds.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.model.Company;
import com.ixnolio.alhaj.response.CompaniesResponse;
import com.ixnolio.alhaj.source.RemoteService;
import com.ixnolio.alhaj.utils.NetworkUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Callback;

public class CompaniesRepository {
    private Context context;
    private AppExecutors appExecutors;
    private RemoteService service;

    @Inject
    public CompaniesRepository(LangContextWrapper context,
                               AppExecutors appExecutors,
                               RemoteService service) {
        this.context = context;
        this.appExecutors = appExecutors;
        this.service = service;
    }

    public LiveData<Resource<CompaniesResponse>> getList() {
        // A new resource is built on each call, so each getList() starts its own cache read and
        // its own network request.
        return new NetworkBoundResource<CompaniesResponse,
                List<Company>>(context,
                appExecutors,
                NetworkBoundResource.RequestType.DB_FIRST_THEN_NETWORK) {
            @Override
            protected void makeCall(Callback<CompaniesResponse> callback) {
                service.companies().enqueue(callback);
            }

            @Override
            protected void save(DatabaseWrapper wrapper, CompaniesResponse response) {
                if (response.getCompanies() != null) {
                    // The whole Company table is cleared before inserting, so companies missing
                    // from the new response are gone afterwards. When getCompanies() is null,
                    // nothing is deleted, nothing is posted and the old cache stays.
                    SQLite.delete().from(Company.class).execute(wrapper);
                    for (Company company : response.getCompanies())
                        company.save(wrapper);

                    postValue(Resource.saved(response));
                }
            }

            @Override
            protected LiveData<List<Company>> getFromDB() {
                MutableLiveData<List<Company>> liveData = new MutableLiveData();
                SQLite.select()
                        .from(Company.class)
                        .async()
                        .queryListResultCallback(new QueryTransaction.QueryResultListCallback<Company>() {
                            @Override
                            public void onListQueryResult(QueryTransaction transaction, List<Company> tResult) {
                                // LiveData allows setValue only on the main thread, so this relies
                                // on DBFlow delivering the async query callback there.
                                liveData.setValue(tResult);
                            }
                        }).execute();
                return liveData;
            }

            @Override
            protected CompaniesResponse toResponse(List<Company> companies) {
                // Cached rows are wrapped with the first argument fixed at 1, so callers get
                // database and network data as one type.
                return new CompaniesResponse(1, companies);
            }

            @Override
            protected boolean isNetworkConnected() {
                return NetworkUtils.isConnected(context);
            }
        }.getResult();
    }
}
