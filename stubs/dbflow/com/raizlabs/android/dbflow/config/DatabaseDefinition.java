/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * One SQLite database file, "<name>.db". Opened on first use: if the file does not exist yet and the
 * assets hold a file of that name, the prepackaged copy is taken. Every open creates the tables that
 * are missing; upgrades run the migrations registered for versions above the old one.
 */
public abstract class DatabaseDefinition {
    final Map<Class<?>, RetrievalAdapter> adapters = new HashMap<>();
    private final List<ModelAdapter> modelAdapters = new ArrayList<>();
    private final Map<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        register(adapter, holder);
        modelAdapters.add(adapter);
    }

    protected void addQueryModelAdapter(QueryModelAdapter<?> adapter, DatabaseHolder holder) {
        register(adapter, holder);
    }

    private void register(RetrievalAdapter<?> adapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(adapter.getModelClass(), this);
        adapters.put(adapter.getModelClass(), adapter);
    }

    protected void addMigration(int version, BaseMigration migration) {
        List<BaseMigration> list = migrations.get(version);
        if (list == null) migrations.put(version, list = new ArrayList<>());
        list.add(migration);
    }

    public List<ModelAdapter> getModelAdapters() {
        return modelAdapters;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            Context context = FlowManager.getContext();
            String name = getDatabaseFileName();
            File file = context.getDatabasePath(name);
            if (!file.exists()) copyPrepackaged(context, name, file);
            helper = new SQLiteOpenHelper(context, name, null, getDatabaseVersion()) {
                // Empty, where DBFlow builds the tables here; this stub builds them in onOpen,
                // which SQLiteOpenHelper runs after create and upgrade alike. Each creation query
                // therefore runs on every open and must not fail on an existing table, as DBFlow's
                // CREATE TABLE IF NOT EXISTS statements do not.
                @Override public void onCreate(SQLiteDatabase db) {}

                @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                    for (Map.Entry<Integer, List<BaseMigration>> e : migrations.entrySet())
                        if (e.getKey() > oldVersion && e.getKey() <= newVersion)
                            for (BaseMigration m : e.getValue()) m.migrate(new DatabaseWrapper(db));
                }

                @Override public void onOpen(SQLiteDatabase db) {
                    createTables(db);
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter a : modelAdapters) db.execSQL(a.getCreationQuery());
    }

    private static void copyPrepackaged(Context context, String name, File file) {
        try (InputStream in = context.getAssets().open(name)) {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete(); // no prepackaged copy (or a broken one): start empty
        }
    }

    /** Runs the work in one transaction on the calling thread. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.execute(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }

    synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
        wrapper = null;
    }

    /** Deletes the database file; the next use creates it again, empty. */
    public synchronized void reset() {
        close();
        FlowManager.getContext().deleteDatabase(getDatabaseFileName());
    }
}
