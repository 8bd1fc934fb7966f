package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

/** A Hajj company; content is HTML, myRating the rating this user sent. */
class Company : BaseModel() {
    var id: Int = 0
    var name: String? = null
    var managerName: String? = null
    var content: String? = null
    var address: String? = null
    var rating: Float = 0f
    var myRating: Float = 0f
    var Lat: Double = 0.0
    var lon: Double = 0.0
    var year: Int = 0
}
