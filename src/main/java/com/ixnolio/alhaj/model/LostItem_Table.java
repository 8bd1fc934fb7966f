/*
 * Maps LostItem objects to and from the SQLite table `LostItem` through DBFlow's ModelAdapter,
 * covering twelve columns with id as the primary key. Inserts and updates bind model values by
 * position into the SQL strings below, deletes and existence checks use only the id, and
 * loadFromCursor fills a LostItem from a row. The boolean found is stored as an INTEGER 0 or 1,
 * latitude and longitude as REAL, and a null passportNumber as an empty string. Positions in every
 * bind method must follow the column order of ALL_COLUMN_PROPERTIES and the SQL strings.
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

public final class LostItem_Table extends ModelAdapter<LostItem> {

    public static final Property<Integer> id = new Property<>(LostItem.class, "id");

    public static final Property<Integer> hajId = new Property<>(LostItem.class, "hajId");

    public static final Property<String> name = new Property<>(LostItem.class, "name");

    public static final Property<String> englishName = new Property<>(LostItem.class, "englishName");

    public static final Property<Integer> campaignId = new Property<>(LostItem.class, "campaignId");

    public static final Property<Long> time = new Property<>(LostItem.class, "time");

    public static final Property<Boolean> found = new Property<>(LostItem.class, "found");

    public static final Property<Long> foundDate = new Property<>(LostItem.class, "foundDate");

    public static final Property<String> passportNumber = new Property<>(LostItem.class, "passportNumber");

    public static final Property<Double> latitude = new Property<>(LostItem.class, "latitude");

    public static final Property<Double> longitude = new Property<>(LostItem.class, "longitude");

    public static final Property<Integer> year = new Property<>(LostItem.class, "year");

    /**
     * Order matches the table and INSERT column order; position 9 is passportNumber and 12 is
     * year.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, hajId, name, englishName, campaignId, time, found, foundDate, passportNumber, latitude, longitude, year};

    public LostItem_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LostItem> getModelClass() {
        return LostItem.class;
    }

    @Override
    public final LostItem newInstance() {
        return new LostItem();
    }

    @Override
    public final Property getProperty(String name) {
        // Quoting first lets plain and backticked names both match; any other name throws.
        String columnName = QueryBuilder.quoteIfNeeded(name);
        switch (columnName) {
            case "`id`":{
                return id;
            }
            case "`hajId`":{
                return hajId;
            }
            case "`name`":{
                // Qualified because the method parameter `name` shadows the static field here; an
                // unqualified `name` would be the String argument, not the column property.
                return LostItem_Table.name;
            }
            case "`englishName`":{
                return englishName;
            }
            case "`campaignId`":{
                return campaignId;
            }
            case "`time`":{
                return time;
            }
            case "`found`":{
                return found;
            }
            case "`foundDate`":{
                return foundDate;
            }
            case "`passportNumber`":{
                return passportNumber;
            }
            case "`latitude`":{
                return latitude;
            }
            case "`longitude`":{
                return longitude;
            }
            case "`year`":{
                return year;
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
    public final void bindToInsertValues(ContentValues values, LostItem model) {
        values.put("`id`", model.getId());
        values.put("`hajId`", model.getHajId());
        values.put("`name`", model.getName());
        values.put("`englishName`", model.getEnglishName());
        values.put("`campaignId`", model.getCampaignId());
        values.put("`time`", model.getTime());
        // found is written as 1 or 0 because the `found` column is declared INTEGER.
        values.put("`found`", model.isFound() ? 1 : 0);
        values.put("`foundDate`", model.getFoundDate());
        // A null passport number is stored as "" and read back with an empty-string default, so
        // the field comes back as "" rather than null.
        values.put("`passportNumber`", model.getPassportNumber() != null ? model.getPassportNumber() : "");
        values.put("`latitude`", model.getLatitude());
        values.put("`longitude`", model.getLongitude());
        values.put("`year`", model.getYear());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LostItem model, int start) {
        // With start 0, id binds to index 1 and year to index 12, matching the twelve placeholders
        // of the INSERT; a nonzero start shifts all of them past earlier parameters.
        statement.bindLong(1 + start, model.getId());
        statement.bindLong(2 + start, model.getHajId());
        statement.bindStringOrNull(3 + start, model.getName());
        statement.bindStringOrNull(4 + start, model.getEnglishName());
        statement.bindLong(5 + start, model.getCampaignId());
        statement.bindLong(6 + start, model.getTime());
        // Same 1 or 0 encoding as in bindToInsertValues, so both insert paths store identical
        // values.
        statement.bindLong(7 + start, model.isFound() ? 1 : 0);
        statement.bindLong(8 + start, model.getFoundDate());
        if(model.getPassportNumber() != null) statement.bindString(9 + start, model.getPassportNumber());
        else  statement.bindString(9 + start, "");
        // Coordinates bind as doubles into the REAL columns.
        statement.bindDouble(10 + start, model.getLatitude());
        statement.bindDouble(11 + start, model.getLongitude());
        statement.bindLong(12 + start, model.getYear());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, LostItem model) {
        // Positions 1 to 12 fill the SET list, including id itself.
        statement.bindLong(1, model.getId());
        statement.bindLong(2, model.getHajId());
        statement.bindStringOrNull(3, model.getName());
        statement.bindStringOrNull(4, model.getEnglishName());
        statement.bindLong(5, model.getCampaignId());
        statement.bindLong(6, model.getTime());
        statement.bindLong(7, model.isFound() ? 1 : 0);
        statement.bindLong(8, model.getFoundDate());
        if(model.getPassportNumber() != null) statement.bindString(9, model.getPassportNumber());
        else statement.bindString(9, "");

        statement.bindDouble(10, model.getLatitude());
        statement.bindDouble(11, model.getLongitude());
        statement.bindLong(12, model.getYear());

        // The thirteenth placeholder is the WHERE `id`=?, so the row updated is the one whose
        // stored id equals the model's current id.
        statement.bindLong(13, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, LostItem model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, LostItem model) {
        // The OrDefault getters return a default when a column is absent or NULL instead of
        // failing.
        model.setId(cursor.getIntOrDefault("id"));
        model.setHajId(cursor.getIntOrDefault("hajId"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setEnglishName(cursor.getStringOrDefault("englishName"));
        model.setCampaignId(cursor.getIntOrDefault("campaignId"));
        model.setTime(cursor.getLongOrDefault("time"));
        // getColumnIndex returns -1 when the cursor has no `found` column; that case and a NULL
        // value both leave found as false, while a stored value is read as a boolean.
        int index_found = cursor.getColumnIndex("found");
        if(index_found != -1 && !cursor.isNull(index_found)) {
            model.setFound(cursor.getBoolean(index_found));
        } else {
            model.setFound(false);
        }
        model.setFoundDate(cursor.getLongOrDefault("foundDate"));
        // Pairs with the empty-string write in the bind methods.
        model.setPassportNumber(cursor.getStringOrDefault("passportNumber", ""));
        model.setLatitude(cursor.getDoubleOrDefault("latitude"));
        model.setLongitude(cursor.getDoubleOrDefault("longitude"));
        model.setYear(cursor.getIntOrDefault("year"));
    }

    @Override
    public final boolean exists(LostItem model, DatabaseWrapper wrapper) {
        // Counts rows matching only the id clause, so other fields do not affect the result.
        return SQLite.selectCountOf()
        .from(LostItem.class).where(getPrimaryConditionClause(model))
        .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(LostItem model) {
        // The key is id alone, matching PRIMARY KEY(`id`) in the creation query.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `LostItem`(`id`,`hajId`,`name`,`englishName`,`campaignId`,`time`,`found`,`foundDate`,`passportNumber`,`latitude`,`longitude`,`year`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {

        // IF NOT EXISTS makes this a no-op on a database that already has the table, so editing
        // the column list here does not change an existing table.
        return "CREATE TABLE IF NOT EXISTS `LostItem`(`id` INTEGER, `hajId` INTEGER, `name` TEXT, `englishName` TEXT, `campaignId` INTEGER, `time` INTEGER, `found` INTEGER, `foundDate` INTEGER, `passportNumber` TEXT, `latitude` REAL, `longitude` REAL, `year` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `LostItem` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`LostItem`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Must list the same twelve columns as the INSERT, followed by the id placeholder that
        // bindToUpdateStatement fills at position 13.
        return "UPDATE `LostItem` SET `id`=?,`hajId`=?,`name`=?,`englishName`=?,`campaignId`=?,`time`=?,`found`=?,`foundDate`=?,`passportNumber`=?,`latitude`=?,`longitude`=?,`year`=? WHERE `id`=?";
    }
}
