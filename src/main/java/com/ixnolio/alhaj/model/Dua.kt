/*
 * A BaseModel item that implements DZ by returning its own fields, always reports type 1, and
 * guesses its file name from url. Items can be linked into a tree through addChild, while parent
 * is held as a separate stored id.
 */
package com.ixnolio.alhaj.model

import android.webkit.URLUtil
import com.raizlabs.android.dbflow.structure.BaseModel

class Dua : BaseModel(), DZ {
    override fun id(): Int {
        return id
    }

    override fun title(): String? {
        return title
    }

    override fun text(): String? {
        return text
    }

    override fun url(): String ?{
        return url
    }

    override fun fileName(): String {
        return URLUtil.guessFileName(url,null,null)
    }

    override fun parent(): Int {
        return parent
    }

    override fun type(): Int {
        return 1
    }

    var id: Int = 0
    var parent: Int = 0
    var title: String = ""
    var text: String = ""
    var url: String = ""
    var lang:String = ""


    /**
     * Filled only through addChild. Nothing here checks that a child's parent field matches this
     * item's id.
     */
    val children:MutableList<Dua> = mutableListOf<Dua>()

    fun addChild(child:Dua)
    {
        children.add(child)
    }
}
