/*
 * Maps Tip objects to the `tips` table (id, title, content, lang) through DBFlow's ModelAdapter.
 * As in the Sura adapter, id is set on the model and bound explicitly on every insert and update.
 * Each text column writes "" in place of null and reads back with a "" default, so a null title,
 * content or lang comes back as an empty string after a round trip. The update statement binds the
 * id twice: once as a new value and once in its WHERE clause.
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

public final class Tip_Table extends ModelAdapter<Tip> {

  public static final Property<Integer> id = new Property<>(Tip.class, "id");

  public static final Property<String> title = new Property<>(Tip.class, "title");

  public static final Property<String> content = new Property<>(Tip.class, "content");

  public static final Property<String> lang = new Property<>(Tip.class, "lang");

  /**
   * The order id, title, content, lang matches getCompiledStatementQuery and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,title,content,lang};

  public Tip_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Tip> getModelClass() {
    return Tip.class;
  }

  @Override
  public final Tip newInstance() {
    return new Tip();
  }

  @Override
  public final Property getProperty(String columnName){
    // Quoted and unquoted names both match, and any other name throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoted) {
      case "`id`":
        return id;
      case "`title`":
        return title;
      case "`content`":
        return content;
      case "`lang`":
        return lang;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Tip _model) {
    // id is written explicitly, and each null text field becomes "", so the three text columns
    // never receive NULL from this adapter.
    values.put("`id`", _model.getId());
    values.put("`title`", _model.getTitle() != null ? _model.getTitle() : "");
    values.put("`content`", _model.getContent() != null ? _model.getContent() : "");
    values.put("`lang`", _model.getLang() != null ? _model.getLang() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      Tip _model, int start) {
    // Positions are 1 + start through 4 + start; with start 0 they fill the four placeholders of
    // the compiled insert.
    statement.bindLong(1 + start, _model.getId());
    if (_model.getTitle() != null) {
      statement.bindString(2 + start, _model.getTitle());
    } else {
      statement.bindString(2 + start, "");
    }
    if (_model.getContent() != null) {
      statement.bindString(3 + start, _model.getContent());
    } else {
      statement.bindString(3 + start, "");
    }
    if (_model.getLang() != null) {
      statement.bindString(4 + start, _model.getLang());
    } else {
      statement.bindString(4 + start, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      Tip _model) {
    // SET takes positions 1 to 4, and position 5 is the WHERE id, which uses the same model id as
    // position 1.
    statement.bindLong(1 , _model.getId());
    if (_model.getTitle() != null) {
      statement.bindString(2 , _model.getTitle());
    } else {
      statement.bindString(2 , "");
    }
    if (_model.getContent() != null) {
      statement.bindString(3 , _model.getContent());
    } else {
      statement.bindString(3 , "");
    }
    if (_model.getLang() != null) {
      statement.bindString(4 , _model.getLang());
    } else {
      statement.bindString(4 , "");
    }
    statement.bindLong(5, _model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      Tip _model) {
    statement.bindLong(1 , _model.getId());
  }

  @Override
  public final String getTableName() {
    return "`tips`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `tips`(`id`,`title`,`content`,`lang`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `tips` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Tip _model) {
    // Loading uses 0 for a missing id and "" for any missing text column, the same fallbacks as
    // the write side.
    _model.setId(cursor.getIntOrDefault("id"));
    _model.setTitle(cursor.getStringOrDefault("title", ""));
    _model.setContent(cursor.getStringOrDefault("content", ""));
    _model.setLang(cursor.getStringOrDefault("lang", ""));
  }

  @Override
  public final boolean exists(Tip _model, DatabaseWrapper wrapper) {
    // No id guard is applied, so a Tip with id 0 is looked up like any other.
    return SQLite.selectCountOf()
    .from(Tip.class).where(getPrimaryConditionClause(_model)).hasData( wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Tip _model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(_model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // id is a primary key without AUTOINCREMENT, so every Tip needs an id assigned before it is
    // saved.
    return "CREATE TABLE IF NOT EXISTS `tips`(`id` INTEGER, `title` TEXT, `content` TEXT, `lang` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `tips` SET `id`=?,`title`=?,`content`=?,`lang`=? WHERE `id`=?";
  }
}
