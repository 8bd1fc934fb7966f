/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** An SQL function over columns, usable as a selected column. */
public class Method extends Property<Object> {
    private final IProperty[] arguments;

    public Method(String function, IProperty... arguments) {
        super(null, function);
        this.arguments = arguments;
    }

    public static Method min(IProperty property) { return new Method("MIN", property); }

    @Override
    public String column() {
        StringBuilder query = new StringBuilder(name).append('(');
        for (int i = 0; i < arguments.length; i++) query.append(i > 0 ? "," : "").append(arguments[i].getQuery());
        return query.append(')').toString();
    }
}
