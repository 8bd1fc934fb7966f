package com.ixnolio.alhaj.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.IConditional;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps QuranTag to the `QuranTag` table, which stores only two ids. aaya_index is the primary key,
 * so one Aaya can carry at most one tag row, and sura_id points at a Sura row.
 */
public final class QuranTag_Table extends ModelAdapter<QuranTag> {
  public static final Property<Integer> sura_id = new Property<Integer>(QuranTag.class, "sura_id");

  /**
   * Primary Key
   */
  public static final Property<Integer> aaya_index = new Property<Integer>(QuranTag.class, "aaya_index");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{sura_id,aaya_index};

  public QuranTag_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuranTag> getModelClass() {
    return QuranTag.class;
  }

  @Override
  public final QuranTag newInstance() {
    return new QuranTag();
  }

  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    // The name is quoted first, so "sura_id" and "`sura_id`" both match. Any other name throws
    // rather than returning null.
    switch (quoted) {
      case "`sura_id`": {
        return sura_id;
      }
      case "`aaya_index`": {
        return aaya_index;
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
  public final void bindToInsertValues(android.content.ContentValues values, QuranTag model) {
    // Only the referenced Sura's id is stored, never its other fields. A missing Sura becomes SQL
    // NULL.
    if (model.getSura() != null) {
      values.put("`sura_id`", model.getSura().getId());
    } else {
      values.putNull("`sura_id`");
    }
    if (model.getAaya() != null) {
      values.put("`aaya_index`", model.getAaya().getId());
    } else {
      values.putNull("`aaya_index`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, QuranTag model,
      int start) {
    // The offsets follow the column order in getCompiledStatementQuery, and start shifts them when
    // other values are bound first.
    if (model.getSura() != null) {
      sqLiteStatement.bindLong(start + 1, model.getSura().getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.getAaya() != null) {
      sqLiteStatement.bindLong(start + 2, model.getAaya().getId());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, QuranTag model) {
    if (model.getSura() != null) {
      sqLiteStatement.bindLong(1, model.getSura().getId());
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.getAaya() != null) {
      sqLiteStatement.bindLong(2, model.getAaya().getId());
    } else {
      sqLiteStatement.bindNull(2);
    }
    // Slot 3 fills the WHERE `aaya_index`=? of the update query, so the Aaya id is bound twice.
    // With no Aaya it binds NULL, and NULL never equals anything in SQLite, so no row is updated.
    if (model.getAaya() != null) {
      sqLiteStatement.bindLong(3, model.getAaya().getId());
    } else {
      sqLiteStatement.bindNull(3);
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, QuranTag model) {
    // Rows are deleted by aaya_index alone, which matches the single-column primary key.
    if (model.getAaya() != null) {
      sqLiteStatement.bindLong(1, model.getAaya().getId());
    } else {
      sqLiteStatement.bindNull(1);
    }
  }

  @Override
  public final String getCreationQuery() {
    // Referenced table names are looked up through FlowManager when the query is built. NO ACTION
    // leaves tag rows in place when a Sura or Aaya changes or is removed.
    return "CREATE TABLE IF NOT EXISTS `QuranTag`(`sura_id` INTEGER, `aaya_index` INTEGER, PRIMARY KEY(`aaya_index`), FOREIGN KEY(`sura_id`) REFERENCES " + FlowManager.getTableName(Sura.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`aaya_index`) REFERENCES " + FlowManager.getTableName(Aaya.class) + "(`index`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, QuranTag model) {
    // Each foreign key costs one extra query per loaded row. A missing column (-1), a NULL value
    // or an id with no matching row all leave the field null.
    final int columnIndex_sura_id = cursor.getColumnIndex("sura_id");
    if (columnIndex_sura_id != -1 && !cursor.isNull(columnIndex_sura_id)) {
      model.setSura(SQLite.select()
      .from(Sura.class)
      .where()
      .and(Sura_Table.id.eq(cursor.getInt(columnIndex_sura_id)))
      .querySingle());
    } else {
      model.setSura(null);
    }
    final int columnIndex_aaya_index = cursor.getColumnIndex("aaya_index");
    if (columnIndex_aaya_index != -1 && !cursor.isNull(columnIndex_aaya_index)) {
      model.setAaya(SQLite.select()
      .from(Aaya.class)
      .where()
      .and(Aaya_Table.index.eq(cursor.getInt(columnIndex_aaya_index)))
      .querySingle());
    } else {
      model.setAaya(null);
    }
  }

  @Override
  public final boolean exists(QuranTag model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(QuranTag.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(QuranTag model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key comes from the Aaya object's id. With no Aaya the clause compares against NULL.
    if (model.getAaya() != null) {
      clause.and(aaya_index.eq(model.getAaya().getId()));
    } else {
      clause.and(aaya_index.eq((IConditional) null));
    }
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `QuranTag`(`sura_id`,`aaya_index`) VALUES (?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `QuranTag` WHERE `aaya_index`=?";
  }

  @Override
  public final String getTableName() {
    return "`QuranTag`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `QuranTag` SET `sura_id`=?,`aaya_index`=? WHERE `aaya_index`=?";
  }
}
