/*
 * DBFlow model that links a sura and an aaya, both null until set.
 */
package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

class QuranTag : BaseModel() {
    var sura: Sura? = null
    var aaya : Aaya? = null
}
