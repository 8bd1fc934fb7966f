package com.ixnolio.alhaj.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.alhaj.model.Health
import com.ixnolio.alhaj.model.Health_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

class HealthReadViewModel : ViewModel() {

    var id: Int = 0

    var fontSize: Int = 14

    var fontType: String = "fonts/NotoKufiArabic-Regular.ttf"

    private val health = MutableLiveData<Health>()

    fun getHealth(): LiveData<Health> = health

    /**
     * Set id first. The row arrives asynchronously into getHealth(); a missing row sends nothing.
     */
    fun loadHealth() {
        SQLite.select().from(Health::class.java)
            .where(Health_Table.id.eq(id))
            .async()
            .querySingleResultCallback { _, health -> health?.let { this.health.value = it } }
            .execute()
    }
}
