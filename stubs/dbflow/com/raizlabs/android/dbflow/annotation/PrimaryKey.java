/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {}
