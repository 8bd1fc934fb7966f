/*
 * Drives each content section the way the main menu does, by starting FragmentsActivity with a
 * MenuItemId extra. It then checks what the screen shows, what the backend stored (read over HTTP
 * with get()) and what the local database holds. The helpers share one pattern: poll with
 * AppRun.waitFor, then assert once more, so a timeout fails with the expected and the shown
 * values. Tests change AppRun.backend's data (d) and its failing set, and most put them back in
 * finally blocks. Going offline clears the active network, and opening a section after that reads
 * its cache. The signed-in account is cleared around every test.
 */
package com.ixnolio.alhaj.content

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.FragmentsActivity
import com.ixnolio.alhaj.activities.VideoPlayerActivity
import com.ixnolio.alhaj.activities.YoutubeActivity
import com.ixnolio.alhaj.model.Content
import com.ixnolio.alhaj.model.Content_Table
import com.ixnolio.alhaj.model.MenuItem
import com.jude.easyrecyclerview.EasyRecyclerView
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/** The content sections, each opened from the main screen's menu as a user would, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ContentTest {
    /**
     * Runs both before and after each test, so an account stored by login() in one test never
     * carries into the next.
     */
    @Before @After
    fun signedOut() = HajApp.setAccount(null)

    /** Starts the section as the main screen's menu does (MainActivity.onItemClick). */
    private fun open(id: Int) = AppRun.start(FragmentsActivity::class.java, Intent().putExtra("MenuItemId", id))

    /**
     * Collects, through AppRun.texts, the texts under the whole window rather than one fragment.
     * Every see() and every text assertion compares against this list.
     */
    private fun shown(a: Activity) = AppRun.texts(a.window.decorView)

    /**
     * Passes only when all the given strings are present at the same time. Order and extra texts
     * do not matter.
     */
    private fun see(a: Activity, vararg s: String) {
        // waitFor's result is not checked here. The assertion on the next line is what fails the
        // test, and its message lists both the expected strings and what was shown.
        AppRun.waitFor(8000) { shown(a).containsAll(s.asList()) }
        assertTrue("${s.asList()} in ${shown(a)}", shown(a).containsAll(s.asList()))
    }

    /**
     * Depth-first search for the first TextView whose trimmed text equals s exactly; a partial
     * match does not count. A view that is not shown returns null before its children are visited,
     * so hidden tabs and off-screen pages are never matched.
     */
    private fun find(v: View, s: String): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString().trim() == s -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), s) }
        else -> null
    }

    /** Taps the row, tab or button that shows [s]. */
    private fun tap(a: Activity, s: String) {
        // Waits up to 8000 ms for the text to appear. The next line looks it up again and throws
        // with the shown texts if it is still missing.
        AppRun.waitFor(8000) { find(a.window.decorView, s) != null }
        var v: View? = find(a.window.decorView, s) ?: error("no '$s' in ${shown(a)}")
        // Climbs from the label to the nearest ancestor that is clickable or has a click listener,
        // because rows and tabs usually put the listener on a container. If none is found, v
        // becomes null and the !! below throws.
        while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        // Gives the click's follow-up work, such as a fragment transaction or a load, half a
        // second before the caller goes on.
        AppRun.waitFor(500)
    }

    /**
     * The fragment currently in the main frame. After navigation this is the new screen, so view()
     * always searches the top screen rather than the whole activity. The !! throws if the frame is
     * empty.
     */
    private fun top(a: FragmentsActivity): Fragment = a.supportFragmentManager.findFragmentById(R.id.main_frame)!!

    /**
     * Unchecked cast: the caller's type parameter must match the view that has this id, or a
     * ClassCastException follows at the use site.
     */
    private fun <T : View> view(a: FragmentsActivity, id: Int): T = top(a).requireView().findViewById(id)

    /**
     * The HTML last passed to loadDataWithBaseURL on the top fragment's WebView. It is empty until
     * something is loaded, so contains() can be polled safely.
     */
    private fun web(a: FragmentsActivity) = shadowOf(view<WebView>(a, R.id.webView)).lastLoadDataWithBaseURL?.data ?: ""

    /**
     * With no active network the app's connectivity checks fail for the rest of the test. Any
     * section opened after this reads from its cache.
     */
    private fun offline() = shadowOf(HajApp.instance.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** What a successful login leaves behind (MainViewModel.login): the backend's account, stored and current. */
    private fun login(passport: String, password: String, type: Int) {
        // Calls the app's own login service synchronously against the backend. The !! make a
        // failed login, or a response without an account, throw right here.
        val account = HajApp.instance.appComponent.notificationRepository.service.login(passport, password, type).execute().body()!!.account!!
        account.save(HajApp.instance.sharedPreferences, HajApp.instance.gson)
        HajApp.setAccount(account)
    }

    /**
     * The same poll-then-assert as see(), for any value compared with equals. A null from actual()
     * simply never matches a non-null expected.
     */
    private fun <T> eventually(expected: T, actual: () -> T) {
        AppRun.waitFor(8000) { actual() == expected }
        assertEquals(expected, actual())
    }

    /**
     * Advances the main looper's clock by ms, which runs main-thread tasks scheduled within that
     * time, such as delayed layout or adapter updates.
     */
    private fun later(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Reads the backend's JSON directly, so a test can check what the server recorded
     * independently of the app's views.
     */
    private fun get(path: String) = JsonParser.parseString(URL(AppRun.backend.url() + path).readText()).asJsonObject

    @Test
    fun newsPagesRefreshesRetriesAndOpensAnItemOfALaterPage() {
        // Page 1 of the news list shows six rows (see the last check), the last of which is the
        // load-more row.
        val a = open(MenuItem.NEWS.id)
        see(a, "الأخبار", "عودة الحجاج إلى أرض الوطن")
        val list = view<EasyRecyclerView>(a, R.id.list)
        val count = { list.adapter!!.itemCount }
        // Makes the backend fail list_news calls so that the next page load fails. The finally
        // block lifts this even if the toast never comes.
        AppRun.backend.failing.add("list_news")
        try {
            // Scrolling to the last row is what triggers loading the next page.
            list.recyclerView.scrollToPosition(count() - 1)
            AppRun.waitFor(3000) { ShadowToast.getTextOfLatestToast() != null }
        } finally { AppRun.backend.failing.remove("list_news") }
        // A failed page load is reported with the responseFailed toast and leaves an error row at
        // the end of the list.
        assertEquals(a.getString(R.string.responseFailed), ShadowToast.getTextOfLatestToast())
        // Tapping the error row retries the load; the failure was lifted above, so the retry
        // succeeds.
        tap(a, a.getString(R.string.loadMoreFailed)) // the error row
        // More than page 1's six rows means page 2 has been appended.
        AppRun.waitFor(5000) { count() >= 7 }
        list.recyclerView.scrollToPosition(count() - 1)
        AppRun.waitFor(500)
        tap(a, "وصول الدفعة الأولى من الحجاج العراقيين إلى المدينة المنورة") // an item of page 2
        // The detail fragment has replaced the list, so view() now searches the detail screen.
        AppRun.waitFor(3000) { top(a) !is com.ixnolio.alhaj.fragments.NewsFragment }
        assertEquals("وصول الدفعة الأولى من الحجاج العراقيين إلى المدينة المنورة", view<TextView>(a, R.id.title).text.toString())
        a.onBackPressed()
        AppRun.waitFor(500)
        // The SwipeRefreshLayout keeps its listener in a private field, so reflection calls
        // onRefresh just as a pull-down would. The refresh layout is the EasyRecyclerView's first
        // child.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(list.getChildAt(0)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh reloads from page 1 and drops page 2, so the count returns to six.
        eventually(6) { count() } // page 1 again, with its load-more row
    }

    @Test
    fun newsItemFromAPushShowsTextDateImagesVideoAndCountsTheView() {
        AppRun.checkActivities()
        // The baseline is read from the server before opening the item, so the +1 checks hold
        // whatever earlier tests counted.
        val views = get("get_post?id=1").get("views").asInt
        // Starts the activity with the extras a push carries: a type name and the item id as a
        // string, with no MenuItemId.
        val a = AppRun.start(FragmentsActivity::class.java, Intent().putExtra("type", "News").putExtra("id", "1"))
        AppRun.waitFor(8000) { web(a).contains("وصلت الدفعة الأولى") }
        assertEquals("وصول الدفعة الأولى من الحجاج العراقيين إلى المدينة المنورة", view<TextView>(a, R.id.title).text.toString())
        assertTrue(view<TextView>(a, R.id.date).text.startsWith("٢٠٢٥/٠٥/٠١"))
        eventually(views + 1) { get("get_post?id=1").get("views").asInt } // counted by the server
        // The same open raises both the server's count and the views column of the cached Content
        // row with id 1.
        eventually(views + 1) { SQLite.select().from(Content::class.java).where(Content_Table.id.eq(1)).querySingle()?.views }
        val images = view<RecyclerView>(a, R.id.imagesList)
        later()
        eventually(3) { images.adapter?.itemCount } // two images and a video
        // The holder for position 2 only exists once it is laid out. The scroll and the short idle
        // below make findViewHolderForAdapterPosition non-null.
        images.scrollToPosition(2)
        later(100)
        images.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // the video
        // Tapping the video does not play it inline. It starts VideoPlayerActivity with the full
        // attachment URL built from the backend's base URL.
        val video = shadowOf(a).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        assertEquals(AppRun.backend.url() + "uploads/attachments/news1_v.mp4", video.getStringExtra("url"))
        // the player, left and come back to, plays on
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, video).setup().pause().resume()
        assertNotEquals(Player.STATE_IDLE, player.get().findViewById<PlayerView>(R.id.player).player!!.playbackState)
        // The chain is the more icon, then a popup window, then the font size entry, then a
        // dialog, then size 22. The body HTML is rebuilt with that size inline.
        a.findViewById<View>(R.id.moreIcon).performClick() // the font size, from the more menu
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.fontZise).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.size22).performClick()
        assertTrue(web(a).contains("font-size: 22pt"))
        view<WebView>(a, R.id.webView).let { assertTrue(shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, "geo:0,0")) } // a link no app opens
        // another item, with a YouTube link and no body
        val seven = AppRun.backend.d.getAsJsonArray("news").first { it.asJsonObject.get("id").asInt == 7 }.asJsonObject
        val body = seven.remove("content")
        val b = AppRun.start(FragmentsActivity::class.java, Intent().putExtra("type", "News").putExtra("id", "7"))
        // The play icon becoming visible shows that the item rendered with a YouTube link.
        AppRun.waitFor(8000) { view<View>(b, R.id.playIcon).visibility == View.VISIBLE }
        seven.add("content", body)
        view<View>(b, R.id.playIcon).performClick()
        val yt = shadowOf(b).nextStartedActivity
        assertEquals(YoutubeActivity::class.java.name, yt.component!!.className)
        // YoutubeActivity receives only the video id taken from the link, not the URL.
        assertEquals("hajjReturn1", yt.getStringExtra("id"))
        view<View>(b, R.id.copyIcon).performClick() // the heading and the title alone
        // With no body, the copied text is the section heading, the title, a blank line and the
        // shared tail string.
        assertEquals("الاخبار:\nعودة الحجاج إلى أرض الوطن\n\n" + b.getString(R.string.shareTail), b.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun notificationsByTypeWithAndWithoutLoginOpenAndCopy() {
        val a = open(MenuItem.NOTIFICATIONS.id)
        // Signed out, only the two general types are offered, and the list starts with both types'
        // messages mixed.
        see(a, "اشعارات عامة", "اشعارات عبادية", "مرحبا بكم في تطبيق الحاج، تابعوا آخر التعليمات من هنا.", "تذكير: النية والإحرام من الميقات.")
        tap(a, "اشعارات عامة")
        // Choosing a type filters the list: the other type's message leaves the screen.
        AppRun.waitFor(3000) { !shown(a).contains("تذكير: النية والإحرام من الميقات.") }
        see(a, "مرحبا بكم في تطبيق الحاج، تابعوا آخر التعليمات من هنا.")
        view<View>(a, R.id.copyIcon).performClick()
        val clip = a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copy icon copies the list's heading and its message text, with the heading first and
        // then a colon and a newline.
        assertTrue(clip, clip.startsWith("اشعارات عامة:\nمرحبا بكم في تطبيق الحاج"))
        tap(a, "مرحبا بكم في تطبيق الحاج، تابعوا آخر التعليمات من هنا.")
        // The detail fills in after opening, so its sender is polled; the body and date are then
        // checked at once.
        eventually("الهيئة العليا للحج والعمرة") { view<TextView>(a, R.id.sender).text.toString() }
        assertEquals("مرحبا بكم في تطبيق الحاج، تابعوا آخر التعليمات من هنا.", view<TextView>(a, R.id.body).text.toString())
        assertTrue(view<TextView>(a, R.id.date).text.isNotEmpty())

        // A signed-in account gets extra notification types from the backend, checked in the next
        // screen.
        login("A1234567", "1234", 1)
        val p = open(MenuItem.NOTIFICATIONS.id)
        see(p, "اشعارات الطعام", "اشعارات النصائح", "اشعارات الحملة", "وجبة الغداء في مطعم الفندق الساعة الواحدة ظهرا.")
        val list = view<EasyRecyclerView>(p, R.id.list)
        list.recyclerView.scrollToPosition(list.adapter!!.itemCount - 1)
        // Scrolling to the bottom loads the second page, bringing the list to six rows.
        AppRun.waitFor(5000) { list.adapter!!.itemCount == 6 }
        list.recyclerView.scrollToPosition(5)
        see(p, "يرجى تسليم نسخة من جواز السفر إلى مرشد الحملة.") // the second page
        // a type's refresh keeps the other types' cached rows: food, then tips online, then food offline
        val refreshing = { (list.getChildAt(0) as SwipeRefreshLayout).isRefreshing }
        tap(p, "اشعارات الطعام")
        eventually(false, refreshing)
        tap(p, "اشعارات النصائح")
        eventually(false, refreshing)
        // Food was refreshed before tips. Finding food's message offline shows that refreshing
        // tips did not drop food's cached rows.
        offline()
        val q = open(MenuItem.NOTIFICATIONS.id)
        tap(q, "اشعارات الطعام")
        see(q, "وجبة الغداء في مطعم الفندق الساعة الواحدة ظهرا.")
    }

    @Test
    fun ritualsByDoctrineTypeAndSectionReadAgainOffline() {
        val a = open(MenuItem.MANASIK.id)
        see(a, "المذهب الجعفري", "المذاهب الأخرى", "حج التمتع", "العمرة المفردة")
        tap(a, "المذاهب الأخرى")
        see(a, "حج الإفراد")
        tap(a, "المذهب الجعفري")
        // Picking a ritual type opens its sections. Pressing back returns to the type list, where
        // another type can be opened.
        tap(a, "حج التمتع")
        see(a, "الإحرام", "الطواف")
        a.onBackPressed()
        tap(a, "العمرة المفردة") // another type, loaded after the first
        see(a, "إحرام العمرة")
        // Offline, the first type still shows its own sections from the cache, and the other
        // type's section is not mixed into them.
        offline()
        val b = open(MenuItem.MANASIK.id)
        tap(b, "حج التمتع")
        see(b, "الإحرام", "الطواف")
        assertTrue(shown(b).none { it == "إحرام العمرة" })
    }

    @Test
    fun ritualsStandAnEmptyDoctrineList() {
        // This first, online open stores the doctrines in the cache.
        see(open(MenuItem.MANASIK.id), "المذهب الجعفري") // the doctrines are cached
        val doctrines = AppRun.backend.d.get("doctrines")
        // Replaces the backend's doctrines with an empty array. The finally block restores the
        // original array for later tests.
        AppRun.backend.d.add("doctrines", JsonArray())
        try {
            // the backend is held until the cached tabs are shown, then answers with no doctrines
            val b = synchronized(AppRun.backend) { open(MenuItem.MANASIK.id).also { see(it, "المذهب الجعفري") } }
            // When the empty answer arrives, the cached doctrine tab is removed from the screen.
            AppRun.waitFor(8000) { "المذهب الجعفري" !in shown(b) }
            // An empty doctrine list leaves the ritual screen in place rather than closing it or
            // moving to another fragment.
            assertEquals("RitualFragment", top(b).javaClass.simpleName)
        } finally { AppRun.backend.d.add("doctrines", doctrines) }
    }

    @Test
    fun attractionsOfMeccaAndMedinaWithDetailAndImages() {
        AppRun.checkActivities()
        val a = open(MenuItem.ATTRACTIONS.id)
        see(a, "مكة المكرمة", "المدينة المنورة", "المسجد الحرام", "جبل النور")
        // The city tabs switch the list between the two cities' attractions.
        tap(a, "المدينة المنورة")
        see(a, "المسجد النبوي", "مقبرة البقيع")
        tap(a, "مكة المكرمة")
        tap(a, "المسجد الحرام")
        // The detail's body arrives as HTML in the WebView. The same screen also shows the title,
        // the main image and a list of two images.
        eventually(true) { web(a).contains("أول بيت وضع للناس") }
        see(a, "المسجد الحرام")
        assertTrue(view<View>(a, R.id.image).isShown)
        assertEquals(2, view<RecyclerView>(a, R.id.list).adapter!!.itemCount)
        view<WebView>(a, R.id.webView).let { assertTrue(shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, "geo:0,0")) } // a link no app opens
    }

    @Test
    fun tipsAndHealthTipsOpenTheirDetail() {
        AppRun.checkActivities()
        val a = open(MenuItem.TIPS.id)
        see(a, "حقيبة السفر", "الوثائق")
        tap(a, "حقيبة السفر")
        // Tips open their detail in a new activity rather than the fragment frame. That is why the
        // WebView is found by type in that activity's window instead of through top().
        val reader = AppRun.next(a)
        see(reader, "حقيبة السفر")
        val webView = first(reader.window.decorView, WebView::class.java)!!
        val web = shadowOf(webView)
        eventually(true) { web.lastLoadDataWithBaseURL?.data?.contains("خفف وزن الحقيبة") }
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(webView, "geo:0,0")) // a link no app opens
        // Health tips open in the fragment frame instead, with a YouTube player view for the video
        // link and one image.
        val h = open(MenuItem.HEALTH.id)
        see(h, "ضربة الشمس", "مرضى السكري")
        tap(h, "ضربة الشمس")
        eventually(true) { web(h).contains("استعمل المظلة") }
        assertTrue(view<View>(h, R.id.youtube_player_view).isShown) // its video link
        assertEquals(1, view<RecyclerView>(h, R.id.images).adapter!!.itemCount)
        view<WebView>(h, R.id.webView).let { assertTrue(shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, "geo:0,0")) }
    }

    @Test
    fun hotelsOfMeccaAndMedinaWithDetailImagesAndLocation() {
        val a = open(MenuItem.HOTELS.id)
        see(a, "فندق أبراج الهدى", "فندق دار السلام")
        // Hotel lists are split by city tab; returning to the first city brings back its hotels.
        tap(a, "المدينة المنورة")
        see(a, "فندق الأنصار")
        tap(a, "مكة المكرمة")
        tap(a, "فندق أبراج الهدى")
        see(a, "فندق أبراج الهدى", "مكة المكرمة - العزيزية")
        // The hotel detail shows its images in a list of three.
        eventually(3) { view<RecyclerView>(a, R.id.imagesList).adapter?.itemCount }
        a.onBackPressed()
        AppRun.waitFor(500)
        // The row's map icon shows only where Google Play services are installed (not under Robolectric); it calls:
        a.onHotelLocationClicked("فندق أبراج الهدى", "21.4049", "39.8752")
        AppRun.waitFor(1000)
        // The location callback replaces the list with the hotel's map fragment.
        assertEquals("HotelMapViewFragment", top(a).javaClass.simpleName)
    }

    @Test
    fun companiesDetailAndAPilgrimsRatingGivesTheNewAverage() {
        val a = open(MenuItem.COMPANIES.id)
        tap(a, "شركة الرافدين للحج والعمرة")
        see(a, "شركة الرافدين للحج والعمرة", "بغداد - الكرادة", "محمد جاسم")
        // Signed out, sending a rating only shows the must-login toast.
        view<View>(a, R.id.sendRating).performClick()
        assertEquals(a.getString(R.string.mustLoginBeforeSendingLcation), ShadowToast.getTextOfLatestToast())
        login("A1234567", "1234", 1)
        val p = open(MenuItem.COMPANIES.id)
        tap(p, "شركة الرافدين للحج والعمرة")
        see(p, "محمد جاسم")
        // A rating of 1 is low enough that the server's average must fall below the test's
        // threshold.
        view<android.widget.RatingBar>(p, R.id.ratingBar).rating = 1f
        view<View>(p, R.id.sendRating).performClick()
        val average = { get("list_companies").getAsJsonArray("companies")[0].asJsonObject.get("rating").asFloat }
        eventually(true) { average() < 4.3f } // the backend took the rating
        // The screen shows the server's new average with two decimals in English digits. The
        // expected text is built from the backend's own value, so the test does not rely on how
        // the average is computed.
        eventually(String.format(java.util.Locale.ENGLISH, "%.2f", average())) { view<TextView>(p, R.id.rating).text.toString() }
    }

    @Test
    fun officeBranchesCallAndMap() {
        val a = open(MenuItem.OFFICE_BRANCHES.id)
        see(a, "مكتب الهيئة - بغداد", "بغداد - المنصور", "07700000001", "مكتب الهيئة - مكة المكرمة")
        tap(a, "مكتب الهيئة - بغداد")
        // Tapping a branch row opens a dialog of actions. Choosing the call action starts
        // ACTION_DIAL with a tel: URI built from that row's number.
        dialogItem(a.getString(R.string.offices_call_number))
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:07700000001", dial.dataString)
        tap(a, "مكتب الهيئة - بغداد")
        // Choosing the location action replaces the list with the map fragment.
        dialogItem(a.getString(R.string.offices_show_location))
        assertEquals("MapViewFragment", top(a).javaClass.simpleName)
    }

    @Test
    fun religiousQuestionsBothSets() {
        val a = open(MenuItem.RELIGIOUS_MATTERS.id)
        see(a, "هل يجوز الإحرام من الطائرة عند محاذاة الميقات؟", "نعم يصح ذلك إذا نوى من الميقات.", "ما حكم من تجاوز الميقات بلا إحرام؟")
        tap(a, "المذهب الحنفي")
        see(a, "ما لباس المرأة في الإحرام؟", "يجوز للمرأة أن تلبس ما شاءت من الثياب الساترة.")
        // Switching to the other doctrine replaces the questions rather than adding to them.
        assertTrue(shown(a).none { it == "ما حكم من تجاوز الميقات بلا إحرام؟" })
        tap(a, "المذهب الجعفري")
        see(a, "ما حكم من تجاوز الميقات بلا إحرام؟")
        // Returning to the first doctrine shows its question exactly once, so reloading does not
        // duplicate rows.
        assertEquals(1, shown(a).count { it == "ما حكم من تجاوز الميقات بلا إحرام؟" })
        assertTrue(shown(a).none { it == "ما لباس المرأة في الإحرام؟" })
    }

    @Test
    fun contactUsDetailsOpenTheirApps() {
        // Registers a WhatsApp package, so the app's WhatsApp intent can target it by package.
        shadowOf(HajApp.instance.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = "com.whatsapp"; applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.whatsapp" }
        })
        val a = open(MenuItem.CONTACT_US.id)
        see(a, "info@hajj.example", "+9647700000000")
        // Clicks a contact row and returns the intent the activity started in response.
        val opened = { id: Int -> view<View>(a, id).performClick(); shadowOf(a).nextStartedActivity }
        assertEquals("mailto:info@hajj.example", opened(R.id.emailContainer).dataString)
        opened(R.id.phoneContainer).let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:+9647700000000", it.dataString) }
        opened(R.id.whatsappContainer).let { assertEquals("com.whatsapp", it.`package`); assertEquals("https://wa.me/+9647700000000", it.dataString) }
        assertEquals("https://youtube.example/hajj", opened(R.id.youtubeContainer).dataString)
        opened(R.id.facebookContainer).let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://facebook.example/hajj", it.dataString) }
    }

    @Test
    fun exchangeConvertsBothWaysAsTyped() {
        val a = open(MenuItem.EXCHANGE.id)
        see(a, "دينار عراقي", "ريال سعودي")
        val amount = view<EditText>(a, R.id.amount)
        val result = { view<TextView>(a, R.id.result).text.toString() }
        // Conversion runs as the amount is typed, so a short wait is enough before reading the
        // result.
        amount.setText("3490")
        AppRun.waitFor(500)
        assertEquals("10", result()) // dinars to riyals, by the inverse of the riyal's rate
        // the other way: riyals to dinars, picked in the spinners (Robolectric calls their listeners at once, not on the next layout)
        val from = view<android.widget.Spinner>(a, R.id.fromCurrencySpinner)
        val to = view<android.widget.Spinner>(a, R.id.toCurrencySpinner)
        // Each setSelection fires its listener at once. After the last call the pair is index 1 to
        // index 0, and the result is recomputed for it.
        to.setSelection(2)
        from.setSelection(1)
        to.setSelection(0)
        assertEquals("1,218,010", result())
        amount.setText("")
        AppRun.waitFor(500)
        assertEquals("", result()) // an empty amount clears the result and the currency labels
        assertEquals("", view<TextView>(a, R.id.qouteCurrencyLabel).text.toString())
        "1.05".forEach { amount.append(it.toString()) } // typed key by key: the zero after the dot stays
        assertEquals("1.05", amount.text.toString())
    }

    @Test
    fun visaStateByPassportNumber() {
        val a = open(MenuItem.VISA_STATE.id)
        view<View>(a, R.id.numberButton).performClick()
        // With an empty passport field, the button only shows a toast asking for the number.
        assertEquals(a.getString(R.string.visaState_fillPassportNumberFeild), ShadowToast.getTextOfLatestToast())
        view<EditText>(a, R.id.number).setText("A1234567")
        view<View>(a, R.id.numberButton).performClick()
        // With a number entered, the screen shows the visa status string and the holder's name
        // from the backend.
        see(a, a.getString(R.string.visaState_issued), "علي حسن كاظم")
    }

    @Test
    fun cachedSectionsReadAgainOffline() {
        // One text per section that must be visible both online and from the cache.
        val sections = mapOf(
            MenuItem.NEWS.id to "عودة الحجاج إلى أرض الوطن",
            MenuItem.NOTIFICATIONS.id to "مرحبا بكم في تطبيق الحاج، تابعوا آخر التعليمات من هنا.",
            MenuItem.ATTRACTIONS.id to "المسجد الحرام",
            MenuItem.TIPS.id to "حقيبة السفر",
            MenuItem.HEALTH.id to "ضربة الشمس",
            MenuItem.HOTELS.id to "فندق أبراج الهدى",
            MenuItem.COMPANIES.id to "شركة الرافدين للحج والعمرة",
            MenuItem.OFFICE_BRANCHES.id to "مكتب الهيئة - بغداد",
        )
        // The online pass fills every section's cache before the network is removed.
        sections.forEach { (id, text) -> see(open(id), text) }
        offline()
        sections.forEach { (id, text) -> see(open(id), text) }
        // Offline opens show the connectionFailed toast but still display the cached rows.
        assertEquals("فشل الاتصال", ShadowToast.getTextOfLatestToast()) // connectionFailed: read from the cache
    }

    @Test
    fun about() {
        val a = open(MenuItem.ABOUT.id)
        see(a, a.getString(R.string.menu_aboutApp), a.getString(R.string.about_text))
    }

    /**
     * Depth-first search for the first view of class c, including v itself. Unlike find(), it
     * ignores visibility.
     */
    private fun <T : View> first(v: View, c: Class<T>): T? = when {
        c.isInstance(v) -> c.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { first(v.getChildAt(it), c) }
        else -> null
    }

    private fun dialogItem(s: String) {
        // The dialog's actions are the items of its ListView. Each one is matched by its toString
        // against the wanted label.
        val list = first(ShadowDialog.getLatestDialog().window!!.decorView, android.widget.ListView::class.java)!!
        val i = (0 until list.count).first { list.getItemAtPosition(it).toString() == s }
        // Clicks the matched position with the item's row view, as a user tap would, then waits
        // for the action to run.
        list.performItemClick(list.getChildAt(i), i, i.toLong())
        AppRun.waitFor(1000)
    }
}
