/*
 * DBFlow model for a ritual type whose toString returns its name, so the name serves as its
 * display text.
 */
package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

class RitualType : BaseModel() {
    var id: Int = 0
    var doctrine_id: Int = 0
    var name: String = ""
    var fadila: String = ""
    var start: String = ""
    var end: String = ""
    var details: String = ""
    var lang: String = ""

    override fun toString(): String {
        return name
    }
}
