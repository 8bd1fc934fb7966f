/*
 * Combines one Retrofit request and an optional DBFlow read into a single MediatorLiveData of
 * Resource values, with the behaviour chosen by RequestType. All work starts in the constructor:
 * it publishes loading, then calls fetch, watches getFromDB, or does both. fetch runs the
 * subclass's makeCall, saves successful bodies in an async transaction on DB, and turns the
 * outcome into success or error, attaching cached rows as fallback data. Subclasses must supply
 * makeCall, save and isNetworkConnected, and may override getFromDB, toResponse and
 * processFetchedData. These overrides are called from the superclass constructor, so they cannot
 * depend on fields the subclass initialises itself.
 */
package com.ixnolio.alhaj.repo;

import android.content.Context;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.extra.AppExecutors;
import com.ixnolio.alhaj.response.Response;
import com.ixnolio.alhaj.source.db.DB;
import com.google.gson.stream.MalformedJsonException;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class NetworkBoundResource<ResponseType extends Response, RawType> {

    /**
     * Default for the two-argument constructor; the three-argument constructor overwrites it
     * before anything reads it.
     */
    RequestType requestType = RequestType.DB_FIRST_THEN_NETWORK;
    private AppExecutors appExecutors;
    /**
     * The one LiveData handed to callers; database sources are attached to it and detached from it
     * as the request progresses.
     */
    private MediatorLiveData<Resource<ResponseType>> result;
    private Context application;

    @MainThread
    public NetworkBoundResource(final Context application, AppExecutors appExecutors) {

        this(application, appExecutors, RequestType.DB_FIRST_THEN_NETWORK);

    }

    @MainThread
    public NetworkBoundResource(final Context application, AppExecutors appExecutors, RequestType requestType) {
        this.requestType = requestType;
        this.application = application;
        this.appExecutors = appExecutors;
        result = new MediatorLiveData<>();
        // Published first so observers see loading before any source or callback fires. fetch may
        // publish a new loading object, and that still passes setValue's reference check.
        setValue(Resource.loading(null));

        if (this.requestType == RequestType.NETWORK_ONLY) {

            // Offline NETWORK_ONLY requests never reach makeCall; they end immediately in an error
            // carrying the connection-failed message.
            if (isNetworkConnected()) {

                fetch(null);
            } else {
                setValue(Resource.error(null, application.getString(R.string.connectionFailed)));
            }

        } else if (this.requestType == RequestType.DB_ONLY) {

            // DB_ONLY takes only the first emission. The source is removed on that first change,
            // so later database updates are not forwarded.
            final LiveData<RawType> dbSource = getFromDB();
            result.addSource(dbSource, new Observer<RawType>() {
                @Override
                public void onChanged(RawType rawData) {
                    result.removeSource(dbSource);
                    final ResponseType response = toResponse(rawData);
                    processFetchedData(response);
                    setValue(Resource.success(response));
                }
            });
        } else if (this.requestType == RequestType.DB_ONLY_IF_EXIST) {

            // The source stays attached while rows exist, so each database change republishes
            // success. The first null emission detaches the source and falls back to the network,
            // or to an error when offline.
            final LiveData<RawType> dbSource = getFromDB();
            result.addSource(dbSource, new Observer<RawType>() {
                @Override
                public void onChanged(RawType rawData) {
                    if (rawData != null) {
                        final ResponseType response = toResponse(rawData);
                        processFetchedData(response);
                        setValue(Resource.success(response));
                    } else {
                        result.removeSource(dbSource);
                        if (isNetworkConnected())
                            fetch(null);
                        else
                            setValue(Resource.error(null, application.getString(R.string.connectionFailed)));
                    }
                }
            });

        } else {
            // DB_FIRST_THEN_NETWORK and REFRESH_FETCH_DB both land here. Online, cached data is
            // shown as loading while the call runs. Offline, the first cached emission is
            // delivered inside an error with the connection message.
            final LiveData<RawType> dbSource = getFromDB();

            if (isNetworkConnected()) {

                fetch(dbSource);

            } else {

                result.addSource(dbSource, new Observer<RawType>() {
                    @Override
                    public void onChanged(RawType rawData) {
                        result.removeSource(dbSource);
                        setValue(Resource.error(toResponse(rawData), application.getString(R.string.connectionFailed)));
                    }
                });
            }

        }
    }

    /**
     * dbSource is null on network-only paths. When it is present, it keeps feeding cached data
     * into loading values until the response arrives.
     */
    private void fetch(final LiveData<RawType> dbSource) {

        if (dbSource != null)
            result.addSource(dbSource, new Observer<RawType>() {
                @Override
                public void onChanged(RawType rawData) {
                    setValue(Resource.loading(toResponse(rawData)));
                }
            });
        else
            setValue(Resource.loading(null));

        // The callbacks call the @MainThread setValue and addSource. They therefore rely on
        // Retrofit's Android default of delivering enqueue callbacks on the main thread.
        makeCall(new Callback<ResponseType>() {
            @Override
            public void onResponse(Call<ResponseType> call, final retrofit2.Response<ResponseType> response) {
                // Detaching first stops later cached emissions from overwriting the network
                // outcome with a loading value.
                if (dbSource != null)
                    result.removeSource(dbSource);

                if (response.isSuccessful() && response.body() != null) {
                    // The transaction runs on DBFlow's background queue, so save, and for
                    // REFRESH_FETCH_DB the reload, happen after this callback returns. The hop to
                    // the main-thread executor is needed because addSource must run on the main
                    // thread.
                    saveAsync(new ITransaction() {
                        @Override
                        public void execute(DatabaseWrapper databaseWrapper) {
                            save(databaseWrapper, response.body());
                            if (requestType == RequestType.REFRESH_FETCH_DB) {
                                appExecutors.getMainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {

                                        result.addSource(getFromDB(), new Observer<RawType>() {
                                            @Override
                                            public void onChanged(RawType rawData) {
                                                ResponseType r = toResponse(rawData);
                                                processFetchedData(r);
                                                setValue(Resource.success(r));
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });

                    // In REFRESH_FETCH_DB mode, success comes only from the reloaded database
                    // rows. Every other mode publishes the network body right away, possibly
                    // before save has finished.
                    if (requestType != RequestType.REFRESH_FETCH_DB) {
                        final ResponseType res = response.body();
                        processFetchedData(res);
                        Log.i("TAG", "onResponse: " + res);
                        if (res != null)
                            setValue(Resource.success(res));
                        else
                            setValue(Resource.error(null, application.getString(R.string.responseFailed)));
                    }
                } else {

                    // On an HTTP error or empty body, cached rows are attached again when present.
                    // Every emission then becomes an error that carries that data, so stale
                    // content can stay visible next to the failure message.
                    if (dbSource != null)

                        result.addSource(dbSource, new Observer<RawType>() {
                            @Override
                            public void onChanged(RawType rawData) {
                                setValue(Resource.error(toResponse(rawData), application.getString(R.string.responseFailed)));
                            }
                        });
                    else
                        setValue(Resource.error(null, application.getString(R.string.responseFailed)));
                }
            }

            @Override
            public void onFailure(final Call<ResponseType> call, final Throwable t) {
                t.printStackTrace();
                if (dbSource != null) {

                    // A null value means the source has not emitted yet or found nothing, so the
                    // error carries no data. A MalformedJsonException, meaning the body could not
                    // be parsed, counts as a response failure; any other throwable counts as a
                    // connection failure.
                    if (dbSource.getValue() == null) {
                        if (t instanceof MalformedJsonException)
                            setValue(Resource.error(null, application.getString(R.string.responseFailed)));
                        else
                            setValue(Resource.error(null, application.getString(R.string.connectionFailed)));

                    } else {
                        // Removing before adding is required: MediatorLiveData throws if the same
                        // source is added again with a different observer, and the loading
                        // observer from fetch is still registered.
                        result.removeSource(dbSource);
                        result.addSource(dbSource, new Observer<RawType>() {
                            @Override
                            public void onChanged(RawType rawData) {
                                if (t instanceof MalformedJsonException)
                                    setValue(Resource.error(toResponse(rawData), application.getString(R.string.responseFailed)));
                                else
                                    setValue(Resource.error(toResponse(rawData), application.getString(R.string.connectionFailed)));
                            }
                        });
                    }
                } else {
                    setValue(Resource.error(null, application.getString(R.string.connectionFailed)));
                }

            }
        });

    }

    /**
     * Compares by reference, so it skips only the identical Resource object; a new Resource with
     * equal content is always set.
     */
    @MainThread
    protected void setValue(Resource<ResponseType> newValue) {
        if (result.getValue() != newValue)
            result.setValue(newValue);
    }

    /**
     * Meant for worker threads such as save. LiveData delivers the value on the main thread later,
     * and if several posts happen before that, only the last one is delivered.
     */
    protected void postValue(Resource<ResponseType> newValue) {
        if (result.getValue() != newValue)
            result.postValue(newValue);
    }

    /**
     * Queues the transaction on the database declared by DB and returns at once; completion is not
     * awaited.
     */
    private void saveAsync(ITransaction transaction) {
        FlowManager.getDatabase(DB.class)
                .beginTransactionAsync(transaction)
                .build().execute();
    }

    /**
     * Hook that lets a subclass adjust a response just before it is published as success; by
     * default it does nothing.
     */
    @WorkerThread
    protected void processFetchedData(ResponseType item) {

    }

    /**
     * Receives the non-null response body inside the async transaction.
     */
    @WorkerThread
    protected abstract void save(DatabaseWrapper databaseWrapper, ResponseType item);

    /**
     * Must start the request and hand it the given callback; the constructor depends on this to
     * ever leave the loading state.
     */
    @MainThread
    protected abstract void makeCall(Callback<ResponseType> callback);

    /**
     * Returns null unless overridden, so the modes that read the database need an override.
     */
    @MainThread
    protected LiveData<RawType> getFromDB() {
        return null;
    }

    public LiveData<Resource<ResponseType>> getResult() {
        return result;
    }

    /**
     * Returns null by default, so cached rows show up as null data in loading and error values
     * unless a subclass converts them.
     */
    @MainThread
    protected ResponseType toResponse(@NonNull RawType rawData) {
        return null;
    }

    @MainThread
    protected abstract boolean isNetworkConnected();

    /**
     * REFRESH_FETCH_DB differs from DB_FIRST_THEN_NETWORK only after a successful response: it
     * saves, then republishes from a fresh getFromDB instead of the network body.
     */
    public enum RequestType {
        DB_FIRST_THEN_NETWORK,
        NETWORK_ONLY,
        DB_ONLY,
        DB_ONLY_IF_EXIST,
        REFRESH_FETCH_DB,
    }

}
