/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

/** Something a condition can compare a column with, written into the SQL as is (a column). */
public interface IConditional {
    String getQuery();
}
