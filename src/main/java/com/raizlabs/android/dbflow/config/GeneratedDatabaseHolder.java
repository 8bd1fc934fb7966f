package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;

/**
 * Written by hand in the shape DBFlow's processor gives it: the app's two databases and the
 * converter for Boolean condition values. FlowManager.init loads it by this name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Boolean.class, new BooleanConverter());
    new DB_Database(this);
    new QuranDB_Database(this);
  }
}
