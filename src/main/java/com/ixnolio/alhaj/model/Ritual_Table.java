/*
 * Maps Ritual objects to and from rows of the SQLite table `rituals` for DBFlow. The Property
 * constants name each column for typed queries. The adapter methods build the SQL text, fill its
 * placeholders from a model, and fill a model from a cursor. All eighteen columns appear in one
 * fixed order in ALL_COLUMN_PROPERTIES, the creation query, the insert and update queries and the
 * insert and update bind methods, so a column added or moved must change all of them together. Six
 * list fields are stored as TEXT through one StringListConverter instance held by the adapter, and
 * id is the only key used for update, delete and existence checks.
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

public final class Ritual_Table extends ModelAdapter<Ritual> {

  /**
   * Column reference for building queries against this table, such as a where clause on id;
   * getPrimaryConditionClause uses this same Property.
   */
  public static final Property<Integer> id = new Property<>(Ritual.class, "id");

  public static final Property<Integer> type = new Property<>(Ritual.class, "type");

  public static final Property<String> title = new Property<>(Ritual.class, "title");

  public static final Property<String> subtitle = new Property<>(Ritual.class, "subtitle");

  public static final Property<String> details = new Property<>(Ritual.class, "details");

  public static final Property<String> wajibat = new Property<>(Ritual.class, "wajibat");

  public static final Property<String> mustahbat = new Property<>(Ritual.class, "mustahbat");

  public static final Property<String> mahdhurat = new Property<>(Ritual.class, "mahdhurat");

  public static final Property<String> ashuat = new Property<>(Ritual.class, "ashuat");

  public static final Property<String> ahkam = new Property<>(Ritual.class, "ahkam");

  public static final Property<String> lang = new Property<>(Ritual.class, "lang");

  /**
   * A list-valued column whose SQL value is a String. The getter below supplies the converter on
   * demand, so queries on this property convert List values with the adapter's own converter.
   */
  public static final TypeConvertedProperty<String, List<String>> detailsAttachments = new TypeConvertedProperty<String, List<String>>(Ritual.class, "detailsAttachments", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      // Looks up the adapter registered for the model class at call time rather than holding one,
      // so this static field needs no adapter instance when the class loads. The cast holds only
      // while Ritual_Table is the adapter registered for Ritual.
      Ritual_Table adapter = (Ritual_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterStringListConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> wajibatAttachments = new TypeConvertedProperty<String, List<String>>(Ritual.class, "wajibatAttachments", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      Ritual_Table adapter = (Ritual_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterStringListConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> mustahbatAttachments = new TypeConvertedProperty<String, List<String>>(Ritual.class, "mustahbatAttachments", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      Ritual_Table adapter = (Ritual_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterStringListConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> mahdhuratAttachments = new TypeConvertedProperty<String, List<String>>(Ritual.class, "mahdhuratAttachments", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      Ritual_Table adapter = (Ritual_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterStringListConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> ashuatAttachments = new TypeConvertedProperty<String, List<String>>(Ritual.class, "ashuatAttachments", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      Ritual_Table adapter = (Ritual_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterStringListConverter;
    }
  });

  public static final TypeConvertedProperty<String, List<String>> ahkamAttachments = new TypeConvertedProperty<String, List<String>>(Ritual.class, "ahkamAttachments", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public final TypeConverter getTypeConverter(Class<?> modelClass) {
      Ritual_Table adapter = (Ritual_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterStringListConverter;
    }
  });

  /**
   * Boolean column stored as INTEGER; the bind methods write it as 1 or 0.
   */
  public static final Property<Boolean> has_ashwat = new Property<>(Ritual.class, "has_ashwat");

  /**
   * Same order as the columns of getCompiledStatementQuery and the insert bind positions 1 to 18.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,type,title,subtitle,details,wajibat,mustahbat,mahdhurat,ashuat,ahkam,lang,detailsAttachments,wajibatAttachments,mustahbatAttachments,mahdhuratAttachments,ashuatAttachments,ahkamAttachments,has_ashwat};

  /**
   * One converter instance shared by all six list columns, used both when binding values and when
   * loading from a cursor, and handed to the static typed properties through getTypeConverter.
   */
  private final DBUtils.StringListConverter typeConverterStringListConverter = new DBUtils.StringListConverter();

  public Ritual_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Ritual> getModelClass() {
    return Ritual.class;
  }

  @Override
  public final String getTableName() {
    // Returned with backticks so it can be placed into SQL as is.
    return "`rituals`";
  }

  @Override
  public final Ritual newInstance() {
    // Returns an empty Ritual that loadFromCursor then fills field by field.
    return new Ritual();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String name) {
    // Normalizes the name to its quoted form first, so both title and `title` reach the same case
    // below.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`type`": {
        return type;
      }
      case "`title`": {
        return title;
      }
      case "`subtitle`": {
        return subtitle;
      }
      case "`details`": {
        return details;
      }
      case "`wajibat`": {
        return wajibat;
      }
      case "`mustahbat`": {
        return mustahbat;
      }
      case "`mahdhurat`": {
        return mahdhurat;
      }
      case "`ashuat`": {
        return ashuat;
      }
      case "`ahkam`": {
        return ahkam;
      }
      case "`lang`": {
        return lang;
      }
      case "`detailsAttachments`": {
        return detailsAttachments;
      }
      case "`wajibatAttachments`": {
        return wajibatAttachments;
      }
      case "`mustahbatAttachments`": {
        return mustahbatAttachments;
      }
      case "`mahdhuratAttachments`": {
        return mahdhuratAttachments;
      }
      case "`ashuatAttachments`": {
        return ashuatAttachments;
      }
      case "`ahkamAttachments`": {
        return ahkamAttachments;
      }
      case "`has_ashwat`": {
        return has_ashwat;
      }
      // Any name not among the eighteen columns, including a column of another table, fails here
      // instead of returning null.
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
  public final void bindToInsertValues(ContentValues values, Ritual model) {
    // The ContentValues keys are the same quoted column names as the cases in getProperty; id and
    // type go in as numbers.
    values.put("`id`", model.getId()); 
    values.put("`type`", model.getType()); 
    // A null title or lang is stored as an empty string rather than NULL, as in both statement
    // bind methods, while the other text columns keep NULL.
    values.put("`title`", model.getTitle() != null ? model.getTitle() : ""); 
    values.put("`subtitle`", model.getSubtitle());
    values.put("`details`", model.getDetails());
    values.put("`wajibat`", model.getWajibat());
    values.put("`mustahbat`", model.getMustahbat());
    values.put("`mahdhurat`", model.getMahdhurat());
    values.put("`ashuat`", model.getAshuat());
    values.put("`ahkam`", model.getAhkam());
    values.put("`lang`", model.getLang() != null ? model.getLang() : ""); 
    // A list goes through the converter only when it is non-null; a null list stores SQL NULL,
    // which loadFromCursor turns into the converter's value for null rather than a null field.
    values.put("`detailsAttachments`", model.getDetailsAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getDetailsAttachments()) : null);
    values.put("`wajibatAttachments`", model.getWajibatAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getWajibatAttachments()) : null);
    values.put("`mustahbatAttachments`", model.getMustahbatAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getMustahbatAttachments()) : null);
    values.put("`mahdhuratAttachments`", model.getMahdhuratAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getMahdhuratAttachments()) : null);
    values.put("`ashuatAttachments`", model.getAshuatAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getAshuatAttachments()) : null);
    values.put("`ahkamAttachments`", model.getAhkamAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getAhkamAttachments()) : null);
    // The boolean is stored as the integer 1 or 0, matching the INTEGER column type.
    values.put("`has_ashwat`", model.isHasAshwat() ? 1 : 0); 
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Ritual model, int start) {
    // Placeholders are counted from start plus 1, so the same model can fill a statement whose
    // earlier slots are already used. With start 0, id goes to slot 1 and has_ashwat to slot 18,
    // in the column order of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getType());
    // bindString is reached only after the null check; a null title is bound as an empty string
    // instead.
    if (model.getTitle() != null) { 
      statement.bindString(3 + start, model.getTitle()); 
    } else {
      statement.bindString(3 + start, "");
    }
    statement.bindStringOrNull(4 + start, model.getSubtitle());
    statement.bindStringOrNull(5 + start, model.getDetails());
    statement.bindStringOrNull(6 + start, model.getWajibat());
    statement.bindStringOrNull(7 + start, model.getMustahbat());
    statement.bindStringOrNull(8 + start, model.getMahdhurat());
    statement.bindStringOrNull(9 + start, model.getAshuat());
    statement.bindStringOrNull(10 + start, model.getAhkam());
    if (model.getLang() != null) { 
      statement.bindString(11 + start, model.getLang()); 
    } else {
      statement.bindString(11 + start, "");
    }
    // Slots 12 to 17 hold the converted list text, or NULL when the list itself is null.
    statement.bindStringOrNull(12 + start, model.getDetailsAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getDetailsAttachments()) : null);
    statement.bindStringOrNull(13 + start, model.getWajibatAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getWajibatAttachments()) : null);
    statement.bindStringOrNull(14 + start, model.getMustahbatAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getMustahbatAttachments()) : null);
    statement.bindStringOrNull(15 + start, model.getMahdhuratAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getMahdhuratAttachments()) : null);
    statement.bindStringOrNull(16 + start, model.getAshuatAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getAshuatAttachments()) : null);
    statement.bindStringOrNull(17 + start, model.getAhkamAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getAhkamAttachments()) : null);
    // Bound as 1L or 0L, the same values bindToInsertValues writes.
    statement.bindLong(18 + start, model.isHasAshwat() ? 1L : 0L); 
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Ritual model) {
    // Slots 1 to 18 fill the SET list of getUpdateStatementQuery in the same order as the insert,
    // with no start offset.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getType());
    if (model.getTitle() != null) { 
      statement.bindString(3, model.getTitle()); 
    } else {
      statement.bindString(3, "");
    }
    statement.bindStringOrNull(4, model.getSubtitle());
    statement.bindStringOrNull(5, model.getDetails());
    statement.bindStringOrNull(6, model.getWajibat());
    statement.bindStringOrNull(7, model.getMustahbat());
    statement.bindStringOrNull(8, model.getMahdhurat());
    statement.bindStringOrNull(9, model.getAshuat());
    statement.bindStringOrNull(10, model.getAhkam());
    if (model.getLang() != null) { 
      statement.bindString(11, model.getLang()); 
    } else {
      statement.bindString(11, "");
    }
    statement.bindStringOrNull(12, model.getDetailsAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getDetailsAttachments()) : null);
    statement.bindStringOrNull(13, model.getWajibatAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getWajibatAttachments()) : null);
    statement.bindStringOrNull(14, model.getMustahbatAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getMustahbatAttachments()) : null);
    statement.bindStringOrNull(15, model.getMahdhuratAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getMahdhuratAttachments()) : null);
    statement.bindStringOrNull(16, model.getAshuatAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getAshuatAttachments()) : null);
    statement.bindStringOrNull(17, model.getAhkamAttachments() != null ? typeConverterStringListConverter.getDBValue(model.getAhkamAttachments()) : null);
    statement.bindLong(18, model.isHasAshwat() ? 1L : 0L);
    // Slot 19 is the WHERE id. Slot 1 binds that same id, so an update never changes a row's key
    // and touches only the row whose id equals the model's.
    statement.bindLong(19, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Ritual model) {
    // Fills the single placeholder of getDeleteStatementQuery, so only the row with the model's id
    // is removed.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Ritual model) {
    // Columns are read by name, not by position, so a cursor from a narrower projection still
    // loads. getIntOrDefault yields 0 when the column is absent or NULL.
    model.setId(cursor.getIntOrDefault("id"));
    model.setType(cursor.getIntOrDefault("type"));
    // title and lang fall back to an empty string, mirroring how the bind methods store a null for
    // these two; the other text fields fall back to null.
    model.setTitle(cursor.getStringOrDefault("title", ""));
    model.setSubtitle(cursor.getStringOrDefault("subtitle"));
    model.setDetails(cursor.getStringOrDefault("details"));
    model.setWajibat(cursor.getStringOrDefault("wajibat"));
    model.setMustahbat(cursor.getStringOrDefault("mustahbat"));
    model.setMahdhurat(cursor.getStringOrDefault("mahdhurat"));
    model.setAshuat(cursor.getStringOrDefault("ashuat"));
    model.setAhkam(cursor.getStringOrDefault("ahkam"));
    model.setLang(cursor.getStringOrDefault("lang", ""));
    // getColumnIndex returns -1 when the cursor lacks the column, which the check below tests
    // before reading; each list column repeats this pattern.
    int index_detailsAttachments = cursor.getColumnIndex("detailsAttachments");
    // When the column is absent or NULL, the field takes the converter's value for null, an
    // empty list.
    if (index_detailsAttachments != -1 && !cursor.isNull(index_detailsAttachments)) {
      model.setDetailsAttachments(typeConverterStringListConverter.getModelValue(cursor.getString(index_detailsAttachments)));
    } else {
      model.setDetailsAttachments(typeConverterStringListConverter.getModelValue(null));
    }
    int index_wajibatAttachments = cursor.getColumnIndex("wajibatAttachments");
    if (index_wajibatAttachments != -1 && !cursor.isNull(index_wajibatAttachments)) {
      model.setWajibatAttachments(typeConverterStringListConverter.getModelValue(cursor.getString(index_wajibatAttachments)));
    } else {
      model.setWajibatAttachments(typeConverterStringListConverter.getModelValue(null));
    }
    int index_mustahbatAttachments = cursor.getColumnIndex("mustahbatAttachments");
    if (index_mustahbatAttachments != -1 && !cursor.isNull(index_mustahbatAttachments)) {
      model.setMustahbatAttachments(typeConverterStringListConverter.getModelValue(cursor.getString(index_mustahbatAttachments)));
    } else {
      model.setMustahbatAttachments(typeConverterStringListConverter.getModelValue(null));
    }
    int index_mahdhuratAttachments = cursor.getColumnIndex("mahdhuratAttachments");
    if (index_mahdhuratAttachments != -1 && !cursor.isNull(index_mahdhuratAttachments)) {
      model.setMahdhuratAttachments(typeConverterStringListConverter.getModelValue(cursor.getString(index_mahdhuratAttachments)));
    } else {
      model.setMahdhuratAttachments(typeConverterStringListConverter.getModelValue(null));
    }
    int index_ashuatAttachments = cursor.getColumnIndex("ashuatAttachments");
    if (index_ashuatAttachments != -1 && !cursor.isNull(index_ashuatAttachments)) {
      model.setAshuatAttachments(typeConverterStringListConverter.getModelValue(cursor.getString(index_ashuatAttachments)));
    } else {
      model.setAshuatAttachments(typeConverterStringListConverter.getModelValue(null));
    }
    int index_ahkamAttachments = cursor.getColumnIndex("ahkamAttachments");
    if (index_ahkamAttachments != -1 && !cursor.isNull(index_ahkamAttachments)) {
      model.setAhkamAttachments(typeConverterStringListConverter.getModelValue(cursor.getString(index_ahkamAttachments)));
    } else {
      model.setAhkamAttachments(typeConverterStringListConverter.getModelValue(null));
    }
    int index_has_ashwat = cursor.getColumnIndex("has_ashwat");
    // Like the list columns, a missing or NULL has_ashwat always resets the field, here to false.
    if (index_has_ashwat != -1 && !cursor.isNull(index_has_ashwat)) {
      // Reads the stored integer back as a boolean, the reverse of the 1 or 0 written by the bind
      // methods.
      model.setHasAshwat(cursor.getBoolean(index_has_ashwat));
    } else {
      model.setHasAshwat(false);
    }
  }

  @Override
  public final boolean exists(Ritual model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary key clause, so the answer depends only on the model's id
    // and not on any other field; two models with equal ids both report the same row.
    return SQLite.selectCountOf()
    .from(Ritual.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Ritual model) {
    // The clause holds only id equal to the model's id. With id 7 it selects the row whose `id` is
    // 7, and exists above relies on it.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this again a no-op on an existing table, so it never alters a
    // table that is already there, even one whose columns differ. id is declared as the primary
    // key in a separate table constraint, the only uniqueness rule in the table.
    return "CREATE TABLE IF NOT EXISTS `rituals`(`id` INTEGER, `type` INTEGER, `title` TEXT, `subtitle` TEXT, `details` TEXT, `wajibat` TEXT, `mustahbat` TEXT, `mahdhurat` TEXT, `ashuat` TEXT, `ahkam` TEXT, `lang` TEXT, `detailsAttachments` TEXT, `wajibatAttachments` TEXT, `mustahbatAttachments` TEXT, `mahdhuratAttachments` TEXT, `ashuatAttachments` TEXT, `ahkamAttachments` TEXT, `has_ashwat` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nineteen placeholders match bindToUpdateStatement: eighteen for the SET list and a final one
    // for the WHERE id.
    return "UPDATE `rituals` SET `id`=?,`type`=?,`title`=?,`subtitle`=?,`details`=?,`wajibat`=?,`mustahbat`=?,`mahdhurat`=?,`ashuat`=?,`ahkam`=?,`lang`=?,`detailsAttachments`=?,`wajibatAttachments`=?,`mustahbatAttachments`=?,`mahdhuratAttachments`=?,`ashuatAttachments`=?,`ahkamAttachments`=?,`has_ashwat`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eighteen placeholders, one per column, filled by bindToInsertStatement starting after its
    // start offset.
    return "INSERT INTO `rituals`(`id`,`type`,`title`,`subtitle`,`details`,`wajibat`,`mustahbat`,`mahdhurat`,`ashuat`,`ahkam`,`lang`,`detailsAttachments`,`wajibatAttachments`,`mustahbatAttachments`,`mahdhuratAttachments`,`ashuatAttachments`,`ahkamAttachments`,`has_ashwat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder for id, filled by bindToDeleteStatement.
    return "DELETE FROM `rituals` WHERE `id`=?";
  }
}
