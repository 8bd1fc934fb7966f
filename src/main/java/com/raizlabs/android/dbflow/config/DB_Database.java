/*
 * Registers the app's main DBFlow database with the holder and reports its class, name and
 * version. The constructor first adds two migrations, keyed by the version they apply at, and then
 * one model adapter per table. GeneratedDatabaseHolder calls this constructor from its own, so all
 * of these tables are known once the holder exists.
 */
package com.raizlabs.android.dbflow.config;

import com.ixnolio.alhaj.model.*;
import com.ixnolio.alhaj.source.db.DB;

/**
 * Definition of the app's database source.db.DB (AppDatabase in the models' annotations), written
 * by hand in the shape of DBFlow's generated definitions.
 */
public final class DB_Database extends DatabaseDefinition {
  public DB_Database(DatabaseHolder holder) {
    // The first argument is the database version the migration applies at. Migration2_12 matches
    // version 12, which getDatabaseVersion reports below.
    addMigration(2, new DB.Migration2_2());
    addMigration(12, new DB.Migration2_12());
    // Passing holder also records the table in the holder, which is how a model class is later
    // tied to this database.
    addModelAdapter(new Account_Table(this), holder);
    addModelAdapter(new Attraction_Table(this), holder);
    addModelAdapter(new Company_Table(this), holder);
    addModelAdapter(new ContactItem_Table(this), holder);
    addModelAdapter(new Content_Table(this), holder);
    addModelAdapter(new ContentAttachment_Table(this), holder);
    addModelAdapter(new Docrine_Table(this), holder);
    addModelAdapter(new Dua_Table(this), holder);
    addModelAdapter(new Health_Table(this), holder);
    addModelAdapter(new Hotel_Table(this), holder);
    addModelAdapter(new LostItem_Table(this), holder);
    addModelAdapter(new Notification_Table(this), holder);
    addModelAdapter(new Office_Table(this), holder);
    addModelAdapter(new OfficeBranch_Table(this), holder);
    addModelAdapter(new Ritual_Table(this), holder);
    addModelAdapter(new RitualType_Table(this), holder);
    addModelAdapter(new SuraRecitation_Table(this), holder);
    addModelAdapter(new Tip_Table(this), holder);
    addModelAdapter(new Topic_Table(this), holder);
    addModelAdapter(new Ziara_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DB.class;
  }

  @Override
  public final String getDatabaseName() {
    // Changing the name makes DBFlow open a different database, leaving the stored data behind.
    return "DB";
  }

  @Override
  public final int getDatabaseVersion() {
    // Raising this runs migrations on existing installs. It must be at least the highest migration
    // key above, which is 12.
    return 12;
  }
}
