/*
 * Maps Sura objects to the `suras` table (id, name, page, aaya_count) through DBFlow's
 * ModelAdapter. Unlike SuraRecitation, id is a plain primary key set on the model, so every insert
 * binds it explicitly and nothing is written back after a save. A null name is written as an empty
 * string and read back with an empty-string default. The model's verses value is stored in the
 * aaya_count column.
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

public final class Sura_Table extends ModelAdapter<Sura> {

  public static final Property<Integer> id = new Property<>(Sura.class, "id");

  public static final Property<String> name = new Property<>(Sura.class, "name");

  public static final Property<Integer> page = new Property<>(Sura.class, "page");

  public static final Property<Integer> aaya_count = new Property<>(Sura.class, "aaya_count");

  /**
   * The order id, name, page, aaya_count matches the placeholders in getCompiledStatementQuery and
   * the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,page,aaya_count};

  public Sura_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Sura> getModelClass() {
    return Sura.class;
  }

  @Override
  public final Sura newInstance() {
    return new Sura();
  }

  @Override
  public final Property getProperty(String columnName){
    // Accepts quoted or unquoted column names; any name not listed throws
    // IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoted) {
      case "`id`":
        return id;
      case "`name`":
        return name;
      case "`page`":
        return page;
      case "`aaya_count`":
        return aaya_count;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Sura _model) {
    // id is always written because the table has no auto-increment, and a null name becomes "", so
    // this adapter never stores NULL in name.
    values.put("`id`", _model.getId());
    values.put("`name`", _model.getName() != null ? _model.getName() : "");
    values.put("`page`", _model.getPage());
    // The verses field is stored in the aaya_count column.
    values.put("`aaya_count`", _model.getVerses());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      Sura _model, int start) {
    // Positions start after the offset; with start 0 they are 1 to 4, which matches
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, _model.getId());
    if (_model.getName() != null) {
      statement.bindString(2 + start, _model.getName());
    } else {
      statement.bindString(2 + start, "");
    }
    statement.bindLong(3 + start, _model.getPage());
    statement.bindLong(4 + start, _model.getVerses());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      Sura _model) {
    // Positions 1 to 4 fill the SET list, and position 5 binds the WHERE id, so a row is found by
    // the id it has now.
    statement.bindLong(1 , _model.getId());
    if (_model.getName() != null) {
      statement.bindString(2 , _model.getName());
    } else {
      statement.bindString(2 , "");
    }
    statement.bindLong(3 , _model.getPage());
    statement.bindLong(4 , _model.getVerses());
    statement.bindLong(5, _model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      Sura _model) {
    statement.bindLong(1 , _model.getId());
  }

  @Override
  public final String getTableName() {
    return "`suras`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `suras`(`id`,`name`,`page`,`aaya_count`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `suras` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Sura _model) {
    // Missing or NULL integers load as 0 and a missing name loads as "", which mirrors the
    // empty-string fallback on write.
    _model.setId(cursor.getIntOrDefault("id"));
    _model.setName(cursor.getStringOrDefault("name", ""));
    _model.setPage(cursor.getIntOrDefault("page"));
    _model.setVerses(cursor.getIntOrDefault("aaya_count"));
  }

  @Override
  public final boolean exists(Sura _model, DatabaseWrapper wrapper) {
    // Unlike SuraRecitation, there is no id > 0 guard, so the count query always runs, even for id
    // 0.
    return SQLite.selectCountOf()
    .from(Sura.class).where(getPrimaryConditionClause(_model)).hasData( wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Sura _model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(_model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // id is an INTEGER primary key without AUTOINCREMENT, so callers supply the key values.
    return "CREATE TABLE IF NOT EXISTS `suras`(`id` INTEGER, `name` TEXT, `page` INTEGER, `aaya_count` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `suras` SET `id`=?,`name`=?,`page`=?,`aaya_count`=? WHERE `id`=?";
  }
}
