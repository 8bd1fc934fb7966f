package com.ixnolio.alhaj.model

import com.raizlabs.android.dbflow.structure.BaseModel

class Office : BaseModel() {
    var id: Int = 0
}
