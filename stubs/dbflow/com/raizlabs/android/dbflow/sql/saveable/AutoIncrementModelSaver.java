/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** For tables whose key the database assigns: a model without a key gets the new row id. */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        Number id = modelAdapter.getAutoIncrementingId(model);
        long rowId;
        if (id != null && id.longValue() > 0) {
            DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getCompiledStatementQuery());
            try {
                modelAdapter.bindToStatement(statement, model);
                rowId = statement.executeInsert();
            } finally {
                statement.close();
            }
        } else rowId = super.insert(model, wrapper);
        if (rowId > -1) modelAdapter.updateAutoIncrement(model, rowId);
        return rowId;
    }
}
