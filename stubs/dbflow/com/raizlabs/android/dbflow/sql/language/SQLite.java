/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Starts SELECT, DELETE and UPDATE queries. */
public class SQLite {
    public static Select select(IProperty... columns) { return new Select(Where.SELECT, columns); }

    /**
     * The columns are ignored and COUNT(*) is always written. DBFlow counts the given columns and
     * uses * only when none are given.
     */
    public static Select selectCountOf(IProperty... columns) { return new Select(Where.COUNT, null); }

    public static Select delete() { return new Select(Where.DELETE, null); }

    public static <T> From<T> delete(Class<T> table) { return new From<>(Where.DELETE, null, table); }

    public static <T> From<T> update(Class<T> table) { return new From<>(Where.UPDATE, null, table); }

    public static class Select {
        private final int kind;
        private final IProperty[] columns;

        Select(int kind, IProperty[] columns) {
            this.kind = kind;
            this.columns = columns;
        }

        public <T> From<T> from(Class<T> table) { return new From<>(kind, columns, table); }
    }
}
