/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** A step run when the database is upgraded to the version it is registered for. */
public abstract class BaseMigration {
    public abstract void migrate(DatabaseWrapper database);
}
