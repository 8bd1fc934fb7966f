package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

/** A hotel; images is a JSON array of file names kept as text, lat and lon are text too. */
class Hotel : BaseModel() {
    var id: Int = 0
    var title: String? = null
    var address: String? = null
    var type: Int = 0
    var year: Int = 0
    var images: String = ""
    var lat: String = ""
    var lon: String = ""
}
