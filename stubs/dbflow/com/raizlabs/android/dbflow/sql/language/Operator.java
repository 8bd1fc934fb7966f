/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** column op value; a null value compares with IS (NOT) NULL. */
public class Operator implements SQLOperator {
    private final String column, operation;
    private final Object value;

    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public String getQuery(List<Object> args) {
        if (value instanceof IConditional) return column + operation + ((IConditional) value).getQuery();
        if (value == null) return column + ("=".equals(operation) ? " IS NULL" : "!=".equals(operation) ? " IS NOT NULL" : operation + "NULL");
        args.add(value);
        return column + operation + "?";
    }
}
