/*
 * Drives the app's background chains under Robolectric. A daily calculation sets one exact alarm
 * per prayer. Alarms start services that post a notice or start the athan player. Pushes reach the
 * Firebase service, and workers fetch ritual notices from the backend. Most tests move the default
 * time zone so the clock sits just before Fajr at Mecca. Each test then reads alarms and pending
 * intents from the shadows and compares the notifications before and after an action. restore
 * undoes the zone and the WorkManager delegate after each test.
 */
package com.ixnolio.alhaj.background

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.core.app.JobIntentService
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.evernote.android.job.JobManager
import com.evernote.android.job.v14.PlatformAlarmServiceExact
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.activities.FragmentsActivity
import com.ixnolio.alhaj.activities.MainActivity
import com.ixnolio.alhaj.service.FirebaseInstanceIdService
import com.ixnolio.alhaj.service.MediaPlayerService
import com.ixnolio.alhaj.service.NotificationAlarm
import com.ixnolio.alhaj.service.PrayerAlarm
import com.ixnolio.alhaj.service.PrayerShowNotification
import com.ixnolio.alhaj.service.PrayingDailyCalcService2
import com.ixnolio.alhaj.service.PrayingDayCalculateAlarm
import com.ixnolio.alhaj.service.t.SetTestNotificationService2
import com.ixnolio.alhaj.service.t.SetTextNotificationAlarm
import com.ixnolio.alhaj.service.t.ShowTestNotificationService
import com.ixnolio.alhaj.service.t.TextNotificationAlarm
import com.ixnolio.alhaj.utils.PrayerTimeType
import com.ixnolio.alhaj.utils.PrayerTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

/** The background jobs, driven as Android would: alarms fired, services and jobs run, pushes delivered. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    /**
     * The cast requires the manifest's application class to be HajApp.
     */
    private val app = RuntimeEnvironment.getApplication() as HajApp
    /**
     * The tests write keys here (athanSound, prayerTimeFajer, lat, lng) to steer the services
     * under test.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * This is the pattern of the scheduled_at values that pushes and backend notices carry.
     */
    private val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    @After
    fun restore() {
        // Clears the delegate set by workersFetchRitualNoticesAndSetTheirAlarms, so the next test
        // gets WorkManager's usual instance.
        WorkManagerImpl.setDelegate(null)
        // Null makes TimeZone.getDefault return the JVM's zone again, undoing wakeJustBeforeFajr.
        TimeZone.setDefault(null)
    }

    @Test
    fun prayerAlarmsAtStartPostTheNoticeOrPlayTheAthan() {
        // AlarmManager then reports exact alarms as allowed, so the app sets them without asking
        // the user.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Fajr is now two minutes away, so all six prayers of the day still lie ahead.
        wakeJustBeforeFajr()
        val main = AppRun.start(MainActivity::class.java)
        // The start set the daily alarm for PrayingDayCalculateAlarm (and sends it the broadcast), which queues the
        // calculation job; the host runs it.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms(main, PrayingDayCalculateAlarm::class.java.name).single().interval)
        // The calculation service is built directly and its work runs on the test thread.
        val calc = Robolectric.buildService(PrayingDailyCalcService2::class.java).create().get()
        calc.onHandleIntent(null)
        // Sorted by trigger time, so index 0 is Fajr.
        val alarms = alarms(calc, PrayerAlarm::class.java.name)
        assertEquals(listOf("FAJER", "DOHUR", "ASER", "SUNSET", "ALMAQRIB", "ISHA"),
            alarms.map { shadowOf(it.operation).savedIntent.getStringExtra("type") })

        // Fajr's alarm fires: its notice is posted, or the athan plays, and nothing for a prayer switched off.
        shadowOf(calc.getSystemService(AlarmManager::class.java)).fireAlarm(alarms[0])
        // Firing only sends the broadcast. The receiver starts PrayerShowNotification on the main
        // looper, and idling lets that run.
        AppRun.waitFor(200)
        val show = shadowOf(app).nextStartedService
        assertEquals(PrayerShowNotification::class.java.name, show.component!!.className)
        // The last argument of startCommand is the start id. Each run below uses a new one, as
        // repeated starts would.
        assertEquals(listOf("Fajr"), posted { Robolectric.buildService(PrayerShowNotification::class.java, show).create().startCommand(0, 1) })
        // With athanSound set to 1, the same intent starts the athan player instead.
        prefs.edit().putInt("athanSound", 1).commit()
        Robolectric.buildService(PrayerShowNotification::class.java, show).create().startCommand(0, 2)
        assertAthan("Fajr")
        // With the sound back to 0 and Fajr's own switch off, the same start posts nothing.
        prefs.edit().putInt("athanSound", 0).putBoolean("prayerTimeFajer", false).commit()
        assertEquals(listOf<String>(), posted { Robolectric.buildService(PrayerShowNotification::class.java, show).create().startCommand(0, 3) })
        // Removing the key brings back the switch's default; the android-job run below still
        // expects Fajr to be posted.
        prefs.edit().remove("prayerTimeFajer").commit()
        // An alarm delivered an hour late shows nothing, and the service stops itself.
        val late = Robolectric.buildService(PrayerShowNotification::class.java, Intent(show).putExtra("time", System.currentTimeMillis() - 3600000))
        assertEquals(listOf<String>(), posted { late.create().startCommand(0, 4) })
        assertTrue(shadowOf(late.get()).isStoppedBySelf)

        // The same prayer as an android-job job, run as its alarm would start it.
        val job = JobManager.instance().getAllJobRequestsForTag("FAJER").single()
        // The job's time extra must match the alarm's trigger time to within one second.
        assertTrue(abs(alarms[0].triggerAtTime - job.extras.getLong("time", 0)) < 1000)
        // Fajr was already posted above. Clearing makes the new notice raise the count that the
        // wait below watches.
        nm().cancelAll()
        assertEquals(listOf("Fajr"), posted {
            // Starts the android-job service as its exact alarm would, for this job's id.
            Robolectric.buildService(PlatformAlarmServiceExact::class.java, PlatformAlarmServiceExact.createIntent(app, job.jobId, null))
                .create().startCommand(0, 1)
            // The job runs off the main thread. The wait ends as soon as the count passes it, the
            // count taken before the action.
            AppRun.waitFor(3000) { notices().size > it }
        })
        // The daily recalculation job, tagged prayerDaily, is still scheduled afterwards.
        assertTrue(JobManager.instance().getAllJobRequestsForTag("prayerDaily").isNotEmpty())
    }

    @Test
    fun withoutExactAlarmPermissionTheAppAsks() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        wakeJustBeforeFajr()
        val main = AppRun.start(MainActivity::class.java)
        Robolectric.buildService(PrayingDailyCalcService2::class.java).create().get().onHandleIntent(null)
        AppRun.waitFor(300)
        // No prayer alarm is set without the permission.
        assertEquals(listOf<Any>(), alarms(app, PrayerAlarm::class.java.name))
        // The app shows a dialog instead; its positive button must open the system screen for
        // exact alarms.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.waitFor(200)
        // Reads the started activities until one has that settings action. The sequence ends at
        // null, so any returns false if none matches.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.action == Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM })
    }

    @Test
    fun pushMessagesArePostedOnTheirChannelsAndRitualsSetAnAlarm() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // No activity is started here. The host setup gives Firebase its app instance before the
        // service handles tokens and messages.
        AppRun.host()
        // Google Play services hands each push to the receiver the manifest declares for it.
        val delivery = app.packageManager.queryBroadcastReceivers(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName), 0)
        assertEquals("com.google.firebase.iid.FirebaseInstanceIdReceiver", delivery.single().activityInfo.name)
        val fcm = Robolectric.buildService(FirebaseInstanceIdService::class.java).create().get()
        // After a new token, both notification channels must exist.
        fcm.onNewToken("token-1")
        assertNotNull(nm().getNotificationChannel("News"))
        assertNotNull(nm().getNotificationChannel("Notification"))

        // The title and body come from the gcm.n. notification-payload keys, and type selects the
        // channel.
        fcm.onMessageReceived(push("from" to "/topics/general.ar", "gcm.n.e" to "1", "gcm.n.title" to "تبليغ",
            "gcm.n.body" to "موعد الحافلة", "type" to "Notification", "id" to "1"))
        val notice = notices().single { it.channelId == "Notification" }
        assertEquals(listOf("Notification", "تبليغ", "موعد الحافلة"), listOf(notice.channelId, title(notice), text(notice)))
        // In this push, title, type and id sit at the top level. The notice's content intent
        // carries the type and id to FragmentsActivity.
        fcm.onMessageReceived(push("from" to "/topics/news.ar", "title" to "خبر جديد", "type" to "News", "id" to "2"))
        val news = notices().single { it.channelId == "News" }
        assertEquals(listOf("News", "خبر جديد"), listOf(news.channelId, title(news)))
        val open = shadowOf(news.contentIntent).savedIntent
        assertEquals(listOf(FragmentsActivity::class.java.name, "News", "2"),
            listOf(open.component!!.className, open.getStringExtra("type"), open.getStringExtra("id")))

        // Nanoseconds are dropped so the formatted time matches the whole second it stands for.
        val at = LocalDateTime.now().plusMinutes(1).withNano(0)
        // A type 7 push with scheduled_at posts nothing at once; it sets a NotificationAlarm for
        // that moment.
        fcm.onMessageReceived(push("from" to "/topics/general.ar", "type" to "7", "body" to "طواف الوداع", "scheduled_at" to at.format(fmt)))
        val alarm = alarms(fcm, NotificationAlarm::class.java.name).single()
        // The body becomes the notice's text only when the alarm fires.
        assertEquals(listOf("طواف الوداع"), posted {
            shadowOf(fcm.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
            AppRun.waitFor(200)
        })
    }

    @Test
    fun workersFetchRitualNoticesAndSetTheirAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        wakeJustBeforeFajr()
        val at = LocalDateTime.now().plusHours(1).withNano(0)
        // Adds a type 7 ritual notice, due in one hour, to the backend's notifications so the
        // worker's fetch finds it. Its date is in seconds.
        AppRun.backend.d.getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"id": 9701, "text": "المبيت في منى", "to": "all", "type": 7, "typeName": "اشعارات عبادية", "lang": "ar", "date": ${System.currentTimeMillis() / 1000}, "scheduled_at": "${at.format(fmt)}"}"""))
        // WorkManager runs work in the app's default process, whose name Android gives the application; a fresh
        // WorkManager of the app's configuration stands for the new process (Robolectric keeps its singleton).
        app.applicationInfo.processName = app.packageName
        // From here until restore, WorkManager.getInstance returns this instance, which runs the
        // app's work.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration,
            WorkManagerTaskExecutor(app.workManagerConfiguration.taskExecutor), true))
        AppRun.start(MainActivity::class.java)
        // Running work is looked up through the same instance the app enqueues on.
        val running = { WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isNotEmpty() }
        // Waits up to ten seconds for the ritual alarm, all six prayer alarms, and no work left
        // running.
        AppRun.waitFor(10000) { alarms(app, NotificationAlarm::class.java.name).isNotEmpty() && alarms(app, PrayerAlarm::class.java.name).size == 6 && !running() }
        assertEquals(6, alarms(app, PrayerAlarm::class.java.name).size)
        val ritual = alarms(app, NotificationAlarm::class.java.name).first()
        assertEquals("المبيت في منى", shadowOf(ritual.operation).savedIntent.getStringExtra("title"))
        // With athanSound set to 2, the ritual alarm starts the athan player, titled with the
        // notice's text.
        prefs.edit().putInt("athanSound", 2).commit()
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(ritual)
        AppRun.waitFor(200)
        assertAthan("المبيت في منى")
    }

    @Test
    fun testNotificationChainPostsItsNotices() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Sets the chain's first periodic alarm; its receiver queues the setter job.
        SetTextNotificationAlarm.setAlarmPeriodic(app)
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarms(app, SetTextNotificationAlarm::class.java.name).single())
        AppRun.waitFor(200)
        // The receiver queues job 101 on JobScheduler, and SetTestNotificationService2 must run
        // it.
        assertEquals(SetTestNotificationService2::class.java.name,
            app.getSystemService(JobScheduler::class.java).getPendingJob(101).service.className)
        val setter = Robolectric.buildService(SetTestNotificationService2::class.java).create().get()
        // onHandleWork is protected, so the test calls it by reflection on the created service.
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(setter, Intent())
        val slots = alarms(setter, TextNotificationAlarm::class.java.name)
        // The setter must lay out at least twelve test slots.
        assertTrue(slots.size >= 12)
        // The last slot is the latest one after sorting.
        shadowOf(setter.getSystemService(AlarmManager::class.java)).fireAlarm(slots.last())
        AppRun.waitFor(200)
        val show = shadowOf(app).nextStartedService
        assertEquals(ShowTestNotificationService::class.java.name, show.component!!.className)
        val notice = posted { Robolectric.buildService(ShowTestNotificationService::class.java, show).create().startCommand(0, 1) }
        // single also requires that exactly one new notice was posted.
        assertTrue(notice.single()!!.startsWith("Test"))
    }

    /** Sets the device's zone (reset after each test) so that it is two minutes before today's Fajr at the stored location (Mecca). */
    private fun wakeJustBeforeFajr() {
        // Mecca's coordinates are stored as the raw bits of each Double in a Long preference.
        prefs.edit().putLong("lat", 21.4225.toRawBits()).putLong("lng", 39.8262.toRawBits()).commit()
        // Fajr's hours and minutes are local times at Mecca for today.
        val fajr = PrayerTimeUtils.getPrayerTimes(21.4225, 39.8262, Calendar.getInstance()).first { it?.prayerTimeType == PrayerTimeType.FAJER }
        // off is the zone offset in minutes that makes the local clock read Fajr minus two. For
        // example, Fajr at 5:20 gives 318; at 10:00 UTC (600), 318 - 600 = -282, and the double
        // modulo gives 1158.
        var off = ((fajr.hours * 60 + fajr.minutes - 2 - System.currentTimeMillis() / 60000 % 1440) % 1440 + 1440) % 1440
        // Offsets over 720 minutes are taken the other way round, so 1158 becomes -282, which is
        // GMT-04:42. The local clock then reads 600 - 282 = 318, which is 5:18.
        if (off > 720) off -= 1440
        // Builds a custom zone id such as GMT-04:42 from the sign, hours and minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (if (off < 0) "-" else "+") + "%02d:%02d".format(abs(off) / 60, abs(off) % 60)))
    }

    /**
     * Keeps the alarms whose PendingIntent targets the given receiver class and sorts them by
     * trigger time.
     */
    private fun alarms(context: Context, receiver: String) =
        shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == receiver }.sortedBy { it.triggerAtTime }

    private fun nm() = app.getSystemService(NotificationManager::class.java)

    /** The app's notifications (not chucker's), and the texts of those that [action] posts (given how many there were). */
    private fun notices() = shadowOf(nm()).allNotifications.filter { it.channelId in listOf("Prayer", "News", "Notification") }

    /**
     * Snapshots the notices and runs action with their count, so the action can wait for a new
     * one. Returns the texts of the notices that were not in the snapshot.
     */
    private fun posted(action: (Int) -> Unit): List<String?> {
        val before = notices()
        action(before.size)
        return notices().filter { it !in before }.map { text(it) }
    }

    private fun assertAthan(title: String) {
        // Takes the next started service, which must be the athan player's play request.
        val play = shadowOf(app).nextStartedService
        assertEquals(listOf(MediaPlayerService::class.java.name, "action_play", title),
            listOf(play.component!!.className, play.action, play.getStringExtra("title")))
    }

    /**
     * Builds a RemoteMessage from raw string pairs.
     */
    private fun push(vararg pairs: Pair<String, String>) = RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })
    private fun title(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
}
