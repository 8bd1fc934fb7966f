package com.ixnolio.alhaj.model

import com.google.gson.annotations.JsonAdapter
import com.ixnolio.alhaj.utils.IntToBooleanAdapter
import com.raizlabs.android.dbflow.structure.BaseModel

/** A lost pilgrim reported to a campaign; time and foundDate are epoch seconds. */
class LostItem : BaseModel() {
    var id: Int = 0
    var hajId: Int = 0
    var name: String? = null
    var englishName: String? = null
    var campaignId: Int = 0
    var time: Long = 0

    /** Sent by the server as 1 or 0. */
    @JsonAdapter(IntToBooleanAdapter::class)
    var found: Boolean = false
    var foundDate: Long = 0
    var passportNumber: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var year: Int = 0

    fun isFound(): Boolean = found
}
