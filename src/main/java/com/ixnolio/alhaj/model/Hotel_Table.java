/*
 * Maps Hotel objects to and from the SQLite table `Hotel` through DBFlow's ModelAdapter. The
 * static Property fields name the eight columns for typed queries. The bind methods fill the `?`
 * placeholders of the INSERT, UPDATE and DELETE strings below, and loadFromCursor copies a result
 * row back into a Hotel. Binding positions must follow the column order of those SQL strings, so
 * adding or reordering a column means changing the properties, every bind method, loadFromCursor
 * and all query strings together.
 */
package com.ixnolio.alhaj.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Hotel_Table extends ModelAdapter<Hotel> {

    public static final Property<Integer> id = new Property<>(Hotel.class, "id");

    public static final Property<String> title = new Property<>(Hotel.class, "title");

    public static final Property<String> address = new Property<>(Hotel.class, "address");

    public static final Property<Integer> type = new Property<>(Hotel.class, "type");

    public static final Property<Integer> year = new Property<>(Hotel.class, "year");

    public static final Property<String> images = new Property<>(Hotel.class, "images");

    public static final Property<String> lat = new Property<>(Hotel.class, "lat");

    public static final Property<String> lon = new Property<>(Hotel.class, "lon");

    /**
     * Order matches the column order of the table and of the INSERT statement, id first and lon
     * last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, title, address, type, year, images, lat, lon};

    public Hotel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Hotel> getModelClass() {
        return Hotel.class;
    }

    @Override
    public final Hotel newInstance() {
        return new Hotel();
    }

    @Override
    public final Property getProperty(String name) {
        // Quoting first lets both "title" and "`title`" match the backticked cases, so either form
        // resolves to the same property; any name outside these eight columns throws instead of
        // returning null.
        String columnName = QueryBuilder.quoteIfNeeded(name);
        switch (columnName) {
            case "`id`":{
                return id;
            }
            case "`title`":{
                return title;
            }
            case "`address`":{
                return address;
            }
            case "`type`":{
                return type;
            }
            case "`year`":{
                return year;
            }
            case "`images`":{
                return images;
            }
            case "`lat`":{
                return lat;
            }
            case "`lon`":{
                return lon;
            }
            default:{
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Hotel model) {
        // Keys carry backticks to match the quoted column names used in the SQL strings.
        values.put("`id`", model.getId());
        values.put("`title`", model.getTitle());
        values.put("`address`", model.getAddress());
        values.put("`type`", model.getType());
        values.put("`year`", model.getYear());
        // A null images, lat or lon is stored as an empty string rather than SQL NULL, and
        // loadFromCursor reads these three back with an empty-string default, so they come back as
        // "" instead of null.
        values.put("`images`", model.getImages() != null ? model.getImages() : "");
        values.put("`lat`", model.getLat() != null ? model.getLat() : "");
        values.put("`lon`", model.getLon() != null ? model.getLon() : "");
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Hotel model, int start) {
        // The start offset shifts every position so these values can follow other bound
        // parameters; with start 0, id lands on index 1, the first `?` of the INSERT, and lon on
        // index 8.
        statement.bindLong(1 + start, model.getId());
        // Unlike images, lat and lon, a null title or address is written as SQL NULL.
        statement.bindStringOrNull(2 + start, model.getTitle());
        statement.bindStringOrNull(3 + start, model.getAddress());
        statement.bindLong(4 + start, model.getType());
        statement.bindLong(5 + start, model.getYear());
        if(model.getImages() != null) statement.bindString(6 + start, model.getImages());
        else  statement.bindString(6 + start, "");
        if(model.getLat() != null) statement.bindString(7 + start, model.getLat());
        else  statement.bindString(7 + start, "");
        if(model.getLon() != null) statement.bindString(8 + start, model.getLon());
        else  statement.bindString(8 + start, "");
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Hotel model) {
        // Positions 1 to 8 fill the SET list in column order, so a changed id is written into the
        // row as well.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getTitle());
        statement.bindStringOrNull(3, model.getAddress());
        statement.bindLong(4, model.getType());
        statement.bindLong(5, model.getYear());
        if(model.getImages() != null) statement.bindString(6, model.getImages());
        else statement.bindString(6, "");
        if(model.getLat() != null) statement.bindString(7, model.getLat());
        else statement.bindString(7, "");
        if(model.getLon() != null) statement.bindString(8, model.getLon());
        else statement.bindString(8, "");

        // The ninth placeholder is the WHERE `id`=? of the UPDATE, so the row updated is the one
        // whose stored id equals the model's current id.
        statement.bindLong(9, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Hotel model) {
        // The DELETE has a single placeholder, the primary key.
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Hotel model) {
        // A missing or NULL column falls back to the cursor's default instead of failing.
        model.setId(cursor.getIntOrDefault("id"));
        model.setTitle(cursor.getStringOrDefault("title"));
        model.setAddress(cursor.getStringOrDefault("address"));
        model.setType(cursor.getIntOrDefault("type"));
        model.setYear(cursor.getIntOrDefault("year"));
        model.setImages(cursor.getStringOrDefault("images", ""));
        model.setLat(cursor.getStringOrDefault("lat", ""));
        model.setLon(cursor.getStringOrDefault("lon", ""));
    }

    @Override
    public final boolean exists(Hotel model, DatabaseWrapper wrapper) {
        // Counts rows matching the primary-key clause, so the result depends only on the id and
        // not on the other fields.
        return SQLite.selectCountOf()
        .from(Hotel.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Hotel model) {
        // Only id forms the key, matching PRIMARY KEY(`id`) in the creation query.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Hotel`(`id`,`title`,`address`,`type`,`year`,`images`,`lat`,`lon`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {

        // IF NOT EXISTS makes running this on an existing database a no-op, so a schema change
        // here does not alter a table that is already present.
        return "CREATE TABLE IF NOT EXISTS `Hotel`(`id` INTEGER, `title` TEXT, `address` TEXT, `type` INTEGER, `year` INTEGER, `images` TEXT, `lat` TEXT, `lon` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Hotel` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`Hotel`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Hotel` SET `id`=?,`title`=?,`address`=?,`type`=?,`year`=?,`images`=?,`lat`=?,`lon`=? WHERE `id`=?";
    }
}
