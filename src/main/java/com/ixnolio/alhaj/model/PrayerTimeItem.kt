/*
 * Holds one prayer time, either as a given string or built from 24-hour hours and minutes.
 */
package com.ixnolio.alhaj.model

import com.ixnolio.alhaj.utils.PrayerTimeType

class PrayerTimeItem {
    val prayerTimeType: PrayerTimeType?
    val time: String
    var hours: Int = 0
    var hours12: Int = 0
    var minutes: Int = 0

    constructor(prayerTimeType: PrayerTimeType?, time: String) {
        this.prayerTimeType = prayerTimeType
        this.time = time
    }

    /**
     * Maps 24-hour hours to 1–12, so 0 gives 12, 12 gives 12 and 13 gives 1. Minutes are appended
     * unpadded, so 13 and 5 yield time "1:5".
     */
    constructor(prayerTimeType: PrayerTimeType, hours: Int, minutes: Int) : this(prayerTimeType, ((hours + 12 - 1) % 12 + 1).toString() + ":" + minutes) {
        this.hours = hours
        this.hours12 = (hours + 12 - 1) % 12 + 1
        this.minutes = minutes
    }

    fun arabicAmPm(): String = time.replace("AM","ص").replace("PM","م")

    companion object
}
