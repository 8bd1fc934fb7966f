/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A piece of a WHERE, ON or SET clause; its values go to args, in order, as ? parameters. */
public interface SQLOperator {
    String getQuery(List<Object> args);
}
