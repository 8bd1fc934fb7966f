package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

/** A sura (table `suras` of QuranDB); verses is its verse count. */
class Sura() : BaseModel() {
    var id: Int = 0
    var name: String = ""
    var page: Int = 0
    var verses: Int = 0

    constructor(id: Int) : this() {
        this.id = id
    }
}
