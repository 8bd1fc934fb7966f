/*
 * Receives Firebase Cloud Messaging tokens and messages and turns them into local notifications or
 * scheduled alarms. A new token subscribes the news and general topics for the saved language and,
 * on Android O and later, creates the "News" and "Notification" channels that the two send methods
 * post to. Incoming messages take one of three paths: news-topic messages become a news
 * notification, other messages with a notification payload become a plain notification, and
 * data-only ritual messages with a future time are handed to setNotificationAlarm. That method
 * sets exact alarms that fire NotificationAlarm and also schedules a PrayerNotificationJob.
 */
package com.ixnolio.alhaj.service

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.FragmentsActivity
import com.ixnolio.alhaj.model.Notification
import com.ixnolio.alhaj.model.NotificationType
import com.ixnolio.alhaj.model.Topic
import com.ixnolio.alhaj.utils.Utils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class FirebaseInstanceIdService : FirebaseMessagingService() {
    override fun onNewToken(s: String) {
        super.onNewToken(s)

        //Subscribe to the topics in the saved language
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // The language falls back to "ar" when none is saved, and the same value is used for both
        // topics.
        Topic.newsTopic.subscribe(sp.getString("lang", "ar")!!)
        Topic.generalTopic.subscribe(sp.getString("lang", "ar")!!)


        // Channels exist only from API 26, and their ids must match the ids passed to
        // NotificationCompat.Builder in sendNewsNotification and sendNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "اشعارات الاخبار"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("News", name, importance)
            getSystemService(NotificationManager::class.java).createNotificationChannel(mChannel)

            val name2: CharSequence = "اشعارات التبليغات"
            val importance2 = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel2 = NotificationChannel("Notification", name2, importance2)
            getSystemService(NotificationManager::class.java).createNotificationChannel(mChannel2)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Messages from the news topic ("/topics/news.<lang>") are checked first, so they go to the
        // news channel even when they carry a notification payload.
        if (remoteMessage.from != null &&
                remoteMessage.from!!.startsWith("/topics/" + Topic.newsTopic.topic + ".")) {
            // News notifications are built from the data map alone, because the title is read from
            // its "title" entry.
            sendNewsNotification(remoteMessage.data)
        } else if (remoteMessage.notification != null) {
            sendNotification(remoteMessage.notification!!.title,
                    remoteMessage.notification!!.body,
                    remoteMessage.data)
        } else
            try {
                // A missing "type" gives null and skips the branch. A non-numeric one throws
                // NumberFormatException, which the catch below logs.
                if ((remoteMessage.data["type"]?.toInt()) == NotificationType.RITUALS.id) {
                    val scheduledAt = remoteMessage.data["scheduled_at"]
                    val title = remoteMessage.data["body"]
                    // A missing or malformed "scheduled_at" makes parse throw, and the catch logs
                    // it instead of crashing the service.
                    val date = LocalDateTime.parse(scheduledAt, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

                    //filter dates of future
                    if (date.isAfter(LocalDateTime.now())) {
                        val notification = Notification()
                        notification.text = (title)
                        notification.type = (NotificationType.RITUALS.id)
                        notification.typeName = ("RELIGION")

                        setNotificationAlarm(this, date, notification)
                    }
                }
            } catch (e: Exception) {
                Utils.logCrash(e)
            }
    }

    /**
     * Copies every data pair into the launch intent's extras so FragmentsActivity can read them,
     * and shows only a title with no body text.
     */
    private fun sendNewsNotification(data: Map<String, String>) {
        val b = Bundle()
        for (key in data.keys) {
            b.putString(key, data[key])
        }

        val title = b.getString("title")
        val intent = Intent(
                this,
                FragmentsActivity::class.java
        )
        intent.putExtras(b)
        // Masking with 0xfffffff keeps the low 28 bits of the clock, so the id always fits a
        // non-negative Int. It serves as both the PendingIntent request code and the notify id, so
        // two messages in the same millisecond share an id and the second replaces the first.
        val notification_id = (System.currentTimeMillis() and 0xfffffff).toInt()

        val pIntent = PendingIntent.getActivity(
                this,
                notification_id,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, "News")
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setContentIntent(pIntent)

        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notification_id /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Works like sendNewsNotification but posts to the "Notification" channel and takes title and
     * body from the message's notification payload. The data pairs still go into the intent
     * extras.
     */
    private fun sendNotification(title: String?, body: String?, data: Map<String, String>) {
        val b = Bundle()
        for (key in data.keys) {
            b.putString(key, data[key])
        }

        val intent = Intent(
                this,
                FragmentsActivity::class.java
        )
        intent.putExtras(b)
        val notification_id = (System.currentTimeMillis() and 0xfffffff).toInt()

        val pIntent = PendingIntent.getActivity(
                this,
                notification_id,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, "Notification")
                        .setSmallIcon(R.drawable.logo)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setContentIntent(pIntent)

        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notification_id /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Requires exact-alarm permission on API 31 and later. Without it, the method broadcasts an
     * action that leads to the alarm settings and returns without scheduling anything.
     */
    fun setNotificationAlarm(context: Context, data: LocalDateTime, notification: Notification) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE)

        if (alarmManager == null || alarmManager !is AlarmManager)
            return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            context.sendBroadcast(Intent("com.ixnolio.alhaj.START_ALARM_SETTING_ACTIVITY"))
            return
        }

        // The local date-time is read in the device's current zone, so the alarm fires at that
        // wall-clock time there.
        val millis = data
                .atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli()

        val counts = 2
        val bundle = Bundle()

        bundle.putString("title", notification.text)
        // Hour and minute are not zero-padded, so 09:05 becomes "9:5".
        bundle.putString("timeString", data.hour.toString() + ":" + data.minute.toString())
        bundle.putInt("time", millis.toInt())


        val broadcastIntent = Intent(context, NotificationAlarm::class.java)
        broadcastIntent.putExtras(bundle)
        // The request code is the notification id plus 113. FLAG_UPDATE_CURRENT replaces the
        // extras of an existing matching PendingIntent with this bundle.
        val pendingIntent = PendingIntent.getBroadcast(
                context,
                notification.id.plus(113),
                broadcastIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // setExactAndAllowWhileIdle, available from API 23, lets the alarm fire during Doze. Older
        // versions fall back to setExact.
        millis.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, it, pendingIntent)
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, it, pendingIntent)
            }
        }
        // With counts = 2, the loop sets the same PendingIntent at millis + 10000 and millis +
        // 20000, so time ends 20 s after the scheduled moment.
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
        // The delay is measured from now to the last alarm time. For an event 60 s ahead, time is
        // millis + 20000 and the delay is about 80000 ms.
        PrayerNotificationJob.scheduleJob(notification.typeName, (time - System.currentTimeMillis()), time)
    }

}
