package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

/** A notification; date is epoch seconds, scheduled_at "yyyy-MM-dd HH:mm:ss" (type 7, rituals). */
class Notification : BaseModel() {
    var id: Int = 0
    var text: String? = null
    var senderType: String? = null
    var to: String? = null
    var sender: String = ""
    var type: Int = 0
    var typeName: String = ""
    var year: Int = 0
    var trimmed: Boolean = false
    var date: Int = 0
    var lang: String = ""
    var scheduled_at: String = ""

    fun isTrimmed(): Boolean = trimmed
}
