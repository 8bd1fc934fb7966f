/*
 * Maps Attraction objects to rows of the attractions SQLite table for DBFlow. It supplies column
 * properties for building queries, the SQL text for insert, update, delete and create, and methods
 * that bind a model's fields into those statements and read them back from a cursor. The statement
 * binders must follow the column order id, type, title, detail, image, lang, attachments, because
 * the placeholders in getCompiledStatementQuery and getUpdateStatementQuery are positional. The id
 * column is the only key, and the primary clause, update, delete and exists all use it.
 * Attachments are a list of strings stored as one TEXT value through one StringListConverter
 * instance.
 */
package com.ixnolio.alhaj.model;

import android.content.ContentValues;

import com.ixnolio.alhaj.utils.DBUtils;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

public final class Attraction_Table extends ModelAdapter<Attraction> {
  public static final Property<Integer> id = new Property<Integer>(Attraction.class, "id");

  public static final Property<Integer> type = new Property<Integer>(Attraction.class, "type");

  public static final Property<String> title = new Property<String>(Attraction.class, "title");

  public static final Property<String> detail = new Property<String>(Attraction.class, "detail");

  public static final Property<String> image = new Property<String>(Attraction.class, "image");

  public static final Property<String> lang = new Property<String>(Attraction.class, "lang");

  /**
   * The getter asks FlowManager for the adapter registered for the model class and takes its
   * converter field, so queries on this property convert a List<String> the same way as saves and
   * loads do.
   */
  public static final TypeConvertedProperty<String, List<String>> attachments = new TypeConvertedProperty<String, List<String>>(Attraction.class, "attachments", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          return ((Attraction_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterStringListConverter;
        }
      });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, type, title, detail, image, lang, attachments};

  /**
   * One converter shared by the attachments property and by the bind and load methods; it turns
   * the list into the TEXT column value and back.
   */
  private final DBUtils.StringListConverter typeConverterStringListConverter = new DBUtils.StringListConverter();

  public Attraction_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Attraction> getModelClass() {
    return Attraction.class;
  }

  @Override
  public final Attraction newInstance() {
    return new Attraction();
  }

  @Override
  public final Property getProperty(String name) {
    // Backtick-quotes the name if needed, so both title and `title` match the cases below.
    // Matching is exact, so a name in another letter case falls to default and throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch(name) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`title`": {
        return title;
      }
      case "`detail`": {
        return detail;
      }
      case "`image`": {
        return image;
      }
      case "`lang`": {
        return lang;
      }
      case "`attachments`": {
        return attachments;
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
  public final void bindToInsertValues(ContentValues values, Attraction model) {
    // Null strings are written as empty strings, so a model saved with a null title reads back
    // with a title equal to the empty string. Only attachments keep SQL NULL for a null value.
    values.put("`id`", model.getId());
    values.put("`type`", model.getType());
    if (model.getTitle() != null) {
      values.put("`title`", model.getTitle());
    } else {
      values.put("`title`", "");
    }
    if (model.getDetail() != null) {
      values.put("`detail`", model.getDetail());
    } else {
      values.put("`detail`", "");
    }
    if (model.getImage() != null) {
      values.put("`image`", model.getImage());
    } else {
      values.put("`image`", "");
    }
    if (model.getLang() != null) {
      values.put("`lang`", model.getLang());
    } else {
      values.put("`lang`", "");
    }
    if (model.getAttachments() != null) {
      values.put("`attachments`", typeConverterStringListConverter.getDBValue(model.getAttachments()));
    } else {
      values.putNull("`attachments`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Attraction model,
      int start) {
    // start shifts every index so these seven values can follow other bound values; with start 0
    // they fill placeholders 1 to 7 of getCompiledStatementQuery in column order.
    sqLiteStatement.bindLong(start + 1, model.getId());
    sqLiteStatement.bindLong(start + 2, model.getType());
    if (model.getTitle() != null) {
      sqLiteStatement.bindString(start + 3, model.getTitle());
    } else {
      sqLiteStatement.bindString(start + 3, "");
    }
    if (model.getDetail() != null) {
      sqLiteStatement.bindString(start + 4, model.getDetail());
    } else {
      sqLiteStatement.bindString(start + 4, "");
    }
    if (model.getImage() != null) {
      sqLiteStatement.bindString(start + 5, model.getImage());
    } else {
      sqLiteStatement.bindString(start + 5, "");
    }
    if (model.getLang() != null) {
      sqLiteStatement.bindString(start + 6, model.getLang());
    } else {
      sqLiteStatement.bindString(start + 6, "");
    }
    sqLiteStatement.bindStringOrNull(start + 7, model.getAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getAttachments()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Attraction model) {
    // Placeholders 1 to 7 are the SET list and placeholder 8 is the WHERE id. The row is found by
    // the model's id, and its id is rewritten to that same value.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindLong(2, model.getType());
    if (model.getTitle() != null) {
      sqLiteStatement.bindString(3, model.getTitle());
    } else {
      sqLiteStatement.bindString(3, "");
    }
    if (model.getDetail() != null) {
      sqLiteStatement.bindString(4, model.getDetail());
    } else {
      sqLiteStatement.bindString(4, "");
    }
    if (model.getImage() != null) {
      sqLiteStatement.bindString(5, model.getImage());
    } else {
      sqLiteStatement.bindString(5, "");
    }
    if (model.getLang() != null) {
      sqLiteStatement.bindString(6, model.getLang());
    } else {
      sqLiteStatement.bindString(6, "");
    }
    sqLiteStatement.bindStringOrNull(7, model.getAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getAttachments()) : null);
    sqLiteStatement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Attraction model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Attraction model) {
    // Columns are looked up by name, so the cursor may come from a query with fewer columns;
    // missing or null text columns become the empty string.
    model.setId(cursor.getIntOrDefault("id"));
    model.setType(cursor.getIntOrDefault("type"));
    model.setTitle(cursor.getStringOrDefault("title", ""));
    model.setDetail(cursor.getStringOrDefault("detail", ""));
    model.setImage(cursor.getStringOrDefault("image", ""));
    model.setLang(cursor.getStringOrDefault("lang", ""));
    // Attachments are set only when the column is present and not NULL. Otherwise setAttachments
    // is not called, and the model keeps whatever list it already held.
    int index_attachments = cursor.getColumnIndex("attachments");
    if (index_attachments != -1 && !cursor.isNull(index_attachments)) {
      model.setAttachments(typeConverterStringListConverter.getModelValue(cursor.getString(index_attachments)));
    }
  }

  @Override
  public final boolean exists(Attraction model, DatabaseWrapper wrapper) {
    // Builds a count query over attractions, filtered by getPrimaryConditionClause, and returns
    // its hasData result for the given wrapper.
    return SQLite.selectCountOf()
    .from(Attraction.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Attraction model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds one condition, id equal to the model's id, and exists relies on it.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `attractions`(`id`,`type`,`title`,`detail`,`image`,`lang`,`attachments`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so a changed column list here does not
    // alter a table that is already on disk.
    return "CREATE TABLE IF NOT EXISTS `attractions`(`id` INTEGER, `type` INTEGER, `title` TEXT, `detail` TEXT, `image` TEXT, `lang` TEXT, `attachments` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `attractions` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`attractions`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `attractions` SET `id`=?,`type`=?,`title`=?,`detail`=?,`image`=?,`lang`=?,`attachments`=? WHERE `id`=?";
  }
}
