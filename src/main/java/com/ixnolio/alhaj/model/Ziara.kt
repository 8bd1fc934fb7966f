/*
 * Database row for a localized ziara text with a linked file, exposed through the DZ accessors.
 */
package com.ixnolio.alhaj.model

import android.webkit.URLUtil
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(name = "ziara", database = AppDatabase::class)
class Ziara : BaseModel(), DZ {
    @PrimaryKey @Column var id: Int = 0
    @Column var title: String = ""
    @Column var text: String = ""
    @Column var url: String = ""

    @Column var lang: String = ""

    override fun id(): Int = id

    override fun title(): String = title

    override fun text(): String = text

    override fun url(): String = url

    /**
     * Derives the file name from the url alone, with no content disposition or MIME type.
     */
    override fun fileName(): String = URLUtil.guessFileName(url, null, null)

    /**
     * Always reports parent 0 and type 2.
     */
    override fun parent(): Int = 0

    override fun type(): Int = 2
}
