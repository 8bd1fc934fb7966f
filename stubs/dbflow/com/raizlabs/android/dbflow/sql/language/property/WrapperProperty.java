/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

/** A column holding M (an enum) stored as D (its name). */
public class WrapperProperty<D, M> extends Property<M> {
    public WrapperProperty(Class<?> table, String name) { super(table, name); }
}
