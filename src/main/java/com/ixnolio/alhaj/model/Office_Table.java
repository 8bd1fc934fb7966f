/*
 * Maps Office objects to the `Office` table, which holds only an integer id that is also its
 * primary key. The SQL strings and bind methods cover create, insert, update and delete.
 * loadFromCursor sets the id on an instance made by newInstance, and exists checks for a row with
 * the same id.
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

public final class Office_Table extends ModelAdapter<Office> {


  public static final Property<Integer> id = new Property<Integer>( Office.class, "id" );

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id};

  @Override
  public final Class<Office> getModelClass() {
    return Office.class;
  }

  @Override
  public final Property getProperty(String name) {
    final String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
    case "`id`": {
      return id;
    }
    default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Office`";
  }

  @Override
  public final Office newInstance() {
    return new Office();
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets id to the value it is matched on. Both placeholders receive the same id, so an update
    // rewrites the key with itself, and no other column exists to change.
    return "UPDATE `Office` SET `id`=? WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The table has a single column, and that column is also the primary key.
    return "CREATE TABLE IF NOT EXISTS `Office`(`id` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Office`(`id`) VALUES (?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Office` WHERE `id`=?";
  }

  public Office_Table(DatabaseDefinition db) {
    super(db);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Office model,
      int start) {
    // With start 0 the id goes to the only placeholder, 1.
    sqLiteStatement.bindLong(start + 1, model.getId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Office model) {
    sqLiteStatement.bindLong(1, model.getId());
    // Position 2 is the WHERE key, bound from the same id as position 1.
    sqLiteStatement.bindLong(2, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Office model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Office model) {
    values.put("`id`", model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Office model) {
    // Reads the id by column name, so the cursor's column order does not matter.
    model.setId(cursor.getIntOrDefault("id"));
  }

  @Override
  public final boolean exists(Office model, DatabaseWrapper wrapper) {
    // Looks for a row with this id through the key clause below.
    return SQLite.selectCountOf()
    .from(Office.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Office model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id equality is the whole key, as in PRIMARY KEY(`id`).
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
