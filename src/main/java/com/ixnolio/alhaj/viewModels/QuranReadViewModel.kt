/*
 * Holds the reading state for one sura: each new suraId value starts an asynchronous query for
 * every Aaya whose sura column matches it, and the callback sets the resulting list on verses.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Aaya
import com.ixnolio.alhaj.model.Aaya_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class QuranReadViewModel: ViewModel() {

    var suraId = MutableLiveData<Int>()
    /**
     * Not observed by this class; only suraId drives the verse query.
     */
    var aayaId = MutableLiveData<Int>()


    var verses = MediatorLiveData<List<Aaya>>()
    var selectedVerse: Aaya? = null

    init {
        // Reload the verses of the sura whenever the selected sura changes
        verses.addSource(suraId) { integer ->
            SQLite.select()
                .from(Aaya::class.java)
                .where(Aaya_Table.sura.eq(integer))
                .async().queryListResultCallback { transaction, tResult -> verses.setValue(tResult) }.execute()
        }
    }
}
