/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

/** The open database handed to transactions, migrations and queries. */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) { this.database = database; }

    public void execSQL(String query) { database.execSQL(query); }

    public void execSQL(String query, Object[] args) { database.execSQL(query, args); }

    public FlowCursor rawQuery(String query, String[] args) { return new FlowCursor(database.rawQuery(query, args)); }

    public DatabaseStatement compileStatement(String query) { return new DatabaseStatement(database.compileStatement(query)); }

    public void beginTransaction() { database.beginTransaction(); }

    public void setTransactionSuccessful() { database.setTransactionSuccessful(); }

    public void endTransaction() { database.endTransaction(); }
}
