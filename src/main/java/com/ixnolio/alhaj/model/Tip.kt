/*
 * Database row for a localized tip, with a title, content and language.
 */
package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(name = "tips", database = AppDatabase::class)
class Tip : BaseModel() {
    @PrimaryKey @Column var id: Int = 0
    @Column var title: String = ""
    @Column var content: String = ""
    @Column var lang: String = ""
    /**
     * Returns only the title, so any adapter that relies on toString shows the tip's title.
     */
    override fun toString(): String {
        return title
    }
}
