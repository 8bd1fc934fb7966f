/*
 * Maps OfficeBranch objects to the `OfficeBranch` table through the ORM's ModelAdapter base class.
 * Six Property fields name the columns for queries, and the SQL strings define the table and its
 * insert, update and delete. The bind methods fill those statements' placeholders in column order,
 * and loadFromCursor copies a row back into an instance made by newInstance. Rows are keyed by id,
 * and title, address and phone are always written as an empty string instead of null. lat and lng
 * are stored in REAL columns as doubles.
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

public final class OfficeBranch_Table extends ModelAdapter<OfficeBranch> {


  public static final Property<Integer> id = new Property<Integer>( OfficeBranch.class, "id" );


  public static final Property<String> title = new Property<String>( OfficeBranch.class, "title" );


  public static final Property<String> address = new Property<String>( OfficeBranch.class, "address" );


  public static final Property<String> phone = new Property<String>( OfficeBranch.class, "phone" );


  public static final Property<Double> lat = new Property<Double>( OfficeBranch.class, "lat" );


  public static final Property<Double> lng = new Property<Double>( OfficeBranch.class, "lng" );

  /**
   * Uses the same order as the INSERT column list and bind positions 1 to 6; all three must change
   * together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,title,address,phone,lat,lng};

  @Override
  public final Class<OfficeBranch> getModelClass() {
    return OfficeBranch.class;
  }

  @Override
  public final Property getProperty(String name) {
    // Accepts plain or backtick-quoted names. Unknown names throw IllegalArgumentException.
    final String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
    case "`phone`": {
      return phone;
    }
    case "`title`": {
      return title;
    }
    case "`id`": {
      return id;
    }
    case "`lat`": {
      return lat;
    }
    case "`lng`": {
      return lng;
    }
    case "`address`": {
      return address;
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
    return "`OfficeBranch`";
  }

  @Override
  public final OfficeBranch newInstance() {
    return new OfficeBranch();
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has seven placeholders: the six SET values, then the id for the WHERE clause.
    return "UPDATE `OfficeBranch` SET `id`=?,`title`=?,`address`=?,`phone`=?,`lat`=?,`lng`=? WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `OfficeBranch`(`id` INTEGER, `title` TEXT, `address` TEXT, `phone` TEXT, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OfficeBranch`(`id`,`title`,`address`,`phone`,`lat`,`lng`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OfficeBranch` WHERE `id`=?";
  }

  public OfficeBranch_Table(DatabaseDefinition db) {
    super(db);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, OfficeBranch model,
      int start) {
    // With start 0, id binds to placeholder 1 and lng to 6. A non-zero start shifts all six
    // positions by the same amount.
    sqLiteStatement.bindLong(start + 1, model.getId());
    // Null strings become empty strings here and in every other binder. loadFromCursor also gives
    // an empty string for a missing value, so title, address and phone never come back null.
    if (model.getTitle() != null) {
      sqLiteStatement.bindString(start + 2, model.getTitle());
    } else {
      sqLiteStatement.bindString(start + 2, "");
    }
    if (model.getAddress() != null) {
      sqLiteStatement.bindString(start + 3, model.getAddress());
    } else {
      sqLiteStatement.bindString(start + 3, "");
    }
    if (model.getPhone() != null) {
      sqLiteStatement.bindString(start + 4, model.getPhone());
    } else {
      sqLiteStatement.bindString(start + 4, "");
    }
    // Coordinates are bound as doubles into the REAL columns.
    sqLiteStatement.bindDouble(start + 5, model.getLat());
    sqLiteStatement.bindDouble(start + 6, model.getLng());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, OfficeBranch model) {
    sqLiteStatement.bindLong(1, model.getId());
    if (model.getTitle() != null) {
      sqLiteStatement.bindString(2, model.getTitle());
    } else {
      sqLiteStatement.bindString(2, "");
    }
    if (model.getAddress() != null) {
      sqLiteStatement.bindString(3, model.getAddress());
    } else {
      sqLiteStatement.bindString(3, "");
    }
    if (model.getPhone() != null) {
      sqLiteStatement.bindString(4, model.getPhone());
    } else {
      sqLiteStatement.bindString(4, "");
    }
    sqLiteStatement.bindDouble(5, model.getLat());
    sqLiteStatement.bindDouble(6, model.getLng());
    // Binds the WHERE key, which is the same id bound at position 1.
    sqLiteStatement.bindLong(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, OfficeBranch model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OfficeBranch model) {
    // The ContentValues path mirrors the statement binders, including the empty-string fallback
    // for the three text columns.
    values.put("`id`", model.getId());
    values.put("`title`", model.getTitle() != null ? model.getTitle() : "");
    values.put("`address`", model.getAddress() != null ? model.getAddress() : "");
    values.put("`phone`", model.getPhone() != null ? model.getPhone() : "");
    values.put("`lat`", model.getLat());
    values.put("`lng`", model.getLng());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OfficeBranch model) {
    model.setId(cursor.getIntOrDefault("id"));
    // Missing or NULL text columns load as empty strings, which matches what the binders store.
    model.setTitle(cursor.getStringOrDefault("title", ""));
    model.setAddress(cursor.getStringOrDefault("address", ""));
    model.setPhone(cursor.getStringOrDefault("phone", ""));
    model.setLat(cursor.getDoubleOrDefault("lat"));
    model.setLng(cursor.getDoubleOrDefault("lng"));
  }

  @Override
  public final boolean exists(OfficeBranch model, DatabaseWrapper wrapper) {
    // Looks up a row by the id clause from getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(OfficeBranch.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OfficeBranch model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id equality is the whole key, as in PRIMARY KEY(`id`).
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
