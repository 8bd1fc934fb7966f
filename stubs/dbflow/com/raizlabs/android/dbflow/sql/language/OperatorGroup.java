/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND / OR, written in parentheses. */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> operators = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() { return new OperatorGroup(); }

    public OperatorGroup and(SQLOperator operator) { return add(" AND ", operator); }

    public OperatorGroup or(SQLOperator operator) { return add(" OR ", operator); }

    private OperatorGroup add(String separator, SQLOperator operator) {
        separators.add(separator);
        operators.add(operator);
        return this;
    }

    boolean isEmpty() { return operators.isEmpty(); }

    @Override
    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder("(");
        for (int i = 0; i < operators.size(); i++)
            query.append(i > 0 ? separators.get(i) : "").append(operators.get(i).getQuery(args));
        return query.append(')').toString();
    }
}
