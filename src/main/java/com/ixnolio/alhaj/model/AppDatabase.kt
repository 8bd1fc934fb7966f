package com.ixnolio.alhaj.model

/** The database named in the models' @Table annotations is the app's database, source.db.DB. */
typealias AppDatabase = com.ixnolio.alhaj.source.db.DB
