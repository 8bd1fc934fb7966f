/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column (or column expression) as written in a select list. */
public interface IProperty {
    String getQuery();
}
