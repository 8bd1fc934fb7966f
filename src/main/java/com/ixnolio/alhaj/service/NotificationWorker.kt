/*
 * Periodic WorkManager job that refreshes ritual notifications once a day and sets alarms for
 * them. schedule enqueues a unique daily request. doWork syncs from the repository, then reads the
 * stored notifications and passes each one to setNotificationAlarm, which uses the same alarm and
 * job scheduling as the Firebase service.
 */
package com.ixnolio.alhaj.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.model.Notification
import com.ixnolio.alhaj.repo.NotificationRepository
import com.ixnolio.alhaj.response.State

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * The repository arrives through the injected constructor, so WorkManager must be configured with
 * a factory that can supply it.
 */
class NotificationWorker @Inject constructor(val appContext: Context,
                                              workerParams: WorkerParameters,
                                              val repository: NotificationRepository)
    : Worker(appContext, workerParams) {
    companion object {
        /**
         * KEEP leaves an existing request alone, so repeated calls don't restart the daily period.
         */
        fun schedule() {
            // One day is the repeat interval, and WorkManager decides the exact run time within
            // each period.
            val periodicCalcRequest = PeriodicWorkRequest.Builder(NotificationWorker::class.java,
                    1, TimeUnit.DAYS)
                    .build()

            WorkManager.getInstance(HajApp.instance).enqueueUniquePeriodicWork(
                    "NotificationWorker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    periodicCalcRequest)

        }
    }

    /**
     * Alarms are set only after a successful sync. Any other state returns retry, so WorkManager
     * runs the job again with backoff.
     */
    override fun doWork(): Result {
        if (repository.getRitualNotificationsSync().state == State.SUCCESS) {
            // Every stored notification is scheduled, with no future-date check in this method.
            repository.getRitualNotificationsFromDB().forEach { notification ->
                val date = LocalDateTime.parse(notification.scheduled_at, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                setNotificationAlarm(appContext, date, notification)
            }
            return Result.success()
        }
        return Result.retry()


    }

    /**
     * Matches FirebaseInstanceIdService.setNotificationAlarm step for step: the exact-alarm
     * permission check, the request code of id plus 113, a first alarm at millis, and two more 10
     * s apart.
     */
    fun setNotificationAlarm(context: Context, data: LocalDateTime, notification: Notification) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE)

        if (alarmManager == null || alarmManager !is AlarmManager)
            return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            context.sendBroadcast(Intent("com.ixnolio.alhaj.START_ALARM_SETTING_ACTIVITY"))
            return
        }

        val millis = data
                .atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli()

        val counts = 2
        val bundle = Bundle()

        bundle.putString("title", notification.text)
        bundle.putString("timeString", data.hour.toString() + ":" + data.minute.toString())
        bundle.putInt("time", millis.toInt())


        val broadcastIntent = Intent(context, NotificationAlarm::class.java)
        broadcastIntent.putExtras(bundle)
        val pendingIntent = PendingIntent.getBroadcast(
                context,
                notification.id.plus(113),
                broadcastIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        millis.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, it, pendingIntent)
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, it, pendingIntent)
            }
        }
        var time = millis
        for (i in 1..counts) {
            time += 10000
            time.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, it, pendingIntent)
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, it, pendingIntent)
                }
            }

        }
        // The job's delay runs to the last alarm at millis + 20000.
        PrayerNotificationJob.scheduleJob(notification.typeName, (time - System.currentTimeMillis()), time)
    }


}
