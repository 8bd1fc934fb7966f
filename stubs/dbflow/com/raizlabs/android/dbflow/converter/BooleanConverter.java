/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.converter;

/** Booleans are stored as 1 and 0. */
public class BooleanConverter extends TypeConverter<Integer, Boolean> {
    @Override public Integer getDBValue(Boolean model) { return model == null ? null : model ? 1 : 0; }

    @Override public Boolean getModelValue(Integer data) { return data == null ? null : data == 1; }
}
