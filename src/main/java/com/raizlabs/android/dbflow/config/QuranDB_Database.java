package com.raizlabs.android.dbflow.config;

import com.ixnolio.alhaj.fragments.Part_QueryTable;
import com.ixnolio.alhaj.model.Aaya_Table;
import com.ixnolio.alhaj.model.QuranTag_Table;
import com.ixnolio.alhaj.model.Sura_Table;
import com.ixnolio.alhaj.source.db.QuranDB;

/**
 * Definition of source.db.QuranDB, written by hand in the shape of DBFlow's generated definitions.
 * The suras and aayas come prepackaged: on first open assets/QuranDB.db is copied in. The bookmarks
 * (QuranTag) live here too, beside the verses they point at, so a logout's reset of DB keeps them.
 */
public final class QuranDB_Database extends DatabaseDefinition {
  public QuranDB_Database(DatabaseHolder holder) {
    addModelAdapter(new Sura_Table(this), holder);
    addModelAdapter(new Aaya_Table(this), holder);
    addModelAdapter(new QuranTag_Table(this), holder);
    addQueryModelAdapter(new Part_QueryTable(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return QuranDB.class;
  }

  @Override
  public final String getDatabaseName() {
    return "QuranDB";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }
}
