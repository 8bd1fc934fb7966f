/*
 * DBFlow query-model adapter for QuranFragment.Part, a row made up of a sura id and name and an
 * aaya id and text. The static Property fields name those columns for queries built with DBFlow's
 * SQL language. newInstance creates an empty Part, and loadFromCursor copies one cursor row into
 * it by column name.
 */
package com.ixnolio.alhaj.fragments;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Part_QueryTable extends QueryModelAdapter<QuranFragment.Part> {
  public static final Property<Integer> suraId = new Property<Integer>(QuranFragment.Part.class, "suraId");

  public static final Property<String> suraName = new Property<String>(QuranFragment.Part.class, "suraName");

  public static final Property<Integer> aayaId = new Property<Integer>(QuranFragment.Part.class, "aayaId");

  public static final Property<String> aayaText = new Property<String>(QuranFragment.Part.class, "aayaText");

  public Part_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuranFragment.Part> getModelClass() {
    return QuranFragment.Part.class;
  }

  @Override
  public final QuranFragment.Part newInstance() {
    return new QuranFragment.Part();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, QuranFragment.Part model) {
    // Columns are read by name, so a missing column or a NULL value gives 0 for the ids and an
    // empty string for the texts instead of throwing.
    model.setSuraId(cursor.getIntOrDefault("suraId"));
    model.setSuraName(cursor.getStringOrDefault("suraName", ""));
    model.setAayaId(cursor.getIntOrDefault("aayaId"));
    model.setAayaText(cursor.getStringOrDefault("aayaText", ""));
  }
}
