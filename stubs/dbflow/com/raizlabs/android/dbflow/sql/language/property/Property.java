/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.IConditional;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column of a table, building the conditions and SET values of queries. */
public class Property<T> implements IProperty, IConditional, Cloneable {
    protected final Class<?> table;
    protected final String name;
    private String alias;
    private boolean withTable;

    public Property(Class<?> table, String name) {
        this.table = table;
        this.name = name;
    }

    /** The column as compared in conditions: `name`, or `table`.`name` after withTable(). */
    public String column() {
        return (withTable ? FlowManager.getTableName(table) + "." : "") + QueryBuilder.quoteIfNeeded(name);
    }

    @Override
    public String getQuery() {
        return alias == null ? column() : column() + " AS " + QueryBuilder.quoteIfNeeded(alias);
    }

    @SuppressWarnings("unchecked")
    private Property<T> copy() {
        try {
            return (Property<T>) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Property<T> as(String alias) {
        Property<T> p = copy();
        p.alias = alias;
        return p;
    }

    public Property<T> withTable() {
        Property<T> p = copy();
        p.withTable = true;
        return p;
    }

    /** The value as stored in the column. */
    protected Object toDb(Object value) { return FlowManager.toDbValue(value); }

    public Operator eq(T value) { return new Operator(column(), "=", toDb(value)); }

    public Operator eq(IConditional value) { return new Operator(column(), "=", value); }

    public Operator notEq(T value) { return new Operator(column(), "!=", toDb(value)); }

    public Operator lessThanOrEq(T value) { return new Operator(column(), "<=", toDb(value)); }

    public Operator greaterThanOrEq(T value) { return new Operator(column(), ">=", toDb(value)); }
}
