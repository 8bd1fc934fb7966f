/*
 * Maps Docrine objects to rows of the `docrine` SQLite table so that DBFlow can build SQL, bind
 * values and read rows back. The static id and name properties serve both lookups by column name
 * and query clauses, and id is the primary key. The write methods bind values in the column order
 * fixed by the INSERT and UPDATE strings below. A null name is written as an empty string, and
 * reads turn a missing or NULL name back into an empty string, so name is never null after a load.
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

public final class Docrine_Table extends ModelAdapter<Docrine> {
    public static final Property<Integer> id = new Property<>(Docrine.class, "id");

    public static final Property<String> name = new Property<>(Docrine.class, "name");

    /**
     * Same order as the columns in the INSERT and CREATE statements below: id first, then name.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name};

    public Docrine_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Docrine> getModelClass() {
        return Docrine.class;
    }

    @Override
    public final Docrine newInstance() {
        return new Docrine();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Wraps a bare name in backticks, so callers may pass either name or `name`. For example
        // "name" becomes "`name`" and matches the second case; any other column falls through to
        // the exception.
        String columnName2 = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName2) {
            case "`id`":
                return id;
            case "`name`":
                return name;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Docrine model) {
        contentValues.put("`id`", Integer.valueOf(model.getId()));
        // A null name is stored as an empty string, so this path never writes NULL into the
        // column.
        contentValues.put("`name`", model.getName() != null ? model.getName() : "");
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Docrine model, int i) {
        // Positions are offset by i so these values can follow other bound parameters. With i = 0,
        // id goes to placeholder 1 and name to 2, matching the INSERT column order.
        databaseStatement.bindLong(i + 1, model.getId());
        if (model.getName() != null) {
            databaseStatement.bindString(i + 2, model.getName());
        } else {
            databaseStatement.bindString(i + 2, "");
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Docrine model) {
        // Placeholders 1 and 2 fill the SET list and 3 fills the WHERE clause. The id is bound
        // twice, so the row keeps its key and is located by that same value.
        databaseStatement.bindLong(1, model.getId());
        if (model.getName() != null) {
            databaseStatement.bindString(2, model.getName());
        } else {
            databaseStatement.bindString(2, "");
        }
        databaseStatement.bindLong(3, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Docrine model) {
        databaseStatement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Docrine model) {
        // Missing or NULL columns fall back to defaults, so name is read as an empty string rather
        // than null.
        model.setId(flowCursor.getIntOrDefault("id"));
        model.setName(flowCursor.getStringOrDefault("name", ""));
    }

    @Override
    public final boolean exists(Docrine model, DatabaseWrapper wrapper) {
        // Counts rows whose id equals the model's id, which tells whether that row is present.
        return SQLite.selectCountOf().from(Docrine.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Docrine model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The int id is boxed to Integer to match the property's type; id is the only key column.
        clause.and(id.eq((Integer) model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `docrine`(`id`,`name`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this statement harmless when the table is already there.
        return "CREATE TABLE IF NOT EXISTS `docrine`(`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `docrine` WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`docrine`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `docrine` SET `id`=?,`name`=? WHERE `id`=?";
    }
}
