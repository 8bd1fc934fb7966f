/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Entry point: loads GeneratedDatabaseHolder and finds databases and adapters by class. */
public final class FlowManager {
    private static Context context;
    private static DatabaseHolder holder;
    /** One background thread runs async queries and transactions in the order they were started. */
    private static final ExecutorService queue = Executors.newSingleThreadExecutor();

    private FlowManager() {}

    public static synchronized void init(FlowConfig config) {
        if (holder == null) {
            try {
                holder = (DatabaseHolder) Class.forName(FlowManager.class.getPackage().getName() + ".GeneratedDatabaseHolder").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("GeneratedDatabaseHolder not found", e);
            }
        } else if (context != config.context) {
            for (DatabaseDefinition d : holder.databases.values()) d.close();
        }
        context = config.context;
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("FlowManager.init() was not called");
        return context;
    }

    private static DatabaseHolder holder() {
        getContext();
        return holder;
    }

    public static DatabaseDefinition getDatabase(Class<?> database) {
        DatabaseDefinition d = holder().databases.get(database);
        if (d == null) throw new IllegalArgumentException("No database " + database.getName());
        return d;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition d = holder().tables.get(table);
        if (d == null) throw new IllegalArgumentException("No table for " + table.getName());
        return d;
    }

    /** The adapter of a table or query model class. */
    public static RetrievalAdapter getInstanceAdapter(Class<?> table) {
        return getDatabaseForTable(table).adapters.get(table);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getInstanceAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> type) {
        return holder().typeConverters.get(type);
    }

    /** A condition value as stored: enums by name, registered types through their converter. */
    @SuppressWarnings("unchecked")
    public static Object toDbValue(Object value) {
        if (value instanceof Enum) return ((Enum<?>) value).name();
        TypeConverter c = value == null ? null : getTypeConverterForClass(value.getClass());
        return c == null ? value : c.getDBValue(value);
    }

    public static String[] toStrings(List<Object> args) {
        String[] s = new String[args.size()];
        for (int i = 0; i < s.length; i++) s[i] = String.valueOf(args.get(i));
        return s;
    }

    /**
     * One thread serves every database here, whereas DBFlow 4 gives each database its own
     * transaction queue. Work on different databases is therefore run in one shared order, and a
     * RuntimeException is only logged.
     */
    public static void runAsync(Runnable job) {
        queue.execute(() -> {
            try {
                job.run();
            } catch (RuntimeException e) {
                Log.e("DBFlow", "async database work failed", e);
            }
        });
    }

    public static void postMain(Runnable job) {
        new Handler(Looper.getMainLooper()).post(job);
    }
}
