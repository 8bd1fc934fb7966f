/*
 * Maps Topic objects to rows of the SQLite table `tokens` for DBFlow, with `topic` as the primary
 * key. The static Property fields name the four columns for query building. Every binding method
 * writes them in the fixed order name, topic, type, subscribed, which is the order the SQL strings
 * at the bottom expect. Null strings are written as empty strings and the boolean as 1 or 0, and
 * loading applies defaults for missing or NULL columns. Update, delete and exists all find a row
 * by its topic value.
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

public final class Topic_Table extends ModelAdapter<Topic> {
  public static final Property<String> name = new Property<String>(Topic.class, "name");

  public static final Property<String> topic = new Property<String>(Topic.class, "topic");

  public static final Property<Integer> type = new Property<Integer>(Topic.class, "type");

  public static final Property<Boolean> subscribed = new Property<Boolean>(Topic.class, "subscribed");

  /**
   * Holds the same column order as the insert query's placeholders; reordering one without the
   * other would shift every binding by a column.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,topic,type,subscribed};

  public Topic_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Topic> getModelClass() {
    return Topic.class;
  }

  @Override
  public final Topic newInstance() {
    return new Topic();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "name" and "`name`" both resolve to the
    // same property. Any other name, including a column of another table, falls to the default
    // branch and throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`name`": {
        return Topic_Table.name;
      }
      case "`topic`": {
        return Topic_Table.topic;
      }
      case "`type`": {
        return Topic_Table.type;
      }
      case "`subscribed`": {
        return Topic_Table.subscribed;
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
  public final void bindToInsertValues(ContentValues values, Topic model) {
    // A null string is stored as "", so inserts from this path never put NULL into the TEXT
    // columns.
    values.put("`name`", model.getName() != null ? model.getName() : "");
    values.put("`topic`", model.getTopic() != null ? model.getTopic() : "");
    values.put("`type`", model.getType());
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    values.put("`subscribed`", model.isSubscribed() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Topic model, int start) {
    if (model.getName() != null) {
      statement.bindString(start + 1, model.getName());
    } else {
      statement.bindString(start + 1, "");
    }
    if (model.getTopic() != null) {
      statement.bindString(start + 2, model.getTopic());
    } else {
      statement.bindString(start + 2, "");
    }
    statement.bindLong(start + 3, model.getType());
    statement.bindLong(start + 4, model.isSubscribed() ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Topic model) {
    if (model.getName() != null) {
      statement.bindString(1, model.getName());
    } else {
      statement.bindString(1, "");
    }
    if (model.getTopic() != null) {
      statement.bindString(2, model.getTopic());
    } else {
      statement.bindString(2, "");
    }
    statement.bindLong(3, model.getType());
    statement.bindLong(4, model.isSubscribed() ? 1 : 0);
    // A null topic is bound as "", so the update targets the row whose topic is the empty string,
    // the same value an insert would have stored.
    if (model.getTopic() != null) {
      statement.bindString(5, model.getTopic());
    } else {
      statement.bindString(5, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Topic model) {
    // Applies the same null-to-"" rule as insert, so a model saved with a null topic can still be
    // deleted.
    if (model.getTopic() != null) {
      statement.bindString(1, model.getTopic());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Topic model) {
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setTopic(cursor.getStringOrDefault("topic", ""));
    model.setType(cursor.getIntOrDefault("type"));
    // getColumnIndex returns -1 when the cursor lacks the column. Both that case and a NULL value
    // leave subscribed false.
    int index_subscribed = cursor.getColumnIndex("subscribed");
    if (index_subscribed != -1 && !cursor.isNull(index_subscribed)) {
      model.setSubscribed(cursor.getBoolean(index_subscribed));
    } else {
      model.setSubscribed(false);
    }
  }

  @Override
  public final boolean exists(Topic model, DatabaseWrapper wrapper) {
    // Runs a count query with the topic condition and reports whether any row matches.
    return SQLite.selectCountOf()
    .from(Topic.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Topic model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(topic.eq(model.getTopic()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `tokens`(`name`,`topic`,`type`,`subscribed`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every database open without failing. Because of PRIMARY
    // KEY(`topic`), a second plain insert with the same topic conflicts.
    return "CREATE TABLE IF NOT EXISTS `tokens`(`name` TEXT, `topic` TEXT, `type` INTEGER, `subscribed` INTEGER, PRIMARY KEY(`topic`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `tokens` WHERE `topic`=?";
  }

  @Override
  public final String getTableName() {
    return "`tokens`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `tokens` SET `name`=?,`topic`=?,`type`=?,`subscribed`=? WHERE `topic`=?";
  }
}
