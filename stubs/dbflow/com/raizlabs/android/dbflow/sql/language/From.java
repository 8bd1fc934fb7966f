/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** A query on one table, which may join others. */
public class From<T> extends Where<T> {
    From(int kind, IProperty[] columns, Class<T> table) { super(kind, columns, table); }

    public Join innerJoin(Class<?> table) { return new Join(table); }

    public class Join {
        private final Class<?> table;

        Join(Class<?> table) { this.table = table; }

        public From<T> on(SQLOperator... conditions) {
            OperatorGroup on = new OperatorGroup();
            for (SQLOperator c : conditions) on.and(c);
            joins.add(new Object[]{table, on});
            return From.this;
        }
    }
}
