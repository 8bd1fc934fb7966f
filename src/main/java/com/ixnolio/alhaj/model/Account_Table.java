/*
 * Maps Account objects to rows of the Account table and back, using a composite primary key of id
 * and type. The type column stores an AccountType through an AccountTypeDBConverter owned by this
 * adapter, so each bind and read converts between AccountType and Integer. The bind methods fill
 * statements whose placeholder order matches the SQL strings at the bottom, and update and delete
 * also bind id and type for their WHERE clause. loadFromCursor rebuilds a model from a row, and
 * null text fields are written as empty strings.
 */
package com.ixnolio.alhaj.model;

import android.content.ContentValues;

import com.ixnolio.alhaj.utils.AccountType;
import com.ixnolio.alhaj.utils.AccountTypeDBConverter;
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

public final class Account_Table extends ModelAdapter<Account> {
  /**
   * Primary Key.
   */
  public static final Property<Long> id = new Property<Long>(Account.class, "id");

  public static final Property<String> name = new Property<String>(Account.class, "name");

  public static final Property<String> address = new Property<String>(Account.class, "address");

  public static final Property<Integer> conveyId = new Property<Integer>(Account.class, "conveyId");

  public static final Property<String> convey = new Property<String>(Account.class, "convey");

  public static final Property<String> phoneNumber = new Property<String>(Account.class, "phoneNumber");

  /**
   * The converter lives on the adapter instance, so this getter looks the adapter up through
   * FlowManager for the model class whenever the property needs to convert a value; the cast
   * expects that adapter to be Account_Table.
   */
  public static final TypeConvertedProperty<Integer, AccountType> type = new TypeConvertedProperty(Account.class, "type", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      Account_Table adapter = (Account_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterAccountTypeDBConverter;
    }
  });

  public static final Property<String> token = new Property<String>(Account.class, "token");

  /**
   * The order matches the column order of the creation and insert queries, with type seventh.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,address,conveyId,convey,phoneNumber,type,token};

  /**
   * There is one converter per adapter, and every bind, the primary-key clause and loadFromCursor
   * go through it.
   */
  private final AccountTypeDBConverter typeConverterAccountTypeDBConverter = new AccountTypeDBConverter();

  public Account_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Account> getModelClass() {
    return Account.class;
  }

  @Override
  public final Account newInstance() {
    return new Account();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets "type" and "`type`" both resolve, while unknown names throw
    // IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`":return id;
      // This one is qualified because the parameter name hides the static name property.
      case "`name`":return Account_Table.name;
      case "`address`":return address;
      case "`conveyId`":return conveyId;
      case "`convey`":return convey;
      case "`phoneNumber`":return phoneNumber;
      case "`type`":return type;
      case "`token`":return token;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Account model) {
    values.put("`id`", model.getId());
    values.put("`name`", model.getName() != null ? model.getName() : "");
    values.put("`address`", model.getAddress() != null ? model.getAddress() : "");
    values.put("`conveyId`", model.getConveyId());
    values.put("`convey`", model.getConvey() != null ? model.getConvey() : "");
    values.put("`phoneNumber`", model.getPhoneNumber() != null ? model.getPhoneNumber() : "");
    AccountType model_type= model.getType();
    // A null type is put as null rather than converted, so the column is NULL, while every other
    // null text field becomes "" instead.
    values.put("`type`", model_type != null ? typeConverterAccountTypeDBConverter.getDBValue(model_type) : null);
    values.put("`token`", model.getToken() != null ? model.getToken() : "");
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Account model, int start) {
    // With start 0 the eight values fill parameters 1 to 8 of the insert query; a nonzero start
    // shifts them all by that amount.
    statement.bindLong(1 + start, model.getId());
    if (model.getName() != null) {
      statement.bindString(2 + start, model.getName());
    } else {
      statement.bindString(2 + start, "");
    }
    if (model.getAddress() != null) {
      statement.bindString(3 + start, model.getAddress());
    } else {
      statement.bindString(3 + start, "");
    }
    statement.bindLong(4 + start, model.getConveyId());
    if (model.getConvey() != null) {
      statement.bindString(5 + start, model.getConvey());
    } else {
      statement.bindString(5 + start, "");
    }
    if (model.getPhoneNumber() != null) {
      statement.bindString(6 + start, model.getPhoneNumber());
    } else {
      statement.bindString(6 + start, "");
    }
    // type is converted once and bound with bindNumberOrNull, so a null AccountType binds SQL
    // NULL.
    Integer type = null;
    AccountType model_type= model.getType();
    type = model_type != null ? typeConverterAccountTypeDBConverter.getDBValue(model_type) : null;
    statement.bindNumberOrNull(7 + start, type);
    if (model.getToken() != null) {
      statement.bindString(8 + start, model.getToken());
    } else {
      statement.bindString(8 + start, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Account model) {
    statement.bindLong(1, model.getId());
    if (model.getName() != null) {
      statement.bindString(2, model.getName());
    } else {
      statement.bindString(2, "");
    }
    if (model.getAddress() != null) {
      statement.bindString(3, model.getAddress());
    } else {
      statement.bindString(3, "");
    }
    statement.bindLong(4, model.getConveyId());
    if (model.getConvey() != null) {
      statement.bindString(5, model.getConvey());
    } else {
      statement.bindString(5, "");
    }
    if (model.getPhoneNumber() != null) {
      statement.bindString(6, model.getPhoneNumber());
    } else {
      statement.bindString(6, "");
    }
    Integer type = null;
    AccountType model_type= model.getType();
    type = model_type != null ? typeConverterAccountTypeDBConverter.getDBValue(model_type) : null;
    statement.bindNumberOrNull(7, type);
    if (model.getToken() != null) {
      statement.bindString(8, model.getToken());
    } else {
      statement.bindString(8, "");
    }
    // Parameters 9 and 10 fill WHERE `id`=? AND `type`=?, reusing the converted type from
    // parameter 7; both key columns are bound so the composite key selects the row.
    statement.bindLong(9, model.getId());
    statement.bindNumberOrNull(10, type);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Account model) {
    // There are two placeholders, id then type, in the order of the delete query's WHERE clause.
    statement.bindLong(1, model.getId());
    Integer type = null;
    AccountType model_type= model.getType();
    type = model_type != null ? typeConverterAccountTypeDBConverter.getDBValue(model_type) : null;
    statement.bindNumberOrNull(2, type);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Account model) {
    // Missing or null columns fall back to defaults: 0 for numbers and "" for text.
    model.setId(cursor.getLongOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name", ""));
    model.setAddress(cursor.getStringOrDefault("address", ""));
    model.setConveyId(cursor.getIntOrDefault("conveyId"));
    model.setConvey(cursor.getStringOrDefault("convey", ""));
    model.setPhoneNumber(cursor.getStringOrDefault("phoneNumber", ""));
    // type is read by hand. When the column is absent (index -1) or NULL, setType is skipped and
    // the model keeps whatever type it already had; otherwise the stored Integer is converted back
    // to an AccountType.
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(typeConverterAccountTypeDBConverter.getModelValue(cursor.getInt(index_type)));
    }
    model.setToken(cursor.getStringOrDefault("token", ""));
  }

  @Override
  public final boolean exists(Account model, DatabaseWrapper wrapper) {
    // Counts rows that match both id and type through the primary-key clause.
    return SQLite.selectCountOf()
    .from(Account.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Account model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    Integer type = null;
    AccountType model_type= model.getType();
    type = model_type != null ? typeConverterAccountTypeDBConverter.getDBValue(model_type) : null;
    // invertProperty gives a property on the database-side Integer, so eq compares against the
    // already converted value rather than an AccountType.
    clause.and(Account_Table.type.invertProperty().eq(type));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The key spans id and type, so the same id may appear once per account type.
    return "CREATE TABLE IF NOT EXISTS `Account`(`id` INTEGER, `name` TEXT, `address` TEXT, `conveyId` INTEGER, `convey` TEXT, `phoneNumber` TEXT, `type` INTEGER, `token` TEXT, PRIMARY KEY(`id`, `type`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Account`(`id`,`name`,`address`,`conveyId`,`convey`,`phoneNumber`,`type`,`token`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET rewrites all eight columns, including both key columns, with the model's current values,
    // while WHERE matches the same id and type.
    return "UPDATE `Account` SET `id`=?,`name`=?,`address`=?,`conveyId`=?,`convey`=?,`phoneNumber`=?,`type`=?,`token`=? WHERE `id`=? AND `type`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Account` WHERE `id`=? AND `type`=?";
  }

  @Override
  public final String getTableName() {
    return "`Account`";
  }
}
