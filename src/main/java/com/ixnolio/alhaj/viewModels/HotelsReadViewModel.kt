/*
 * Loads one hotel row from the local database by its id and publishes it through LiveData for
 * observers.
 */
package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.model.Hotel
import com.ixnolio.alhaj.model.Hotel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class HotelsReadViewModel: ViewModel(), Injectable {
    val hotel = MutableLiveData<Hotel>()
    /**
     * Must be set before loadHotel, which reads it when building the query.
     */
    var id = 0

    fun loadHotel() {
        SQLite.select().from(Hotel::class.java).where(Hotel_Table.id.eq(id)).async()
            .querySingleResultCallback { _, hotel -> this.hotel.value = hotel }
            .execute()
    }
}
