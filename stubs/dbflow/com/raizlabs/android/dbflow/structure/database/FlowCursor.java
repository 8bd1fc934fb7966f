/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A cursor read by column name; an absent or NULL column gives the default. */
public class FlowCursor extends CursorWrapper {
    public FlowCursor(Cursor cursor) { super(cursor); }

    private int index(String column) {
        int i = getColumnIndex(column);
        return i != -1 && !isNull(i) ? i : -1;
    }

    public String getStringOrDefault(String column) { return getStringOrDefault(column, null); }

    public String getStringOrDefault(String column, String defValue) {
        int i = index(column);
        return i == -1 ? defValue : getString(i);
    }

    public int getIntOrDefault(String column) {
        int i = index(column);
        return i == -1 ? 0 : getInt(i);
    }

    public long getLongOrDefault(String column) {
        int i = index(column);
        return i == -1 ? 0 : getLong(i);
    }

    public double getDoubleOrDefault(String column) {
        int i = index(column);
        return i == -1 ? 0 : getDouble(i);
    }

    public float getFloatOrDefault(String column) {
        int i = index(column);
        return i == -1 ? 0 : getFloat(i);
    }

    public boolean getBoolean(int index) { return getInt(index) == 1; }
}
