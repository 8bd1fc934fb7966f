/*
 * DBFlow model for one ritual that holds nullable text sections, each paired with its own list of
 * attachment strings, plus an optional Attachments object.
 */
package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

class Ritual : BaseModel() {
    var id: Int = 0
    var type: Int = 0
    var title: String = ""
    var subtitle: String? = ""
    var details: String? = ""
    var wajibat: String? = ""
    var mustahbat: String? = ""
    var mahdhurat: String? = ""
    var ashuat: String? = ""
    var ahkam: String? = ""
    var hasAshwat: Boolean = false
    var lang: String = ""

    var detailsAttachments: List<String> = listOf()
    var wajibatAttachments: List<String> = listOf()
    var mustahbatAttachments: List<String> = listOf()
    var mahdhuratAttachments: List<String> = listOf()
    var ashuatAttachments: List<String> = listOf()
    var ahkamAttachments: List<String> = listOf()
    var attachments: Attachments? = null

    /**
     * Returns the stored flag only, whatever ashuat or ashuatAttachments contain.
     */
    fun isHasAshwat(): Boolean = hasAshwat

}
