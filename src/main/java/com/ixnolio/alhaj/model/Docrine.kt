/*
 * A BaseModel record with an id, a name and a list of RitualType.
 */
package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

class Docrine : BaseModel() {
    var id: Int = 0
    var name: String = ""

    var types: List<RitualType> = listOf()

}
