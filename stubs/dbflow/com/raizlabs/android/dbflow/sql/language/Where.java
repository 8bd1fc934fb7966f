/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;

/** A query being built; run on the database that holds the table, or on the wrapper given. */
public class Where<T> {
    static final int SELECT = 0, COUNT = 1, DELETE = 2, UPDATE = 3;
    private final int kind;
    private final IProperty[] columns;
    private final Class<T> table;
    final List<Object[]> joins = new ArrayList<>();
    private final List<SQLOperator> sets = new ArrayList<>();
    private final OperatorGroup conditions = new OperatorGroup();
    private final List<String> groupBy = new ArrayList<>(), orderBy = new ArrayList<>();
    private int limit = -1, offset = -1;

    Where(int kind, IProperty[] columns, Class<T> table) {
        this.kind = kind;
        this.columns = columns;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator c : conditions) this.conditions.and(c);
        return this;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> set(SQLOperator... values) {
        for (SQLOperator v : values) sets.add(v);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty p : properties) groupBy.add(p.getQuery());
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    String getQuery(List<Object> args) {
        String name = FlowManager.getTableName(table);
        StringBuilder q = new StringBuilder();
        if (kind == DELETE) q.append("DELETE FROM ").append(name);
        else if (kind == UPDATE) {
            q.append("UPDATE ").append(name).append(" SET ");
            for (int i = 0; i < sets.size(); i++) q.append(i > 0 ? "," : "").append(sets.get(i).getQuery(args));
        }
        else {
            q.append(kind == COUNT ? "SELECT COUNT(*)" : "SELECT ");
            if (kind == SELECT) {
                if (columns == null || columns.length == 0) q.append('*');
                for (int i = 0; columns != null && i < columns.length; i++) q.append(i > 0 ? "," : "").append(columns[i].getQuery());
            }
            q.append(" FROM ").append(name);
            for (Object[] join : joins)
                q.append(" INNER JOIN ").append(FlowManager.getTableName((Class<?>) join[0])).append(" ON ").append(((OperatorGroup) join[1]).getQuery(args));
        }
        if (!conditions.isEmpty()) q.append(" WHERE ").append(conditions.getQuery(args));
        if (!groupBy.isEmpty()) q.append(" GROUP BY ").append(String.join(",", groupBy));
        if (!orderBy.isEmpty()) q.append(" ORDER BY ").append(String.join(",", orderBy));
        // With only an offset set, this writes LIMIT -1, which SQLite reads as no limit, so that
        // OFFSET is valid. DBFlow writes LIMIT only when a limit is set.
        if (limit >= 0 || offset >= 0) q.append(" LIMIT ").append(limit);
        if (offset >= 0) q.append(" OFFSET ").append(offset);
        return q.toString();
    }

    private DatabaseWrapper db() { return FlowManager.getDatabaseForTable(table).getWritableDatabase(); }

    private FlowCursor query(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        return wrapper.rawQuery(query, FlowManager.toStrings(args));
    }

    /** Runs a DELETE or UPDATE. */
    public void execute() { execute(db()); }

    public void execute(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        wrapper.execSQL(query, args.toArray());
    }

    @SuppressWarnings("unchecked")
    private <R> List<R> load(DatabaseWrapper wrapper, RetrievalAdapter adapter, boolean single) {
        List<R> list = new ArrayList<>();
        try (FlowCursor cursor = query(wrapper)) {
            while ((!single || list.isEmpty()) && cursor.moveToNext()) {
                R model = (R) adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    public List<T> queryList() { return queryList(db()); }

    public List<T> queryList(DatabaseWrapper wrapper) { return load(wrapper, FlowManager.getInstanceAdapter(table), false); }

    public T querySingle() { return querySingle(db()); }

    /**
     * No LIMIT 1 is added: the whole query runs and load stops after the first row. DBFlow's
     * Where.querySingle calls limit(1) on the builder first.
     */
    public T querySingle(DatabaseWrapper wrapper) {
        List<T> list = load(wrapper, FlowManager.getInstanceAdapter(table), true);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Reads the rows into a query model class through its QueryModelAdapter. */
    public <Q> List<Q> queryCustomList(Class<Q> queryModel) { return load(db(), FlowManager.getInstanceAdapter(queryModel), false); }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper)) {
            return cursor.moveToFirst() && (kind != COUNT || cursor.getLong(0) > 0);
        }
    }

    /**
     * DBFlow returns an AsyncQuery here. This stub returns a QueryTransaction, which carries the
     * same callback setters and its own execute().
     */
    public QueryTransaction<T> async() { return new QueryTransaction<>(this); }
}
