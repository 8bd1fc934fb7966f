/*
 * Maps SuraRecitation objects to rows of the `SuraRecitation` SQLite table through DBFlow's
 * ModelAdapter, supplying the column properties, the SQL text and the code that binds and loads
 * each column. Writes use the insert, compiled-insert, update and delete query strings, and the
 * bind methods fill their placeholders in the same column order; reads go through loadFromCursor.
 * The id column auto-increments, so the plain insert leaves id out and the new key is written back
 * into the model through updateAutoIncrement. The Sura reference is stored only as its id in
 * sura_id, and both enum fields are stored as their constant names.
 */
package com.ixnolio.alhaj.model;

import android.content.ContentValues;

import com.ixnolio.alhaj.utils.DownloadState;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SuraRecitation_Table extends ModelAdapter<SuraRecitation> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(SuraRecitation.class, "id");

  public static final Property<Integer> sura_id = new Property<>(SuraRecitation.class, "sura_id");

  public static final WrapperProperty<String, RecitationType> recitationType = new WrapperProperty<>(SuraRecitation.class, "recitationType");

  public static final WrapperProperty<String, DownloadState> downloadState = new WrapperProperty<>(SuraRecitation.class, "downloadState");

  /**
   * Column order is id, sura_id, recitationType, downloadState, the same order used by
   * getCompiledStatementQuery and the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,sura_id,recitationType,downloadState};

  public SuraRecitation_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SuraRecitation> getModelClass() {
    return SuraRecitation.class;
  }

  @Override
  public final SuraRecitation newInstance() {
    return new SuraRecitation();
  }

  @Override
  public final Property getProperty(String columnName){
    // Quoting first lets a caller pass either id or `id`, and both reach the same case; an unknown
    // name throws instead of returning null.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoted) {
      case "`id`":
        return id;
      case "`sura_id`":
        return sura_id;
      case "`recitationType`":
        return recitationType;
      case "`downloadState`":
        return downloadState;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void updateAutoIncrement(SuraRecitation _autoincrement,
      Number id) {
    // Receives the row id that the database assigned on insert; intValue narrows it to int.
    _autoincrement.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(SuraRecitation _autoincrement) {
    return _autoincrement.getId();
  }

  @Override
  public final ModelSaver<SuraRecitation> createSingleModelSaver() {
    // Works with the auto-increment column: getInsertStatementQuery omits id, and
    // updateAutoIncrement copies the assigned key back.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      SuraRecitation _model) {
    // Only the referenced Sura's id is written, and a model with no Sura stores NULL in sura_id.
    if (_model.getSura() != null) {
      values.put("`sura_id`", _model.getSura().getId());
    } else {
      values.putNull("`sura_id`");
    }
    // Enums are saved by name(), so renaming a constant leaves old rows unreadable by valueOf;
    // loadFromCursor then sets recitationType to null and downloadState to NONE.
    values.put("`recitationType`", _model.getRecitationType() != null ? _model.getRecitationType().name() : null);
    values.put("`downloadState`", _model.getDownloadState() != null ? _model.getDownloadState().name() : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      SuraRecitation _model) {
    // Writes id explicitly and then reuses the insert values for the other three columns.
    values.put("`id`", _model.getId());
    bindToInsertValues(values,  _model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      SuraRecitation _model, int start) {
    // Positions are offset by start: with start 0 these fill the three placeholders of
    // getInsertStatementQuery, and with start 1 they fill positions 2 to 4 after id.
    if (_model.getSura() != null) {
      statement.bindLong(1 + start, _model.getSura().getId());
    } else {
      statement.bindNull(1 + start);
    }
    statement.bindStringOrNull(2 + start, _model.getRecitationType() != null ? _model.getRecitationType().name() : null);
    statement.bindStringOrNull(3 + start, _model.getDownloadState() != null ? _model.getDownloadState().name() : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      SuraRecitation _model) {
    // id takes position 1, and offset 1 moves the remaining columns to positions 2 to 4, which
    // matches getCompiledStatementQuery.
    statement.bindLong(1 , _model.getId());
    bindToInsertStatement(statement,  _model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      SuraRecitation _model) {
    // Positions 1 to 4 fill the SET list of getUpdateStatementQuery, and position 5 is the WHERE
    // id, so the row is matched by the model's current id.
    statement.bindLong(1 , _model.getId());
    if (_model.getSura() != null) {
      statement.bindLong(2 , _model.getSura().getId());
    } else {
      statement.bindNull(2 );
    }
    statement.bindStringOrNull(3 , _model.getRecitationType() != null ? _model.getRecitationType().name() : null);
    statement.bindStringOrNull(4 , _model.getDownloadState() != null ? _model.getDownloadState().name() : null);
    statement.bindLong(5, _model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      SuraRecitation _model) {
    statement.bindLong(1 , _model.getId());
  }

  @Override
  public final String getTableName() {
    return "`SuraRecitation`";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SuraRecitation`(`sura_id`,`recitationType`,`downloadState`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SuraRecitation`(`id`,`sura_id`,`recitationType`,`downloadState`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SuraRecitation` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SuraRecitation _model) {
    // getIntOrDefault gives 0 when the column is absent or NULL.
    _model.setId(cursor.getIntOrDefault("id"));
    int index_Sura = cursor.getColumnIndex("sura_id");
    if (index_Sura != -1 && !cursor.isNull(index_Sura)) {
      // Builds only a Sura holding its id; name, page and verses stay at their defaults unless
      // loaded separately.
      _model.setSura(new Sura());
      _model.getSura().setId(cursor.getInt(index_Sura));
    } else {
      _model.setSura(null);
    }
    int index_recitationType = cursor.getColumnIndex("recitationType");
    if (index_recitationType != -1 && !cursor.isNull(index_recitationType)) {
      try {
        // A stored name with no matching constant makes valueOf throw, and the catch turns that
        // into null.
        _model.setRecitationType(RecitationType.valueOf(cursor.getString(index_recitationType)));
      } catch (IllegalArgumentException i) {
        _model.setRecitationType(null);
      }
    } else {
      _model.setRecitationType(null);
    }
    int index_downloadState = cursor.getColumnIndex("downloadState");
    // Unlike recitationType, an unknown name becomes NONE, while a missing or NULL column leaves
    // the model's existing value unchanged.
    if (index_downloadState != -1 && !cursor.isNull(index_downloadState)) {
      try {
        _model.setDownloadState(DownloadState.valueOf(cursor.getString(index_downloadState)));
      } catch (IllegalArgumentException i) {
        _model.setDownloadState(DownloadState.NONE);
      }
    }
  }

  @Override
  public final boolean exists(SuraRecitation _model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as unsaved, and the short-circuit then skips the count query; for
    // example, a new model with id 0 returns false at once.
    return _model.getId() > 0 && SQLite.selectCountOf()
    .from(SuraRecitation.class).where(getPrimaryConditionClause(_model)).hasData( wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SuraRecitation _model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(_model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is taken from FlowManager for Sura, and NO ACTION means changes to
    // a Sura row do not cascade to its recitations.
    return "CREATE TABLE IF NOT EXISTS `SuraRecitation`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sura_id` INTEGER, `recitationType` TEXT, `downloadState` TEXT, FOREIGN KEY(`sura_id`) REFERENCES "+ FlowManager.getTableName(Sura.class)+"(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SuraRecitation` SET `id`=?,`sura_id`=?,`recitationType`=?,`downloadState`=? WHERE `id`=?";
  }
}
