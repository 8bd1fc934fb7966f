/*
 * Exposes Quran index data to the UI as LiveData. All suras are queried asynchronously once at
 * construction, parts are built by a grouped join query, and tags are queried again on each
 * request. The chosen recitation type lives in SharedPreferences under "Qreader": it is read once
 * when the view model is created and written back on every assignment, so the stored value and the
 * property stay in step.
 */
package com.ixnolio.alhaj.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.fragments.QuranFragment
import com.ixnolio.alhaj.model.Aaya
import com.ixnolio.alhaj.model.Aaya_Table
import com.ixnolio.alhaj.model.QuranTag
import com.ixnolio.alhaj.model.RecitationType
import com.ixnolio.alhaj.model.Sura
import com.ixnolio.alhaj.model.Sura_Table
import com.ixnolio.alhaj.source.db.QuranDB
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import javax.inject.Inject

class QuranViewModel @Inject constructor(
    val sharedPreferences: SharedPreferences
) : ViewModel() {
    val suras = MutableLiveData<List<Sura>>()
    private val parts = MutableLiveData<List<QuranFragment.Part>>()
    private val tags = MutableLiveData<List<QuranTag>>()

    /**
     * Falls back to recitation type id 1 when nothing is stored under "Qreader"; the setter writes
     * back to the same key.
     */
    var recitationType: RecitationType = RecitationType.getById(sharedPreferences.getInt("Qreader", 1))
        set(value) {
            field = value
            sharedPreferences.edit().putInt("Qreader", field.id).apply()
        }
    init {
        SQLite.select().from(Sura::class.java).async().queryListResultCallback { transaction, tResult -> suras.setValue(tResult) }.execute()
    }
    fun getParts(): LiveData<List<QuranFragment.Part>> {
        // One entry per part: the first sura and verse where the part begins
        if (parts.value == null)
            FlowManager.getDatabase(QuranDB::class.java).let {
                it.beginTransactionAsync {
                    // The aliases suraId, suraName, aayaId and aayaText are what queryCustomList
                    // maps onto QuranFragment.Part, so renaming a column alias or a Part field
                    // breaks the mapping.
                    val list = SQLite.select(
                        Method.min(Sura_Table.id).`as`("suraId"),
                        Sura_Table.name.`as`("suraName"),
                        Aaya_Table.index.`as`("aayaId"),
                        Aaya_Table.text.`as`("aayaText")
                    ).from(Sura::class.java)
                        .innerJoin(Aaya::class.java)
                        .on(Aaya_Table.sura.withTable().eq(Sura_Table.id.withTable()))
                        .groupBy(Aaya_Table.part)
                        .queryCustomList(QuranFragment.Part::class.java)
                    // postValue is used because the transaction body runs on DBFlow's background
                    // transaction queue, not the calling thread.
                    parts.postValue(list)
                }.build().execute();
            }
        return parts
    }

    fun getTags(): LiveData<List<QuranTag>> {
        // Unlike getParts, this queries on every call and replaces the tags value when the
        // callback fires; callers always get the same LiveData instance.
        SQLite.select()
            .from(QuranTag::class.java)
            .async()
            .queryListResultCallback { transaction, tResult -> tags.value = (tResult) }.execute();
        return tags
    }

}
