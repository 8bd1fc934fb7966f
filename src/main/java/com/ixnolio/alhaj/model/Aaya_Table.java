/*
 * Maps Aaya objects to rows of the aayas table and back. Static Property fields name the six
 * columns for building queries, and getProperty resolves a column name to one of them. The bind
 * methods copy a model's values into insert, update and delete statements, and their placeholder
 * order must match the SQL strings at the bottom. loadFromCursor reads a row into a model, and
 * rows are identified by index alone, which holds the model's id.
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

public final class Aaya_Table extends ModelAdapter<Aaya> {
  /**
   * Primary Key.
   */
  public static final Property<Integer> index = new Property<Integer>(Aaya.class, "index");

  public static final Property<Integer> sura = new Property<Integer>(Aaya.class, "sura");

  /**
   * The aya column holds the value from getOrder and setOrder, so the names differ between model
   * and table.
   */
  public static final Property<Integer> aya = new Property<Integer>(Aaya.class, "aya");

  public static final Property<String> text = new Property<String>(Aaya.class, "text");

  public static final Property<Integer> part = new Property<Integer>(Aaya.class, "part");

  public static final Property<Integer> sajda = new Property<Integer>(Aaya.class, "sajda");

  /**
   * The order follows the column order of the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{index,sura,aya,text,part,sajda};

  public Aaya_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Aaya> getModelClass() {
    return Aaya.class;
  }

  @Override
  public final Aaya newInstance() {
    return new Aaya();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both plain and backticked names match, e.g. "sura" and "`sura`" both
    // return sura; any other name throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`index`":return index;
      case "`sura`":return sura;
      case "`aya`":return aya;
      case "`text`":return text;
      case "`part`":return part;
      case "`sajda`":return sajda;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Aaya model) {
    values.put("`index`", model.getId());
    values.put("`sura`", model.getSura());
    values.put("`aya`", model.getOrder());
    // A null text is stored as an empty string, and loadFromCursor also falls back to an empty
    // string, so a null text reads back as "".
    values.put("`text`", model.getText() != null ? model.getText() : "");
    values.put("`part`", model.getPart());
    values.put("`sajda`", model.getSajda());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Aaya model, int start) {
    // start shifts every placeholder index; with start 0 the six values fill parameters 1 through
    // 6 of the insert query in column order.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getSura());
    statement.bindLong(3 + start, model.getOrder());
    if (model.getText() != null) {
      statement.bindString(4 + start, model.getText());
    } else {
      statement.bindString(4 + start, "");
    }
    statement.bindLong(5 + start, model.getPart());
    statement.bindLong(6 + start, model.getSajda());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Aaya model) {
    // Parameters 1 to 6 fill the SET list and the seventh fills WHERE `index`=?, so the id is
    // bound twice and the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getSura());
    statement.bindLong(3, model.getOrder());
    if (model.getText() != null) {
      statement.bindString(4, model.getText());
    } else {
      statement.bindString(4, "");
    }
    statement.bindLong(5, model.getPart());
    statement.bindLong(6, model.getSajda());
    statement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Aaya model) {
    // Binds the id to the single placeholder of the delete query.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Aaya model) {
    // The OrDefault reads give 0 for numbers and "" for text when a column is absent or null, so a
    // partial cursor still yields a model.
    model.setId(cursor.getIntOrDefault("index"));
    model.setSura(cursor.getIntOrDefault("sura"));
    model.setOrder(cursor.getIntOrDefault("aya"));
    model.setText(cursor.getStringOrDefault("text", ""));
    model.setPart(cursor.getIntOrDefault("part"));
    model.setSajda(cursor.getIntOrDefault("sajda"));
  }

  @Override
  public final boolean exists(Aaya model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary-key clause, which tests only index.
    return SQLite.selectCountOf()
    .from(Aaya.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Aaya model) {
    // The clause holds one equality on index, matching the table's one-column primary key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(index.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table, and backticks
    // quote every name, including index.
    return "CREATE TABLE IF NOT EXISTS `aayas`(`index` INTEGER, `sura` INTEGER, `aya` INTEGER, `text` TEXT, `part` INTEGER, `sajda` INTEGER, PRIMARY KEY(`index`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `aayas`(`index`,`sura`,`aya`,`text`,`part`,`sajda`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `aayas` SET `index`=?,`sura`=?,`aya`=?,`text`=?,`part`=?,`sajda`=? WHERE `index`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `aayas` WHERE `index`=?";
  }

  @Override
  public final String getTableName() {
    return "`aayas`";
  }
}
