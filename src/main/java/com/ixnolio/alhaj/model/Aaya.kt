package com.ixnolio.alhaj.model

/** A verse (table `aayas` of QuranDB): id is its index over the whole Quran, order its number in the sura. */
class Aaya() {
    var id: Int = 0
    var sura: Int = 0
    var order: Int = 0
    var text: String = ""
    var part: Int = 0
    var sajda: Int = 0

    constructor(id: Int) : this() {
        this.id = id
    }

    /** Verses are the same verse when their ids match, so a bare Aaya(id) finds it in a list. */
    override fun equals(other: Any?): Boolean = other is Aaya && other.id == id

    override fun hashCode(): Int = id
}
