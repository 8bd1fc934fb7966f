/*
 * Runs the main screen's jobs through MainActivity: the minute clock and hajj-day countdown, the
 * notification warning, location and prayer times, the sheet and drawer links, login and logout,
 * an expired stored login, the language switch and settings. The helpers share the main looper.
 * tap idles it after a click, openDrawer draws frames while time advances, pick clicks a row in
 * the newest dialog's list, and login fills the login dialog. Backend data, failures and the
 * default preferences are shared between tests, so tests that change the backend restore it in
 * finally blocks.
 */
package com.ixnolio.alhaj.main

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ListView
import android.widget.TextView
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import com.google.gson.JsonArray
import com.google.firebase.messaging.FirebaseMessaging
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.FragmentsActivity
import com.ixnolio.alhaj.activities.MainActivity
import com.ixnolio.alhaj.model.Topic
import com.ixnolio.alhaj.utils.DateUtils
import com.ixnolio.alhaj.utils.PrayerTimeType
import com.ixnolio.alhaj.utils.PrayerTimeUtils
import com.ixnolio.alhaj.widgets.PrayerTimesLayout
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.Calendar

/** The main screen's jobs, run from MainActivity as a user would. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    /**
     * These are getters, so each access reaches the current test's application rather than a
     * captured one.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun start(): MainActivity {
        // The 500 ms wait gives the startup work time to run before the test looks at the screen.
        return AppRun.start(MainActivity::class.java).also { AppRun.waitFor(500) }
    }

    /** A tap, then the main looper runs what it posted (ButterKnife turns its click debounce back on there). */
    private fun View.tap() { performClick(); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Advances the main looper clock, running any tasks due in that time, such as the clock's
     * minute tick.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The drawer slides in as frames are drawn. */
    private fun openDrawer(a: MainActivity) {
        a.menuIcon.tap()
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        // Twenty steps of 50 ms give one second of looper time, with a draw after each step so the
        // drawer's frame-driven slide completes.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); a.window.decorView.draw(Canvas(bitmap)) }
    }

    /**
     * A depth-first search returns the first ListView in the view tree, or null if there is none.
     */
    private fun list(v: View): ListView? = v as? ListView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /** Clicks the row showing [text] in the list of the dialog on top. */
    private fun pick(text: String) {
        val lv = list(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // Rows are matched by the adapter item's toString(), and the first match is clicked. first
        // throws if no row shows the text.
        shadowOf(lv).performItemClick((0 until lv.adapter.count).first { lv.adapter.getItem(it).toString() == text })
        AppRun.waitFor(300)
    }

    /**
     * Chooses the account-type radio, fills the passport and, if given, the password, then taps
     * the button. The wait ends when the dialog closes or any toast appears. The dialog is
     * returned so callers can tell success (not showing) from refusal.
     */
    private fun login(passport: String, type: Int, password: String? = null, wait: Long = 8000) =
        ShadowDialog.getLatestDialog().apply {
            findViewById<View>(type).tap()
            findViewById<EditText>(R.id.editText).setText(passport)
            password?.let { findViewById<EditText>(R.id.passwordText).setText(it) }
            findViewById<View>(R.id.button).tap()
            AppRun.waitFor(wait) { !isShowing || ShadowToast.getTextOfLatestToast() != null }
        }

    /**
     * Lists the names of Topic rows marked subscribed in the local database.
     */
    private fun subscribed() = SQLite.select().from(Topic::class.java).queryList().filter { it.subscribed }.map { it.topic }

    @Test
    fun clockTicksEachMinuteAndCountdownStaysHiddenWhenHajjDayFailsOrHasPassed() {
        // The original hajjDays value is saved so the finally block can put it back.
        val days = AppRun.backend.d.get("hajjDays")
        AppRun.backend.failing.add("settings/hajj_day")
        try {
            val a = start()
            AppRun.waitFor(1000)
            assertFalse(a.hajjDay.isShown || a.hajjDayLabel.isShown)
            // Clearing the text proves that the time shown after 60 s was written by a tick.
            a.timeView.text = ""
            idle(60)
            assertEquals(DateUtils.formatTime(Calendar.getInstance()), a.timeView.text.toString())
            AppRun.backend.failing.remove("settings/hajj_day")
            // A past date must also keep the countdown hidden.
            AppRun.backend.d.add("hajjDays", JsonArray().apply { add("2020-07-30") })
            val b = AppRun.start(MainActivity::class.java)
            AppRun.waitFor(1000)
            assertFalse(b.hajjDay.isShown || b.hajjDayLabel.isShown)
        } finally {
            AppRun.backend.failing.remove("settings/hajj_day")
            AppRun.backend.d.add("hajjDays", days)
        }
    }

    @Test
    fun deniedNotificationPermissionAtStartShowsTheWarning() {
        AppRun.checkActivities()
        val a = start()
        AppRun.answerPermission(a, grant = false)
        assertTrue(AppRun.texts(a.window.decorView).contains("تحتاج الى تشغيل الاشعارات الخاصة بهذا التطبيق"))
    }

    @Test
    fun locationFixIsStoredAndRetryReloads() {
        val a = start()
        val p = a.mainViewFooter.prayerTimesLayout
        assertTrue(p.title.isShown && p.location.isShown)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        p.location.tap()
        // 31 seconds of looper time pass with no fix, and the error label is then expected.
        idle(31) // no fix comes
        assertTrue(p.errorLabel.isShown)
        p.retryButton.tap()
        // Retry hides the button while a new fix is awaited.
        assertFalse(p.retryButton.isShown)
        shadowOf(a.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 33.3152; longitude = 44.3661 })
        AppRun.waitFor(300)
        val times = PrayerTimeUtils.getPrayerTimesMap(33.3152, 44.3661)
        assertFalse(p.title.isShown || p.location.isShown)
        assertEquals(times[PrayerTimeType.FAJER]!!.arabicAmPm(), p.fajer.text.toString())
        assertEquals(PrayerTimesLayout.findNextClosestTime(times.values.toList())!!.arabicAmPm(), p.nextPrayer.text.toString())
        // A fresh activity uses the stored fix, so it skips the location prompt and shows the same
        // isha time.
        val again = AppRun.start(MainActivity::class.java).mainViewFooter.prayerTimesLayout
        assertFalse(again.title.isShown)
        assertEquals(p.isha.text, again.isha.text)
    }

    @Test
    fun sheetDrawerAndSettingsIconOpenTheirSections() {
        val a = start()
        openDrawer(a)
        val grid = a.findViewById<GridLayout>(R.id.sheetGrid)
        val drawer = listOf(R.id.notifications, R.id.quran, R.id.compass, R.id.companies, R.id.barcode, R.id.contactOffices,
            R.id.religiousMatters, R.id.exchange, R.id.contactUs, R.id.aboutApplication, R.id.share)
        // Taps every sheet cell, then each drawer entry, then the settings icon. FragmentsActivity
        // launches are started to read their title and then finished. Intents with no component
        // are shown as the action plus the wrapped intent's action. Anything else is shown by its
        // short class name. The settings icon has no text, so it is labelled ⚙.
        val opened = ((0 until grid.childCount).map { grid.getChildAt(it) } + drawer.map { a.findViewById(it) } + a.settingIcon).map { v ->
            v.tap()
            val next = shadowOf(a).nextStartedActivity
            "${(v as? TextView)?.text ?: "⚙"}: " + when (next.component?.className) {
                FragmentsActivity::class.java.name -> (AppRun.start(FragmentsActivity::class.java, next)).run { finish(); titleTextView.text }
                null -> next.action + " " + next.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.action
                else -> next.component!!.shortClassName
            }
        }
        // The first 15 entries come from the sheet, the next 11 from the drawer and the last from
        // the settings icon.
        assertEquals(listOf("الإشعارات: الإشعارات", "المناسك: المناسك", "الأخبار: الأخبار", "القرآن الكريم: .activities.QuranActivity",
            "المعالم: المعالم", "الإرشادات: الإرشادات", "القبلة: .activities.CompassActivity", "أوقات الصلاة: أوقات الصلاة",
            "الأدعية والزيارات: .activities.DuasActivity", "الفنادق: الفنادق", "حالة التأشيرة: حالة التأشيرة", "الخرائط: الخرائط",
            "المفقودون: المفقودون", "صحة الحاج: صحة الحاج", "الشكاوى: الشكاوى",
            "الإشعارات: الإشعارات", "القرآن الكريم: .activities.QuranActivity", "اتجاه القبلة: .activities.CompassActivity",
            "الشركات المعتمدة: الشركات", "قارئ الرمز: .activities.BarcodeActivity", "مكاتب الهيئة: مكاتب الهيئة",
            "المسائل الشرعية: المسائل الشرعية", "تحويل العملات: تحويل العملات", "اتصل بنا: اتصل بنا", "حول التطبيق: حول التطبيق",
            "مشاركة التطبيق: android.intent.action.CHOOSER android.intent.action.SEND", "⚙: الإعدادات"), opened)
    }

    @Test
    fun pilgrimLogsInFromTheDrawerAndOut() {
        val a = start()
        openDrawer(a)
        a.findViewById<View>(R.id.loginButton).tap()
        assertEquals(listOf("تسجيل الدخول", "حساب حاج", "حساب قريب حاج", "حساب حملة", "تسجيل الدخول"),
            AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // A closed dialog means the login succeeded.
        assertFalse(login("A1234567", R.id.radio_haj).isShowing)
        assertEquals(listOf("علي حسن كاظم", "07701234567", "بغداد", "حملة الرافدين", "تسجيل الخروج"), AppRun.texts(a.rightDrawer).take(5))
        assertFalse(a.findViewById<View>(R.id.sendNotificationLayout).isShown)
        // The account is stored as JSON under "account", with id 1001 for this passport.
        assertTrue(prefs.getString("account", "")!!.contains("\"id\":1001"))
        assertTrue(subscribed().containsAll(listOf("convey12", "food", "tips")))
        a.findViewById<View>(R.id.loginButton).tap()
        // A second tap on the same button logs out. The wait ends once the stored account is
        // removed.
        AppRun.waitFor(5000) { !prefs.contains("account") }
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed()) // the "logging out" dialog
        assertEquals("تسجيل الدخول", AppRun.texts(a.rightDrawer).first())
        assertNull(prefs.getString("account", null))
    }

    @Test
    fun campaignerNeedsPasswordAndWrongPassportIsTold() {
        val a = start()
        openDrawer(a)
        a.findViewById<View>(R.id.loginButton).tap()
        // An unknown passport keeps the dialog open and shows a toast.
        assertTrue(login("Z0000000", R.id.radio_haj).isShowing)
        assertEquals("رقم الجواز غير صحيح", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // Every login request fails until the finally block removes the failure.
        AppRun.backend.failing.add("login") // a failed request is told, and the form comes back
        try {
            val failed = login("A1234567", R.id.radio_haj)
            assertTrue(failed.isShowing && failed.findViewById<View>(R.id.fields).isShown)
            assertEquals("فشل جلب البيانات", ShadowToast.getTextOfLatestToast())
        } finally { AppRun.backend.failing.remove("login") }
        ShadowToast.reset()
        // Without a password no request is made, so neither a toast nor a close comes, and the
        // short wait just lets the tap settle.
        val dialog = login("C2222222", R.id.radio_campaigner, wait = 500) // no password: nothing is sent
        assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.fields).isShown)
        assertFalse(login("C2222222", R.id.radio_campaigner, "2222").isShowing)
        assertTrue(a.findViewById<View>(R.id.sendNotificationLayout).isShown)
        assertTrue(subscribed().contains("campaigners"))
    }

    @Test
    fun storedLoginTheServerNoLongerKnowsIsLoggedOutAtStart() {
        // FCM's host part: the token Google's servers would have handed out, where FirebaseMessaging keeps it.
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|${app.getString(R.string.gcm_defaultSenderId)}|*",
            """{"token":"fcm-1","appVersion":"$version","timestamp":${System.currentTimeMillis()}}""").commit()
        // A stored account with a token the backend does not accept.
        prefs.edit().putString("account", """{"id":1001,"name":"علي حسن كاظم","type":1,"token":"gone"}""").commit()
        val a = start()
        // Up to 8 s for the check at start to finish and show its toast.
        AppRun.waitFor(8000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(a.getString(R.string.loginExpired), ShadowToast.getTextOfLatestToast())
        assertNull(prefs.getString("account", null))
        assertEquals(a.getString(R.string.menu_login), a.findViewById<TextView>(R.id.loginButton).text)
    }

    @Test
    fun languageSwitchRelaunchesInEnglishAndMovesTopics() {
        val a = start()
        a.settingIcon.tap()
        val settings = AppRun.next(a)
        settings.findViewById<View>(R.id.languageLayout).tap()
        pick("English")
        assertTrue(settings.isFinishing)
        val main = AppRun.next(settings)
        AppRun.waitFor(500)
        assertTrue(AppRun.texts(main.window.decorView).containsAll(listOf("Sections", "Notifications", "Prayer times")))
        // The last two Topic log lines must be the unsubscribe from general.ar followed by the
        // subscribe to general.en.
        assertEquals(listOf("-- general.ar", "++ general.en"), ShadowLog.getLogsForTag("Topic").map { it.msg }.takeLast(2))
    }

    @Test
    fun settingsStoreAthanTogglesDayOffsetAndLocation() {
        // Each player reports a 60 s duration. Sources are named by file offset, so each athan
        // sound gets its own data source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        DataSource.setFileDescriptorTransform { _, offset -> "athan@$offset" }
        val players = mutableListOf<android.media.MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        start()
        val screen = Robolectric.buildActivity(FragmentsActivity::class.java, android.content.Intent().putExtra("MenuItemId", -1)).setup()
        val s = screen.get()
        s.findViewById<View>(R.id.athanLayout).tap()
        // The list is measured and laid out so its rows exist as children and their play buttons
        // can be tapped.
        val athans = list(ShadowDialog.getLatestDialog().window!!.decorView)!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        athans.getChildAt(2).findViewById<View>(R.id.play).tap()
        // Three players are created, and only the one for the third row is playing.
        assertEquals(listOf(false, true, false), players.map { it.isPlaying })
        pick("الأذان 2")
        s.findViewById<View>(R.id.prayerTimeFajerToggle).apply { // a touch on the switch
            // A real down and up touch on the switch, followed by one second of idle time.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) dispatchTouchEvent(MotionEvent.obtain(0, 0, action, width / 2f, height / 2f, 0))
            idle(1)
        }
        s.findViewById<View>(R.id.dateLayout).tap()
        pick(s.getString(R.string.settings_add1Days))
        for ((layout, value) in listOf(R.id.latitudeLayout to "33.3152", R.id.longitudeLayout to "44.3661")) {
            s.findViewById<View>(layout).tap()
            ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.text).setText(value); findViewById<View>(R.id.done).tap() }
        }
        assertEquals(listOf("الأذان 2", "+1 يوم"), listOf(R.id.athanName, R.id.date).map { s.findViewById<TextView>(it).text.toString() })
        // Destroying the settings screen returns to the main screen. The stored preferences are
        // checked after that.
        screen.pause().stop().destroy() // back to the main screen
        assertEquals(2, prefs.getInt("athanSound", 0))
        assertFalse(prefs.getBoolean("prayerTimeFajer", true))
        val main = AppRun.start(MainActivity::class.java)
        // The Hijri date must move one day ahead by the stored offset.
        val hijri = UmmalquraCalendar().apply { add(Calendar.DAY_OF_YEAR, 1) }
        assertEquals(DateUtils.formatHijri(hijri) + "هـ", main.dateHijri.text.toString())
        val p = main.mainViewFooter.prayerTimesLayout
        assertFalse(p.title.isShown)
        // Prayer times must come from the typed coordinates, with no location fix.
        assertEquals(PrayerTimeUtils.getPrayerTimesMap(33.3152, 44.3661)[PrayerTimeType.ISHA]!!.arabicAmPm(), p.isha.text.toString())
    }
}
