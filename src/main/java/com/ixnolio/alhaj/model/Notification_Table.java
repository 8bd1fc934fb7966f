/*
 * Maps Notification objects to and from the `Notification` SQLite table through the ORM's
 * ModelAdapter base class. Static Property fields name the twelve columns for typed queries, and
 * the query-string methods supply the CREATE, INSERT, UPDATE and DELETE SQL. The bind methods fill
 * each statement's ? placeholders in that same column order, while loadFromCursor goes the other
 * way and copies a row into an instance made by newInstance. Rows are keyed by id alone, and
 * getPrimaryConditionClause builds that key match for exists. Four string columns store an empty
 * string in place of null, while text, senderType and to can hold null.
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

public final class Notification_Table extends ModelAdapter<Notification> {


  public static final Property<Integer> id = new Property<Integer>( Notification.class, "id" );


  public static final Property<String> text = new Property<String>( Notification.class, "text" );


  public static final Property<String> senderType = new Property<String>( Notification.class, "senderType" );


  public static final Property<String> to = new Property<String>( Notification.class, "to" );


  public static final Property<String> sender = new Property<String>( Notification.class, "sender" );


  public static final Property<Integer> type = new Property<Integer>( Notification.class, "type" );


  public static final Property<String> typeName = new Property<String>( Notification.class, "typeName" );


  public static final Property<Integer> year = new Property<Integer>( Notification.class, "year" );


  public static final Property<Boolean> trimmed = new Property<Boolean>( Notification.class, "trimmed" );


  public static final Property<Integer> date = new Property<Integer>( Notification.class, "date" );


  public static final Property<String> lang = new Property<String>( Notification.class, "lang" );


  public static final Property<String> scheduled_at = new Property<String>( Notification.class, "scheduled_at" );

  /**
   * Lists the columns in the same order as the INSERT column list and the bind positions. A new
   * column has to be added here, in the SQL strings and in every bind and load method together, or
   * positions and names drift apart.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,text,senderType,to,sender,type,typeName,year,trimmed,date,lang,scheduled_at};

  @Override
  public final Class<Notification> getModelClass() {
    return Notification.class;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets callers pass either date or `date` and still match the backtick-quoted
    // cases. Any name that is not one of the twelve columns throws IllegalArgumentException rather
    // than returning null.
    final String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
    case "`date`": {
      return date;
    }
    case "`lang`": {
      return lang;
    }
    case "`text`": {
      return text;
    }
    case "`type`": {
      return type;
    }
    case "`year`": {
      return year;
    }
    case "`typeName`": {
      return typeName;
    }
    case "`trimmed`": {
      return trimmed;
    }
    case "`id`": {
      return id;
    }
    case "`to`": {
      return to;
    }
    case "`senderType`": {
      return senderType;
    }
    case "`scheduled_at`": {
      return scheduled_at;
    }
    case "`sender`": {
      return sender;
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
    return "`Notification`";
  }

  @Override
  public final Notification newInstance() {
    return new Notification();
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has thirteen placeholders: the first twelve set every column, id included, and the
    // thirteenth is the WHERE key. That is why bindToUpdateStatement binds the id twice.
    return "UPDATE `Notification` SET `id`=?,`text`=?,`senderType`=?,`to`=?,`sender`=?,`type`=?,`typeName`=?,`year`=?,`trimmed`=?,`date`=?,`lang`=?,`scheduled_at`=? WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // trimmed is an INTEGER column because SQLite has no boolean type; the binders write 1 or 0
    // and loadFromCursor turns it back into a boolean.
    return "CREATE TABLE IF NOT EXISTS `Notification`(`id` INTEGER, `text` TEXT, `senderType` TEXT, `to` TEXT, `sender` TEXT, `type` INTEGER, `typeName` TEXT, `year` INTEGER, `trimmed` INTEGER, `date` INTEGER, `lang` TEXT, `scheduled_at` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Notification`(`id`,`text`,`senderType`,`to`,`sender`,`type`,`typeName`,`year`,`trimmed`,`date`,`lang`,`scheduled_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Notification` WHERE `id`=?";
  }

  public Notification_Table(DatabaseDefinition db) {
    super(db);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Notification model,
      int start) {
    // Positions are offset by start. With start 0, id goes to placeholder 1 and scheduled_at to
    // 12, which matches the INSERT column order.
    sqLiteStatement.bindLong(start + 1, model.getId());
    // When missing, text, senderType and to are bound as SQL NULL, unlike the four string columns
    // below.
    sqLiteStatement.bindStringOrNull(start + 2, model.getText());
    sqLiteStatement.bindStringOrNull(start + 3, model.getSenderType());
    sqLiteStatement.bindStringOrNull(start + 4, model.getTo());
    // A null sender is stored as an empty string, so after loadFromCursor a stored empty sender
    // and a missing one look the same. typeName, lang and scheduled_at follow the same rule.
    if (model.getSender() != null) {
      sqLiteStatement.bindString(start + 5, model.getSender());
    } else {
      sqLiteStatement.bindString(start + 5, "");
    }
    sqLiteStatement.bindLong(start + 6, model.getType());
    if (model.getTypeName() != null) {
      sqLiteStatement.bindString(start + 7, model.getTypeName());
    } else {
      sqLiteStatement.bindString(start + 7, "");
    }
    sqLiteStatement.bindLong(start + 8, model.getYear());
    // The boolean is stored as 1 for true and 0 for false.
    sqLiteStatement.bindLong(start + 9, model.isTrimmed() ? 1L : 0L);
    sqLiteStatement.bindLong(start + 10, model.getDate());
    if (model.getLang() != null) {
      sqLiteStatement.bindString(start + 11, model.getLang());
    } else {
      sqLiteStatement.bindString(start + 11, "");
    }
    if (model.getScheduled_at() != null) {
      sqLiteStatement.bindString(start + 12, model.getScheduled_at());
    } else {
      sqLiteStatement.bindString(start + 12, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      Notification model) {
    // Update positions are fixed, with no start offset: 1 to 12 follow the SET list of
    // getUpdateStatementQuery.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getText());
    sqLiteStatement.bindStringOrNull(3, model.getSenderType());
    sqLiteStatement.bindStringOrNull(4, model.getTo());
    if (model.getSender() != null) {
      sqLiteStatement.bindString(5, model.getSender());
    } else {
      sqLiteStatement.bindString(5, "");
    }
    sqLiteStatement.bindLong(6, model.getType());
    if (model.getTypeName() != null) {
      sqLiteStatement.bindString(7, model.getTypeName());
    } else {
      sqLiteStatement.bindString(7, "");
    }
    sqLiteStatement.bindLong(8, model.getYear());
    sqLiteStatement.bindLong(9, model.isTrimmed() ? 1L : 0L);
    sqLiteStatement.bindLong(10, model.getDate());
    if (model.getLang() != null) {
      sqLiteStatement.bindString(11, model.getLang());
    } else {
      sqLiteStatement.bindString(11, "");
    }
    if (model.getScheduled_at() != null) {
      sqLiteStatement.bindString(12, model.getScheduled_at());
    } else {
      sqLiteStatement.bindString(12, "");
    }
    // Binds the WHERE key. It uses the same getId() as the SET, so the row matched is the one
    // holding the model's current id.
    sqLiteStatement.bindLong(13, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Notification model) {
    // The DELETE has a single placeholder, so only the key is bound.
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Notification model) {
    // Keys carry the same backtick quoting as the SQL. As in the statement binders, text,
    // senderType and to are put as they are (possibly null), while the other strings fall back to
    // an empty string.
    values.put("`id`", model.getId());
    values.put("`text`", model.getText());
    values.put("`senderType`", model.getSenderType());
    values.put("`to`", model.getTo());
    values.put("`sender`", model.getSender() != null ? model.getSender() : "");
    values.put("`type`", model.getType());
    values.put("`typeName`", model.getTypeName() != null ? model.getTypeName() : "");
    values.put("`year`", model.getYear());
    // Puts trimmed as the integer 1 or 0 to match the INTEGER column.
    values.put("`trimmed`", model.isTrimmed() ? 1 : 0);
    values.put("`date`", model.getDate());
    values.put("`lang`", model.getLang() != null ? model.getLang() : "");
    values.put("`scheduled_at`", model.getScheduled_at() != null ? model.getScheduled_at() : "");
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Notification model) {
    // Columns are looked up by name, so the cursor's column order does not matter. sender,
    // typeName, lang and scheduled_at are given an explicit empty-string default, matching what
    // the binders write for null.
    model.setId(cursor.getIntOrDefault("id"));
    model.setText(cursor.getStringOrDefault("text"));
    model.setSenderType(cursor.getStringOrDefault("senderType"));
    model.setTo(cursor.getStringOrDefault("to"));
    model.setSender(cursor.getStringOrDefault("sender", ""));
    model.setType(cursor.getIntOrDefault("type"));
    model.setTypeName(cursor.getStringOrDefault("typeName", ""));
    model.setYear(cursor.getIntOrDefault("year"));
    // trimmed is read by hand: a missing column (index -1) or a NULL cell yields false instead of
    // reading the value.
    int index_trimmed = cursor.getColumnIndex("trimmed");
    if(index_trimmed != -1 && !cursor.isNull(index_trimmed)) {
      model.setTrimmed(cursor.getBoolean(index_trimmed));
    } else {
      model.setTrimmed(false);
    }
    model.setDate(cursor.getIntOrDefault("date"));
    model.setLang(cursor.getStringOrDefault("lang", ""));
    model.setScheduled_at(cursor.getStringOrDefault("scheduled_at", ""));
  }

  @Override
  public final boolean exists(Notification model, DatabaseWrapper wrapper) {
    // Checks for a stored row with this model's id, using the key clause built by
    // getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(Notification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Notification model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is id alone, matching PRIMARY KEY(`id`) in the creation query.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
