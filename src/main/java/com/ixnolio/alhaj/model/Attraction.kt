/*
 * A BaseModel record with a numeric id and type, text fields, a language tag and string
 * attachments.
 */
package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

class Attraction : BaseModel() {
    var id: Int = 0
    var type: Int = 0
    var title: String = ""
    var detail: String = ""
    var image: String = ""
    var lang: String = ""
    var attachments: List<String> = listOf();
}
