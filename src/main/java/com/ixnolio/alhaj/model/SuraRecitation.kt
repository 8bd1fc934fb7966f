/*
 * Database row linking a recitation type to a sura through a foreign key, with a download state
 * that is kept only in memory.
 */
package com.ixnolio.alhaj.model

import com.ixnolio.alhaj.utils.DownloadState
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.ForeignKey
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

@Table(name = "recitations", database = AppDatabase::class)
class SuraRecitation : BaseModel() {

    @PrimaryKey @Column
    var id: Int = 0

    @Column
    var recitationType: RecitationType? = null

    @ForeignKey
    var sura: Sura? = null


    /**
     * This field has no column annotation, so it is not written to the table and starts as NONE
     * each time a row is loaded.
     */
    var downloadState: DownloadState = DownloadState.NONE
}
