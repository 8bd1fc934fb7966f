/*
 * Deprecated JobIntentService that schedules notification alarms for the day's prayer times. Each
 * piece of work runs calculate, which reads the saved coordinates, computes prayer times for the
 * current date and sets an alarm for each qualifying time through PrayerTimeUtils.
 */
package com.ixnolio.alhaj.service

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

import androidx.core.app.SafeJobIntentService2

import com.ixnolio.alhaj.utils.PrayerTimeType
import com.ixnolio.alhaj.utils.PrayerTimeUtils

import java.util.Calendar

@Deprecated("replaced with worker")
class PrayingDailyCalcService2 : SafeJobIntentService2() {

    override fun onHandleWork(intent: Intent) {
        onHandleIntent(intent)
    }

    fun onHandleIntent(intent: Intent?) {
        calculate(this)
    }

    companion object {

        /**
         * The nextDay flag schedules every returned prayer time.
         */
        fun calculate(context: Context, nextDay: Boolean = false) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)

            // Coordinates are stored as the raw bits of a double
            val lat = sp.getLong("lat", 0L)
            val lng = sp.getLong("lng", 0L)
            // When no coordinates are saved, both values default to 0, and the method returns
            // without scheduling anything.
            if (lat == 0L || lng == 0L) return

            val cal = Calendar.getInstance()
            val times = PrayerTimeUtils.getPrayerTimes(Double.fromBits(lat), Double.fromBits(lng), cal)

            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val minute = cal.get(Calendar.MINUTE)
            if (nextDay) cal.add(Calendar.DAY_OF_YEAR, 1)

            for (item in times) {
                if (item == null) continue

                // && binds tighter than ||, so nextDay alone qualifies every item, SUNRISE
                // included. Otherwise only later non-SUNRISE times qualify: at 13:20, a 13:45 item
                // is set and a 13:10 item is skipped.
                if (nextDay ||
                        (item.hours > hour || (item.hours == hour && item.minutes > minute)) &&
                        item.prayerTimeType != PrayerTimeType.SUNRISE) {
                    PrayerTimeUtils.setNotificationAlarm(context,
                            item.hours,
                            item.minutes,
                            item.prayerTimeType)
                }
            }

        }
    }

}
