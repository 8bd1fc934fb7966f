/*
 * Loads one Attraction row from the local DBFlow database by id and exposes it through LiveData,
 * together with the reader's font size and font file settings.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Attraction
import com.ixnolio.alhaj.model.Attraction_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class AttractionReadViewModel : ViewModel() {

    var id: Int = 0

    val attraction = MutableLiveData<Attraction>()

    var fontSize: Int = 14

    var fontType: String = "fonts/NotoKufiArabic-Regular.ttf"

    /**
     * Set id before calling; the query runs asynchronously and the callback assigns
     * attraction.value, so a missing row yields null.
     */
    fun get() {
        SQLite.select().from(Attraction::class.java)
                .where(Attraction_Table.id.eq(id))
                .async()
                .querySingleResultCallback { transaction, attraction -> this.attraction.value = attraction }
                .execute()
    }

}
