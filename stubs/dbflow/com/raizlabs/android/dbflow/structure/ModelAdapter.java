/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A table: its SQL and binders (written per model in *_Table) and the writes built on them. */
public abstract class ModelAdapter<T> extends RetrievalAdapter<T> {
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) { super(databaseDefinition); }

    public abstract String getTableName();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public void bindToContentValues(ContentValues values, T model) { bindToInsertValues(values, model); }

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /** Binds every column, the key included, to the compiled insert statement. */
    public void bindToStatement(DatabaseStatement statement, T model) { bindToInsertStatement(statement, model, 0); }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    /** The insert run by save/insert; tables with an auto-increment key leave the key out. */
    public String getInsertStatementQuery() { return getCompiledStatementQuery(); }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    /**
     * This stub returns null from this method and from getAutoIncrementingId. In DBFlow both throw
     * InvalidDBConfiguration unless the generated adapter overrides them.
     */
    public String getAutoIncrementingColumnName() { return null; }

    public void updateAutoIncrement(T model, Number id) {}

    public Number getAutoIncrementingId(T model) { return null; }

    public ModelSaver<T> createSingleModelSaver() { return new ModelSaver<>(); }

    public ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper db() { return getDatabaseDefinition().getWritableDatabase(); }

    public boolean exists(T model) { return exists(model, db()); }

    public boolean save(T model) { return getModelSaver().save(model, db()); }

    public boolean save(T model, DatabaseWrapper wrapper) { return getModelSaver().save(model, wrapper); }

    public long insert(T model) { return getModelSaver().insert(model, db()); }

    public long insert(T model, DatabaseWrapper wrapper) { return getModelSaver().insert(model, wrapper); }

    public boolean update(T model) { return getModelSaver().update(model, db()); }

    public boolean update(T model, DatabaseWrapper wrapper) { return getModelSaver().update(model, wrapper); }

    public boolean delete(T model) { return getModelSaver().delete(model, db()); }

    public boolean delete(T model, DatabaseWrapper wrapper) { return getModelSaver().delete(model, wrapper); }

    public void saveAll(Collection<T> models) { saveAll(models, db()); }

    /**
     * Each model goes through the single-model saver, which compiles a new statement per call.
     * DBFlow's xAll methods use a ListModelSaver that compiles each statement once for the whole
     * list.
     */
    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) { for (T m : models) save(m, wrapper); }

    public void insertAll(Collection<T> models) { insertAll(models, db()); }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) { for (T m : models) insert(m, wrapper); }

    public void updateAll(Collection<T> models) { updateAll(models, db()); }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) { for (T m : models) update(m, wrapper); }

    public void deleteAll(Collection<T> models) { deleteAll(models, db()); }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) { for (T m : models) delete(m, wrapper); }

    /** Fills the model from its row, found by its primary key. */
    public void load(T model, DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = "SELECT * FROM " + getTableName() + " WHERE " + getPrimaryConditionClause(model).getQuery(args);
        try (FlowCursor cursor = wrapper.rawQuery(query, FlowManager.toStrings(args))) {
            if (cursor.moveToFirst()) loadFromCursor(cursor, model);
        }
    }

    public void load(T model) { load(model, db()); }
}
