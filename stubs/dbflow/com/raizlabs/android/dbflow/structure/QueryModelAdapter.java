/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/** Adapter of a query model: a class filled from the columns of a custom query, with no table. */
public abstract class QueryModelAdapter<T> extends RetrievalAdapter<T> {
    public QueryModelAdapter(DatabaseDefinition databaseDefinition) { super(databaseDefinition); }
}
