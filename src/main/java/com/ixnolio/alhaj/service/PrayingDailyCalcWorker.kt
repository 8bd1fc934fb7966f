/*
 * Schedules device alarms for upcoming prayer times and for ritual notifications stored in the
 * local database. Once schedule() has enqueued the worker, WorkManager runs it every six hours.
 * doWork calls calculate, which reads the saved coordinates and asks PrayerTimeUtils for the day's
 * prayer times. It passes the later ones to PrayerTimeUtils.setNotificationAlarm, then loads
 * notifications from NotificationRepository and hands each to setNotificationAlarm here. That
 * method wraps one notification in a broadcast PendingIntent for NotificationAlarm, registers it
 * with AlarmManager and then schedules PrayerNotificationJob.
 */
package com.ixnolio.alhaj.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.log
import com.ixnolio.alhaj.model.Notification
import com.ixnolio.alhaj.repo.NotificationRepository
import com.ixnolio.alhaj.utils.DateUtils
import com.ixnolio.alhaj.utils.PrayerTimeType
import com.ixnolio.alhaj.utils.PrayerTimeUtils

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PrayingDailyCalcWorker @Inject constructor(
    val appContext: Context,
    workerParams: WorkerParameters,
    val repository: NotificationRepository,
) : Worker(appContext, workerParams) {

    /**
     * Always reports success, so WorkManager never retries, even when no coordinates are stored
     * and nothing gets scheduled.
     */
    override fun doWork(): Result {

        calculate(appContext)
        return Result.success()
    }

    /**
     * With nextDay true, every returned prayer time is scheduled, sunrise included; otherwise only
     * non-sunrise times strictly after the current minute are.
     */
    fun calculate(context: Context, nextDay: Boolean = false) {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // coordinates are stored as the raw bits of a Double
        val latitude = prefs.getLong("lat", 0)
        val longitude = prefs.getLong("lng", 0)

        // A missing preference reads as the default 0, so unless both coordinates are stored the
        // method schedules nothing.
        if (latitude != 0L && longitude != 0L) {

            val calendar: Calendar = Calendar.getInstance()
            val prayerTimes =
                PrayerTimeUtils.getPrayerTimes(Double.fromBits(latitude), Double.fromBits(longitude), calendar)

            // The hour and minute are read before any day shift. At 13:45, for example, a prayer
            // at 13:50 is scheduled, while one at 13:45 or 12:30 is skipped.
            val currentHours = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)

            if (nextDay) calendar.add(Calendar.DAY_OF_YEAR, 1)
            prayerTimes?.forEach { prayerTimeItem ->
                prayerTimeItem?.let {
                    if (nextDay || (
                                (it.hours > currentHours || (it.hours == currentHours && it.minutes > currentMinute))
                                        && it.prayerTimeType != PrayerTimeType.SUNRISE)
                    ) PrayerTimeUtils.setNotificationAlarm(context, it.hours, it.minutes, it.prayerTimeType)
                }

            }

            val list = repository.getRitualNotificationsFromDB()

            list.forEach {

                // Each scheduled_at must match the pattern exactly; any other form makes parse
                // throw, and the remaining notifications are not scheduled.
                val scheduledAt = LocalDateTime.parse(it.scheduled_at, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

                setNotificationAlarm(appContext, scheduledAt, it)
            }


        }

    }

    companion object {

        /**
         * KEEP leaves an already enqueued work of this name untouched, so calling schedule again
         * does not restart the six-hour period.
         */
        fun schedule() {
            WorkManager.getInstance(HajApp.instance).enqueueUniquePeriodicWork("PrayingDailyCalcWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<PrayingDailyCalcWorker>(6, TimeUnit.HOURS).build())

        }
    }

    fun setNotificationAlarm(context: Context, data: LocalDateTime, notification: Notification) {

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return

        // From Android 12, exact alarms need the user's permission; without it a broadcast is sent
        // instead and nothing is scheduled for this notification.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // احصل على إذن جديد
            context.sendBroadcast(Intent("com.ixnolio.alhaj.START_ALARM_SETTING_ACTIVITY"))
            return
        }

        // The local date-time is read in the device's default time zone to get epoch milliseconds.
        val milliSeconds1 = data.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        val bundle = Bundle().apply {
            putString("title", notification.text)
            putString("timeString", "${data.hour}:${data.minute}")
            putInt("time", milliSeconds1.toInt())
        }
        val intent = Intent(context, NotificationAlarm::class.java).apply {
            putExtras(bundle)
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The request code is the notification id plus 114, so each id gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same id.
        val pendingIntent = PendingIntent.getBroadcast(context,
            notification.id + 114,
            intent,
            flags
        )
        log("notification alarm set ${DateUtils.formatDateAndTime(milliSeconds1 / 1000)}  $milliSeconds1  ", false)
        // the same alarm is set three times, 10 seconds apart
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6 and later, setExactAndAllowWhileIdle lets the alarm fire during Doze;
            // older versions use setExact.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, milliSeconds1, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, milliSeconds1, pendingIntent)
        }
        var milliseconds = milliSeconds1 + 10000
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntent)
        }
        milliseconds += 10000
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntent)
        }
        // The job's delay runs to the third time, which is 20 seconds after the requested one.
        PrayerNotificationJob.scheduleJob(notification.typeName, milliseconds - System.currentTimeMillis(), milliseconds)

    }
}
