/*
 * A BaseModel record with a title, content, a nullable url_youtube and string attachments.
 */
package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

class Health : BaseModel() {
    var id:Int=0
    var title:String=""
    var content:String=""
    var url_youtube:String?=""
    var attachments: List<String> = listOf();

}
