/* Stand-in for DBFlow 4 (not served), written for this project over android.database.sqlite. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** A model that writes and reads itself through its table's adapter. Holds no fields (models go through Gson). */
@SuppressWarnings("unchecked")
public class BaseModel {
    private ModelAdapter<Object> adapter() { return (ModelAdapter<Object>) FlowManager.getInstanceAdapter(getClass()); }

    public boolean save() { return adapter().save(this); }

    public boolean save(DatabaseWrapper wrapper) { return adapter().save(this, wrapper); }

    public long insert() { return adapter().insert(this); }

    public long insert(DatabaseWrapper wrapper) { return adapter().insert(this, wrapper); }

    public boolean update() { return adapter().update(this); }

    public boolean update(DatabaseWrapper wrapper) { return adapter().update(this, wrapper); }

    public boolean delete() { return adapter().delete(this); }

    public boolean delete(DatabaseWrapper wrapper) { return adapter().delete(this, wrapper); }

    public boolean exists() { return adapter().exists(this); }

    public boolean exists(DatabaseWrapper wrapper) { return adapter().exists(this, wrapper); }

    public void load() { adapter().load(this); }

    public void load(DatabaseWrapper wrapper) { adapter().load(this, wrapper); }
}
