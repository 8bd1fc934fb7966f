/*
 * Maps Company objects to rows of the Company SQLite table for DBFlow, with ten columns keyed by
 * id. The properties and getProperty serve query building, and the SQL strings give the insert,
 * update, delete and create text. The bind methods fill those statements in the order id, name,
 * managerName, content, address, rating, myRating, Lat, lon, year, which must match the
 * placeholder order. String fields keep null: they are bound as SQL NULL and read back without a
 * supplied fallback value.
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

public final class Company_Table extends ModelAdapter<Company> {
  public static final Property<Integer> id = new Property<Integer>(Company.class, "id");

  public static final Property<String> name = new Property<String>(Company.class, "name");

  public static final Property<String> managerName = new Property<String>(Company.class, "managerName");

  public static final Property<String> content = new Property<String>(Company.class, "content");

  public static final Property<String> address = new Property<String>(Company.class, "address");

  public static final Property<Float> rating = new Property<Float>(Company.class, "rating");

  public static final Property<Float> myRating = new Property<Float>(Company.class, "myRating");

  /**
   * The column name starts with a capital L, unlike lon; getProperty, loadFromCursor and the SQL
   * strings all use Lat exactly.
   */
  public static final Property<Double> Lat = new Property<Double>(Company.class, "Lat");

  public static final Property<Double> lon = new Property<Double>(Company.class, "lon");

  public static final Property<Integer> year = new Property<Integer>(Company.class, "year");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, managerName, content, address, rating, myRating, Lat, lon, year};

  public Company_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Company> getModelClass() {
    return Company.class;
  }

  @Override
  public final Company newInstance() {
    return new Company();
  }

  @Override
  public final Property getProperty(String name) {
    // With quoting, lon and `lon` both match, but lat in lower case does not match `Lat`; it
    // reaches default, which throws IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch(name) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // Qualified with the class name because the parameter name shadows the static name
        // property.
        return Company_Table.name;
      }
      case "`managerName`": {
        return managerName;
      }
      case "`content`": {
        return content;
      }
      case "`address`": {
        return address;
      }
      case "`rating`": {
        return rating;
      }
      case "`myRating`": {
        return myRating;
      }
      case "`Lat`": {
        return Lat;
      }
      case "`lon`": {
        return lon;
      }
      case "`year`": {
        return year;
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
  public final void bindToInsertValues(ContentValues values, Company model) {
    values.put("`id`", model.getId());
    // ContentValues.put accepts a null String, so null names and other text reach the table as SQL
    // NULL rather than empty strings.
    values.put("`name`", model.getName());
    values.put("`managerName`", model.getManagerName());
    values.put("`content`", model.getContent());
    values.put("`address`", model.getAddress());
    values.put("`rating`", model.getRating());
    values.put("`myRating`", model.getMyRating());
    values.put("`Lat`", model.getLat());
    values.put("`lon`", model.getLon());
    values.put("`year`", model.getYear());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Company model,
      int start) {
    // start offsets all ten indices; with start 0 they fill placeholders 1 to 10 of
    // getCompiledStatementQuery. bindStringOrNull binds SQL NULL for a null string.
    sqLiteStatement.bindLong(start + 1, model.getId());
    sqLiteStatement.bindStringOrNull(start + 2, model.getName());
    sqLiteStatement.bindStringOrNull(start + 3, model.getManagerName());
    sqLiteStatement.bindStringOrNull(start + 4, model.getContent());
    sqLiteStatement.bindStringOrNull(start + 5, model.getAddress());
    // The float ratings widen to double for bindDouble, which matches the REAL column type; a
    // rating of 4.5f is bound as 4.5.
    sqLiteStatement.bindDouble(start + 6, model.getRating());
    sqLiteStatement.bindDouble(start + 7, model.getMyRating());
    sqLiteStatement.bindDouble(start + 8, model.getLat());
    sqLiteStatement.bindDouble(start + 9, model.getLon());
    sqLiteStatement.bindLong(start + 10, model.getYear());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Company model) {
    sqLiteStatement.bindLong(1, model.getId());
    sqLiteStatement.bindStringOrNull(2, model.getName());
    sqLiteStatement.bindStringOrNull(3, model.getManagerName());
    sqLiteStatement.bindStringOrNull(4, model.getContent());
    sqLiteStatement.bindStringOrNull(5, model.getAddress());
    sqLiteStatement.bindDouble(6, model.getRating());
    sqLiteStatement.bindDouble(7, model.getMyRating());
    sqLiteStatement.bindDouble(8, model.getLat());
    sqLiteStatement.bindDouble(9, model.getLon());
    sqLiteStatement.bindLong(10, model.getYear());
    // Placeholder 11 is the WHERE id, so the row matched is the one with the model's current id.
    // The SET list also rewrites id to that same value.
    sqLiteStatement.bindLong(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Company model) {
    sqLiteStatement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Company model) {
    // Each setter gets the cursor's value by column name, or the cursor's default when the column
    // is absent or NULL; no empty-string fallback is given for text.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setManagerName(cursor.getStringOrDefault("managerName"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setAddress(cursor.getStringOrDefault("address"));
    model.setRating(cursor.getFloatOrDefault("rating"));
    model.setMyRating(cursor.getFloatOrDefault("myRating"));
    model.setLat(cursor.getDoubleOrDefault("Lat"));
    model.setLon(cursor.getDoubleOrDefault("lon"));
    model.setYear(cursor.getIntOrDefault("year"));
  }

  @Override
  public final boolean exists(Company model, DatabaseWrapper wrapper) {
    // Builds a count query over Company rows matching getPrimaryConditionClause and returns
    // hasData on it.
    return SQLite.selectCountOf()
    .from(Company.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Company model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Company`(`id`,`name`,`managerName`,`content`,`address`,`rating`,`myRating`,`Lat`,`lon`,`year`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The key is id alone, so an insert whose id is already stored conflicts with PRIMARY
    // KEY(`id`).
    return "CREATE TABLE IF NOT EXISTS `Company`(`id` INTEGER, `name` TEXT, `managerName` TEXT, `content` TEXT, `address` TEXT, `rating` REAL, `myRating` REAL, `Lat` REAL, `lon` REAL, `year` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Company` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted and capitalised, the same as in each SQL string here.
    return "`Company`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Company` SET `id`=?,`name`=?,`managerName`=?,`content`=?,`address`=?,`rating`=?,`myRating`=?,`Lat`=?,`lon`=?,`year`=? WHERE `id`=?";
  }
}
