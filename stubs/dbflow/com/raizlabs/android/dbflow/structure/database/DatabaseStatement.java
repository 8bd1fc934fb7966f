/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/** A compiled statement with the binders the table adapters use; indexes start at 1. */
public class DatabaseStatement {
    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) { this.statement = statement; }

    public void bindLong(int index, long value) { statement.bindLong(index, value); }

    public void bindDouble(int index, double value) { statement.bindDouble(index, value); }

    public void bindString(int index, String value) { statement.bindString(index, value); }

    public void bindNull(int index) { statement.bindNull(index); }

    public void bindStringOrNull(int index, String value) {
        if (value == null) bindNull(index); else bindString(index, value);
    }

    /**
     * Float and Double are bound as doubles here. DBFlow's bindNumberOrNull binds every number
     * through longValue(), which drops the fraction.
     */
    public void bindNumberOrNull(int index, Number value) {
        if (value == null) bindNull(index);
        else if (value instanceof Float || value instanceof Double) bindDouble(index, value.doubleValue());
        else bindLong(index, value.longValue());
    }

    public long executeInsert() { return statement.executeInsert(); }

    public long executeUpdateDelete() { return statement.executeUpdateDelete(); }

    public void close() { statement.close(); }
}
