package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

/** A branch office with its place on the map. */
class OfficeBranch : BaseModel() {
    var id: Int = 0
    var title: String = ""
    var address: String = ""
    var phone: String = ""
    var lat: Double = 0.0
    var lng: Double = 0.0
}
