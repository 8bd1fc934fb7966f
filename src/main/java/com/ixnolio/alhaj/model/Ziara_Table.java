/*
 * Maps Ziara objects to rows of the SQLite table `ziaras` for DBFlow, keyed by the integer `id`.
 * The Property fields name the five columns. Each binding method writes the columns in the order
 * id, title, text, url, lang, which the SQL strings at the bottom use. Null text fields are stored
 * as empty strings and read back with empty-string defaults. Update, delete and exists all find a
 * row by the model's id.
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

public final class Ziara_Table extends ModelAdapter<Ziara> {
  public static final Property<Integer> id = new Property<Integer>(Ziara.class, "id");

  public static final Property<String> title = new Property<String>(Ziara.class, "title");

  public static final Property<String> text = new Property<String>(Ziara.class, "text");

  public static final Property<String> url = new Property<String>(Ziara.class, "url");

  public static final Property<String> lang = new Property<String>(Ziara.class, "lang");

  /**
   * Must keep the same order as the column list of the insert query, because insert bindings are
   * positional.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,title,text,url,lang};

  public Ziara_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Ziara> getModelClass() {
    return Ziara.class;
  }

  @Override
  public final Ziara newInstance() {
    return new Ziara();
  }

  @Override
  public final Property getProperty(String name) {
    // A bare name such as "url" is backtick-quoted before matching, so quoted and unquoted names
    // both work. Unknown names throw instead of returning null.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return Ziara_Table.id;
      }
      case "`title`": {
        return Ziara_Table.title;
      }
      case "`text`": {
        return Ziara_Table.text;
      }
      case "`url`": {
        return Ziara_Table.url;
      }
      case "`lang`": {
        return Ziara_Table.lang;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Ziara model) {
    // id is put exactly as the getter returns it; only the four text columns get the null-to-""
    // substitution.
    values.put("`id`", model.getId());
    values.put("`title`", model.getTitle() != null ? model.getTitle() : "");
    values.put("`text`", model.getText() != null ? model.getText() : "");
    values.put("`url`", model.getUrl() != null ? model.getUrl() : "");
    values.put("`lang`", model.getLang() != null ? model.getLang() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Ziara model, int start) {
    // With start 0, id goes to index 1 and title, text, url and lang go to indexes 2 to 5, in line
    // with the five ? of the insert query.
    statement.bindLong(start + 1, model.getId());
    if (model.getTitle() != null) {
      statement.bindString(start + 2, model.getTitle());
    } else {
      statement.bindString(start + 2, "");
    }
    if (model.getText() != null) {
      statement.bindString(start + 3, model.getText());
    } else {
      statement.bindString(start + 3, "");
    }
    if (model.getUrl() != null) {
      statement.bindString(start + 4, model.getUrl());
    } else {
      statement.bindString(start + 4, "");
    }
    if (model.getLang() != null) {
      statement.bindString(start + 5, model.getLang());
    } else {
      statement.bindString(start + 5, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Ziara model) {
    // id is bound twice. Index 1 sets the column and index 6 fills WHERE `id`=?, both from the
    // same getter. An update therefore rewrites a row in place and never moves it to another id.
    statement.bindLong(1, model.getId());
    if (model.getTitle() != null) {
      statement.bindString(2, model.getTitle());
    } else {
      statement.bindString(2, "");
    }
    if (model.getText() != null) {
      statement.bindString(3, model.getText());
    } else {
      statement.bindString(3, "");
    }
    if (model.getUrl() != null) {
      statement.bindString(4, model.getUrl());
    } else {
      statement.bindString(4, "");
    }
    if (model.getLang() != null) {
      statement.bindString(5, model.getLang());
    } else {
      statement.bindString(5, "");
    }
    // Sixth placeholder is the WHERE key of the update query.
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Ziara model) {
    // DELETE needs only the key; the text fields play no part in finding the row.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Ziara model) {
    // id falls back to the cursor's integer default when the column is missing or NULL, and each
    // text column falls back to "".
    model.setId(cursor.getIntOrDefault("id"));
    model.setTitle(cursor.getStringOrDefault("title", ""));
    model.setText(cursor.getStringOrDefault("text", ""));
    model.setUrl(cursor.getStringOrDefault("url", ""));
    model.setLang(cursor.getStringOrDefault("lang", ""));
  }

  @Override
  public final boolean exists(Ziara model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id and reports whether any exist.
    return SQLite.selectCountOf()
    .from(Ziara.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Ziara model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ziaras`(`id`,`title`,`text`,`url`,`lang`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless, and PRIMARY KEY(`id`) allows at most one row
    // per id.
    return "CREATE TABLE IF NOT EXISTS `ziaras`(`id` INTEGER, `title` TEXT, `text` TEXT, `url` TEXT, `lang` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ziaras` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`ziaras`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list includes id even though it always equals the WHERE value, because
    // bindToUpdateStatement binds the same id at both positions.
    return "UPDATE `ziaras` SET `id`=?,`title`=?,`text`=?,`url`=?,`lang`=? WHERE `id`=?";
  }
}
