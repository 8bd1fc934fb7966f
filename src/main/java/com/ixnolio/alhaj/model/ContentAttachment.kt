/*
 * A BaseModel record tying a file name to a content id. fileType defaults to "image" and is read
 * from the JSON key file_type, type defaults to 1, and fileName stays null unless the two-argument
 * constructor sets it.
 */
package com.ixnolio.alhaj.model

import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.structure.BaseModel

class ContentAttachment : BaseModel {
    var id: Int = 0
    var contentId: Int = 0
    @SerializedName("file_type")
    var fileType: String = "image"

    var fileName: String? = null

    var type: Int = 1


    constructor() : super()
    constructor(contentId: Int, fileName: String) : super() {
        this.contentId = contentId
        this.fileName = fileName
    }
}
