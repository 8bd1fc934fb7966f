/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.List;

/** A query run on the background queue; its results are handed to the callbacks on the main thread. */
public class QueryTransaction<T> {
    public interface QueryResultListCallback<T> {
        void onListQueryResult(QueryTransaction transaction, List<T> tResult);
    }

    public interface QueryResultSingleCallback<T> {
        void onSingleQueryResult(QueryTransaction transaction, T tResult);
    }

    private final Where<T> query;
    private QueryResultListCallback<T> listCallback;
    private QueryResultSingleCallback<T> singleCallback;

    public QueryTransaction(Where<T> query) { this.query = query; }

    public QueryTransaction<T> queryListResultCallback(QueryResultListCallback<T> callback) {
        listCallback = callback;
        return this;
    }

    public QueryTransaction<T> querySingleResultCallback(QueryResultSingleCallback<T> callback) {
        singleCallback = callback;
        return this;
    }

    /**
     * DBFlow's QueryTransaction.execute takes a DatabaseWrapper and runs where it is called. This
     * one takes no wrapper and hands the query to FlowManager.runAsync itself.
     */
    public void execute() {
        FlowManager.runAsync(() -> {
            List<T> list = listCallback != null ? query.queryList() : null;
            T single = singleCallback != null ? query.querySingle() : null;
            FlowManager.postMain(() -> {
                if (listCallback != null) listCallback.onListQueryResult(this, list);
                if (singleCallback != null) singleCallback.onSingleQueryResult(this, single);
            });
        });
    }
}
