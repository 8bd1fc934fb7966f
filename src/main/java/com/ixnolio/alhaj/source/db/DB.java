/*
 * Groups the database's DBFlow migrations. Migration2_12 adds a url text column to ziaras;
 * Migration2_2 drops and recreates every table registered for the DB database, wiping their rows.
 */
package com.ixnolio.alhaj.source.db;

import com.ixnolio.alhaj.utils.Utils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DB {

    public static class Migration2_12 extends BaseMigration{
        @Override public void migrate(DatabaseWrapper database) {
            try {
                // Adding a column that already exists fails in SQLite; the catch keeps that from
                // aborting the upgrade.
                database.execSQL("ALTER TABLE ziaras ADD COLUMN url TEXT DEFAULT ''");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static class Migration2_2 extends BaseMigration{
        @Override public void migrate(DatabaseWrapper database) {
            try {
                for (ModelAdapter adapter :
                        FlowManager.getDatabase(DB.class).getModelAdapters()) {
                    // Each table is rebuilt empty from its adapter's creation query, so no stored
                    // data survives.
                    database.execSQL("DROP TABLE IF EXISTS "+adapter.getTableName());
                    database.execSQL(adapter.getCreationQuery());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.logCrash(e);
            }
        }
    }

}
