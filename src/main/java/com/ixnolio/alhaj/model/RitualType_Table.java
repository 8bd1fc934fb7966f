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

/**
 * Maps RitualType to the `ritual_types` table, keyed by id. Text columns are always written as
 * strings and never as SQL NULL.
 */
public final class RitualType_Table extends ModelAdapter<RitualType> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(RitualType.class, "id");

  public static final Property<Integer> doctrine_id = new Property<Integer>(RitualType.class, "doctrine_id");

  public static final Property<String> name = new Property<String>(RitualType.class, "name");

  public static final Property<String> fadila = new Property<String>(RitualType.class, "fadila");

  public static final Property<String> start = new Property<String>(RitualType.class, "start");

  public static final Property<String> end = new Property<String>(RitualType.class, "end");

  public static final Property<String> details = new Property<String>(RitualType.class, "details");

  public static final Property<String> lang = new Property<String>(RitualType.class, "lang");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,doctrine_id,name,fadila,start,end,details,lang};

  public RitualType_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RitualType> getModelClass() {
    return RitualType.class;
  }

  @Override
  public final RitualType newInstance() {
    return new RitualType();
  }

  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`doctrine_id`": {
        return doctrine_id;
      }
      case "`name`": {
        // This is qualified with the class name because the parameter `name` hides the static
        // column here.
        return RitualType_Table.name;
      }
      case "`fadila`": {
        return fadila;
      }
      case "`start`": {
        return start;
      }
      case "`end`": {
        return end;
      }
      case "`details`": {
        return details;
      }
      case "`lang`": {
        return lang;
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
  public final void bindToInsertValues(android.content.ContentValues values, RitualType model) {
    values.put("`id`", model.getId());
    values.put("`doctrine_id`", model.getDoctrine_id());
    // Null strings are stored as "", and loadFromCursor reads NULL back as "". Null and empty
    // therefore cannot be told apart after a round trip.
    values.put("`name`", model.getName() != null ? model.getName() : "");
    values.put("`fadila`", model.getFadila() != null ? model.getFadila() : "");
    values.put("`start`", model.getStart() != null ? model.getStart() : "");
    values.put("`end`", model.getEnd() != null ? model.getEnd() : "");
    values.put("`details`", model.getDetails() != null ? model.getDetails() : "");
    values.put("`lang`", model.getLang() != null ? model.getLang() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, RitualType model,
      int start) {
    // Positions start+1 to start+8 must follow the column order in getCompiledStatementQuery.
    // Reordering either one silently shifts values into the wrong columns.
    sqLiteStatement.bindLong(start + 1, model.getId());
    sqLiteStatement.bindLong(start + 2, model.getDoctrine_id());
    if (model.getName() != null) {
      sqLiteStatement.bindString(start + 3, model.getName());
    } else {
      sqLiteStatement.bindString(start + 3, "");
    }
    if (model.getFadila() != null) {
      sqLiteStatement.bindString(start + 4, model.getFadila());
    } else {
      sqLiteStatement.bindString(start + 4, "");
    }
    if (model.getStart() != null) {
      sqLiteStatement.bindString(start + 5, model.getStart());
    } else {
      sqLiteStatement.bindString(start + 5, "");
    }
    if (model.getEnd() != null) {
      sqLiteStatement.bindString(start + 6, model.getEnd());
    } else {
      sqLiteStatement.bindString(start + 6, "");
    }
    if (model.getDetails() != null) {
      sqLiteStatement.bindString(start + 7, model.getDetails());
    } else {
      sqLiteStatement.bindString(start + 7, "");
    }
    if (model.getLang() != null) {
      sqLiteStatement.bindString(start + 8, model.getLang());
    } else {
      sqLiteStatement.bindString(start + 8, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, RitualType model) {
    // Slots 1 to 8 follow the SET list of getUpdateStatementQuery, and slot 9 fills WHERE `id`=?.
    // Both hold the same model id, so this statement keeps id unchanged and cannot move a row to a
    // new key.
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindLong(2, model.getDoctrine_id());
    if (model.getName() != null) {
      sqLiteStatement.bindString(3, model.getName());
    } else {
      sqLiteStatement.bindString(3, "");
    }
    if (model.getFadila() != null) {
      sqLiteStatement.bindString(4, model.getFadila());
    } else {
      sqLiteStatement.bindString(4, "");
    }
    if (model.getStart() != null) {
      sqLiteStatement.bindString(5, model.getStart());
    } else {
      sqLiteStatement.bindString(5, "");
    }
    if (model.getEnd() != null) {
      sqLiteStatement.bindString(6, model.getEnd());
    } else {
      sqLiteStatement.bindString(6, "");
    }
    if (model.getDetails() != null) {
      sqLiteStatement.bindString(7, model.getDetails());
    } else {
      sqLiteStatement.bindString(7, "");
    }
    if (model.getLang() != null) {
      sqLiteStatement.bindString(8, model.getLang());
    } else {
      sqLiteStatement.bindString(8, "");
    }
    sqLiteStatement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, RitualType model) {
    // A row is deleted by id only. The other fields play no part in which row goes.
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RitualType model) {
    // Columns are looked up by name, so their order in the cursor does not matter. A missing or
    // NULL id or doctrine_id falls back to the getIntOrDefault default, and missing text falls
    // back to "".
    model.setId(cursor.getIntOrDefault("id"));
    model.setDoctrine_id(cursor.getIntOrDefault("doctrine_id"));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setFadila(cursor.getStringOrDefault("fadila", ""));
    model.setStart(cursor.getStringOrDefault("start", ""));
    model.setEnd(cursor.getStringOrDefault("end", ""));
    model.setDetails(cursor.getStringOrDefault("details", ""));
    model.setLang(cursor.getStringOrDefault("lang", ""));
  }

  @Override
  public final boolean exists(RitualType model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(RitualType.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RitualType model) {
    OperatorGroup clause = OperatorGroup.clause();
    // exists builds on this clause, so existence depends on id alone.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The eight placeholders line up one-to-one with the positions used in bindToInsertStatement.
    return "INSERT INTO `ritual_types`(`id`,`doctrine_id`,`name`,`fadila`,`start`,`end`,`details`,`lang`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `start` and `end` are backquoted throughout because END is an SQL keyword. Unquoted, these
    // statements would not parse.
    return "CREATE TABLE IF NOT EXISTS `ritual_types`(`id` INTEGER, `doctrine_id` INTEGER, `name` TEXT, `fadila` TEXT, `start` TEXT, `end` TEXT, `details` TEXT, `lang` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ritual_types` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`ritual_types`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ritual_types` SET `id`=?,`doctrine_id`=?,`name`=?,`fadila`=?,`start`=?,`end`=?,`details`=?,`lang`=? WHERE `id`=?";
  }
}
