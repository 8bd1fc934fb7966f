/*
 * Maps Dua objects to rows of the `duas` SQLite table: six columns, with id as the primary key and
 * parent stored as a plain integer. DBFlow resolves columns by name through the static properties,
 * binds model fields to the INSERT, UPDATE and DELETE strings below by placeholder position, and
 * fills a fresh instance from a cursor. Each bind method must follow the column order of its SQL
 * string; a change to one without the other shifts values into the wrong columns. Null title,
 * text, url and lang are written as empty strings, and the same columns read back as empty strings
 * when missing or NULL.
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

public final class Dua_Table extends ModelAdapter<Dua> {
    public static final Property<Integer> id = new Property<>(Dua.class, "id");

    public static final Property<String> title = new Property<>(Dua.class, "title");

    public static final Property<String> text = new Property<>(Dua.class, "text");

    public static final Property<String> url = new Property<>(Dua.class, "url");

    public static final Property<Integer> parent = new Property<>(Dua.class, "parent");

    public static final Property<String> lang = new Property<>(Dua.class, "lang");

    /**
     * Listed in the same order as the INSERT and CREATE column lists.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, title, text, url, parent, lang};

    public Dua_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Dua> getModelClass() {
        return Dua.class;
    }

    @Override
    public final Dua newInstance() {
        return new Dua();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quotes the name if needed so that plain and backticked names both match. For example
        // "lang" becomes "`lang`" and returns the lang property; an unknown column raises
        // IllegalArgumentException.
        String columnName2 = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName2) {
            case "`lang`":
                return lang;
            case "`url`":
                return url;
            case "`id`":
                return id;
            case "`text`":
                return text;
            case "`parent`":
                return parent;
            case "`title`":
                return title;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Dua model) {
        contentValues.put("`id`", Integer.valueOf(model.getId()));
        // Each nullable text field is replaced with an empty string, so this path never writes
        // NULL to the text columns.
        contentValues.put("`title`", model.getTitle() != null ? model.getTitle() : "");
        contentValues.put("`text`", model.getText() != null ? model.getText() : "");
        contentValues.put("`url`", model.getUrl() != null ? model.getUrl() : "");
        // parent is an int, so it is always written and needs no null check.
        contentValues.put("`parent`", Integer.valueOf(model.getParent()));
        contentValues.put("`lang`", model.getLang() != null ? model.getLang() : "");
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Dua model, int i) {
        // Placeholder i+1 through i+6 follow the INSERT order id, title, text, url, parent, lang.
        // With i = 0, parent lands in placeholder 5.
        databaseStatement.bindLong(i + 1, model.getId());
        if (model.getTitle() != null) {
            databaseStatement.bindString(i + 2, model.getTitle());
        } else {
            databaseStatement.bindString(i + 2, "");
        }
        if (model.getText() != null) {
            databaseStatement.bindString(i + 3, model.getText());
        } else {
            databaseStatement.bindString(i + 3, "");
        }
        if (model.getUrl() != null) {
            databaseStatement.bindString(i + 4, model.getUrl());
        } else {
            databaseStatement.bindString(i + 4, "");
        }
        // parent is bound as a long, like id, because both are INTEGER columns.
        databaseStatement.bindLong(i + 5, model.getParent());
        if (model.getLang() != null) {
            databaseStatement.bindString(i + 6, model.getLang());
        } else {
            databaseStatement.bindString(i + 6, "");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Dua model) {
        // Placeholders 1 to 6 fill the SET list in INSERT order; placeholder 7 is the WHERE id.
        databaseStatement.bindLong(1, model.getId());
        if (model.getTitle() != null) {
            databaseStatement.bindString(2, model.getTitle());
        } else {
            databaseStatement.bindString(2, "");
        }
        if (model.getText() != null) {
            databaseStatement.bindString(3, model.getText());
        } else {
            databaseStatement.bindString(3, "");
        }
        if (model.getUrl() != null) {
            databaseStatement.bindString(4, model.getUrl());
        } else {
            databaseStatement.bindString(4, "");
        }
        databaseStatement.bindLong(5, model.getParent());
        if (model.getLang() != null) {
            databaseStatement.bindString(6, model.getLang());
        } else {
            databaseStatement.bindString(6, "");
        }
        // The id is bound again for the WHERE clause, so the update targets the row whose key
        // equals the model's current id.
        databaseStatement.bindLong(7, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Dua model) {
        // The single placeholder of the DELETE statement is the id.
        databaseStatement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Dua model) {
        // The ints fall back to the cursor's default when the column is missing or NULL, and the
        // strings fall back to an empty string.
        model.setId(flowCursor.getIntOrDefault("id"));
        model.setTitle(flowCursor.getStringOrDefault("title", ""));
        model.setText(flowCursor.getStringOrDefault("text", ""));
        model.setUrl(flowCursor.getStringOrDefault("url", ""));
        model.setParent(flowCursor.getIntOrDefault("parent"));
        model.setLang(flowCursor.getStringOrDefault("lang", ""));
    }

    @Override
    public final boolean exists(Dua model, DatabaseWrapper wrapper) {
        // Counts rows matching the model's id, which tells whether a row with this key is present.
        return SQLite.selectCountOf().from(Dua.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Dua model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only id takes part in the key clause; the other columns are ignored when matching rows.
        clause.and(id.eq((Integer) model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `duas`(`id`,`title`,`text`,`url`,`parent`,`lang`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again without failing once the table exists.
        return "CREATE TABLE IF NOT EXISTS `duas`(`id` INTEGER, `title` TEXT, `text` TEXT, `url` TEXT, `parent` INTEGER, `lang` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `duas` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`duas`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // id appears both in SET and in WHERE, so bindToUpdateStatement has to supply it twice.
        return "UPDATE `duas` SET `id`=?,`title`=?,`text`=?,`url`=?,`parent`=?,`lang`=? WHERE `id`=?";
    }
}
