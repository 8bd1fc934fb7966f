/*
 * A BaseModel record holding an id plus one string per contact channel, such as email, phone and
 * messaging services, each empty by default.
 */
package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

class ContactItem : BaseModel() {
    var id:Int=0
    var email:String=""
    var phone:String=""
    var facebook:String=""
    var instagram:String=""
    var telegram:String=""
    var whatsapp:String=""
    var viber:String=""
    var youtube:String=""
}
