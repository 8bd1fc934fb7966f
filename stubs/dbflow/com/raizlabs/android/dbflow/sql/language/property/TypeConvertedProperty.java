/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/** A column whose model value M is stored as D by the table's converter. */
public class TypeConvertedProperty<D, M> extends Property<M> {
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String name, boolean convertToDB, TypeConverterGetter getter) {
        super(table, name);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object toDb(Object value) {
        return convertToDB && value != null ? getter.getTypeConverter(table).getDBValue(value) : super.toDb(value);
    }

    /** The same column compared with stored (D) values. */
    public Property<D> invertProperty() { return new Property<>(table, name); }
}
