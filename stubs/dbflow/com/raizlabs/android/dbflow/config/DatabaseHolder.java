/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;
import java.util.Map;

/** Knows every database definition, which one holds each model class, and the value converters. */
public class DatabaseHolder {
    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    final Map<Class<?>, DatabaseDefinition> tables = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition database) {
        tables.put(table, database);
        databases.put(database.getAssociatedDatabaseClassFile(), database);
    }
}
