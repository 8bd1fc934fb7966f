/*
 * Robolectric tests that walk from the main menu into the Quran, dua and ritual readers and check
 * their lists, font settings, clipboard copies, share intents, verse tags, downloads and audio
 * playback. The media info provider set in init records every source the shadow player is given
 * and reports each one as a second long, so idling the main looper moves playback from file to
 * file and the recorded list shows the order. Helpers open a menu item through MainActivity and
 * take the activity it started, gather the texts and laid-out list rows under a view, and tap
 * more-menu entries, dialog choices and verse-sheet actions. Loading is asynchronous, so steps
 * wait with AppRun.waitFor before asserting.
 */
package com.ixnolio.alhaj.readers

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.MainActivity
import com.ixnolio.alhaj.activities.QuranActivity
import com.ixnolio.alhaj.activities.TextViewActivity
import com.ixnolio.alhaj.extra.DownloadService
import com.ixnolio.alhaj.fragments.DuaReadFragment
import com.ixnolio.alhaj.fragments.QuranReadFragment
import com.ixnolio.alhaj.fragments.TextViewFragment
import com.ixnolio.alhaj.model.Aaya
import com.ixnolio.alhaj.model.Aaya_Table
import com.ixnolio.alhaj.model.AppDatabase
import com.ixnolio.alhaj.model.MenuItem
import com.ixnolio.alhaj.widgets.AudioPlayerView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The readers: the Quran with its recitation, duas and ziyarat, and the text reader. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReadersTest {
    /** What the player was given to play; the host decodes no audio, so each file "lasts" one second. */
    private val played = mutableListOf<DataSource>()

    init {
        // JUnit builds a new instance for each test, and this init registers that instance's list
        // with the static provider, so played starts empty in each test; MediaInfo(1000, 0) gives
        // a 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { played.add(it); ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /**
     * Taps the item on a freshly started MainActivity and returns the activity that tap started;
     * the cast fails if that activity is not an AppCompatActivity.
     */
    private fun open(item: MenuItem): AppCompatActivity {
        val main = AppRun.start(MainActivity::class.java)
        main.onItemClick(item.id)
        return AppRun.next(main) as AppCompatActivity
    }

    private fun texts(a: Activity) = AppRun.texts(a.window.decorView)

    /** The laid-out rows of every list under [v], a row before the rows of a list inside it. */
    private fun rows(v: View): List<View> = when (v) {
        is RecyclerView -> (0 until v.childCount).flatMap { listOf(v.getChildAt(it)) + rows(v.getChildAt(it)) }
        is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The innermost, topmost row showing [text]. */
    private fun row(a: Activity, text: String) = rows(a.findViewById(R.id.main_frame)).last { text in AppRun.texts(it) }

    /**
     * Depth-first, testing a view before its children, so the first match in layout order wins;
     * null when nothing under v matches.
     */
    private fun find(v: View, that: (View) -> Boolean): View? = if (that(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), that) } }

    /** Taps an entry of the activity's more-menu, then (if given) an entry of the dialog it opens. */
    private fun menu(a: Activity, entry: Int, choice: Int? = null) {
        a.findViewById<View>(R.id.moreIcon).performClick()
        // The entry is looked up in the latest popup window of the whole application, so this
        // relies on the tap above having just opened it.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(entry).performClick()
        choice?.let { ShadowDialog.getLatestDialog().findViewById<View>(it).performClick() }
        // The 300 ms pause gives the chosen setting time to reach the reader before the caller
        // asserts.
        AppRun.waitFor(300)
    }

    /**
     * Reads the first item of the primary clip; the !! fails the test when nothing has been
     * copied.
     */
    private fun clip(a: Activity) = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** Long-presses the verse row and taps the action of the sheet titled [action]. */
    private fun verseAction(a: Activity, verse: String, action: String) {
        row(a, verse).performLongClick()
        AppRun.waitFor(300)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val items = AppRun.texts(sheet)
        // The sheet's texts go into the failure message, so a missing action shows what was
        // offered instead.
        assertTrue(items.toString(), action in items)
        // The action is matched by its exact visible text, so the string resource must equal what
        // the sheet shows.
        find(sheet) { it is TextView && it.text == action }!!.performClick()
        AppRun.waitFor(500)
    }

    private fun reading(a: AppCompatActivity) = a.supportFragmentManager.findFragmentById(R.id.main_frame)

    @Test
    fun quranListsReadingFontAndVerseActions() {
        val q = open(MenuItem.QURAN) as QuranActivity
        AppRun.waitFor { "البقرة" in texts(q) }
        assertTrue("الفاتحة" in texts(q))
        val tabs = q.findViewById<TabLayout>(R.id.tabs)
        tabs.getTabAt(1)!!.select()
        val parts = { q.findViewById<EasyRecyclerView>(R.id.list).recyclerView.adapter!!.itemCount }
        // Tab 1 lists the parts, which must number 30 once loaded.
        AppRun.waitFor { parts() == 30 }
        assertEquals(30, parts())
        tabs.getTabAt(0)!!.select()
        AppRun.waitFor(500)

        // The expected verse, sura 2 verse 2, is read from the bundled database, so the assertions
        // follow whatever text that database holds.
        val verse2 = SQLite.select().from(Aaya::class.java).where(Aaya_Table.sura.eq(2)).and(Aaya_Table.aya.eq(2)).querySingle()!!.text
        row(q, "البقرة").performClick()
        AppRun.waitFor { verse2 in texts(q) }
        menu(q, R.id.fontZise, R.id.size36)
        verseAction(q, verse2, q.getString(R.string.readSheet_copy))
        // Copy puts the verse, a newline and the shareTail string on the clipboard.
        assertEquals(verse2 + "\n" + q.getString(R.string.shareTail), clip(q))
        verseAction(q, verse2, q.getString(R.string.readSheet_share))
        // Share starts a chooser whose wrapped intent carries the verse at the start of its
        // EXTRA_TEXT.
        val share = shadowOf(q).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(verse2))
        verseAction(q, verse2, q.getString(R.string.readSheet_addTag))

        // Back to the lists: the tag is listed; reopened from it, the verse keeps the chosen size.
        q.onBackPressed()
        // Tab 2 lists tagged verses, so the verse tagged above must appear there.
        tabs.getTabAt(2)!!.select()
        AppRun.waitFor { verse2 in texts(q) }
        row(q, verse2).performClick()
        val verseView = { rows(q.findViewById(R.id.main_frame)).firstNotNullOfOrNull { it.findViewById<TextView>(R.id.text)?.takeIf { t -> t.text == verse2 } } }
        AppRun.waitFor { verseView() != null }
        val size = verseView()!!.textSize
        // With the xxhdpi qualifier the density is 3, so 36 sp at the default font scale is 108
        // px; the 0.5 px tolerance absorbs rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36f, q.resources.displayMetrics), size, 0.5f)
        val read = reading(q) as QuranReadFragment // the verse is the first row, under the basmala header
        // Adapter positions count headers first and item 0 is verse 1, so verse 2 sits at
        // headerCount + 1; being the first visible position means the reader opened scrolled to
        // the tagged verse.
        assertEquals(1 + read.adapter.headerCount, (read.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        verseAction(q, verse2, q.getString(R.string.readSheet_removeTag))
        q.onBackPressed()
        tabs.getTabAt(2)!!.select()
        AppRun.waitFor(1000)
        // Once the tag is removed and the tab reloaded, the verse is gone from the tags list.
        assertTrue(verse2 !in texts(q))
    }

    @Test
    fun recitationDownloadedThenPlayedInOrder() {
        val q = open(MenuItem.QURAN) as QuranActivity
        AppRun.waitFor { "الفاتحة" in texts(q) }
        row(q, "الفاتحة").performClick()
        // Waits until the fragment has a view and its adapter holds the seven verses of the sura.
        AppRun.waitFor { (reading(q) as? QuranReadFragment)?.takeIf { it.view != null }?.adapter?.count == 7 }
        val read = reading(q) as QuranReadFragment

        // The sura's download, with the reader nobody has chosen yet, lands where playback looks; a
        // state stored under a name this version doesn't know counts as not downloaded.
        FlowManager.getDatabase(AppDatabase::class.java).writableDatabase.execSQL(
            "INSERT INTO SuraRecitation(sura_id, recitationType, downloadState) VALUES (?, ?, ?)", arrayOf(1, "misharyAlafasy", "QUEUED"))
        // The download entry starts DownloadService; Robolectric only records started services, so
        // the next line builds the service from that intent and delivers the start command by
        // hand.
        menu(q, R.id.download)
        val service = Robolectric.buildService(DownloadService::class.java, shadowOf(q).nextStartedService).create().startCommand(0, 1).get()
        val folder = File(q.filesDir, "quran/misharyAlafasy")
        // Finds the posted notification whose text is the completed-download string; its title
        // must then be the sura name.
        val done = { shadowOf(q.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull { it.extras.getCharSequence("android.text")?.toString() == service.getString(R.string.downloadCompleted) } }
        AppRun.waitFor(10000) { done() != null }
        assertEquals("الفاتحة", done()!!.extras.getCharSequence("android.title").toString())
        // Files are named by three-digit sura then three-digit verse, so sura 1 gives 001001.mp3
        // to 001007.mp3.
        assertEquals((1..7).map { "00100$it.mp3" }, folder.list()!!.sorted())

        read.playerView.runIcon.performClick()
        AppRun.waitFor(300)
        // Each 1100 ms idle passes the end of one 1000 ms file, so two rounds after the first file
        // started leave three sources played, 001001 to 001003, with the player still playing.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); AppRun.waitFor(100) }
        assertEquals((1..3).map { DataSource.toDataSource(File(folder, "00100$it.mp3").path) }, played)
        assertEquals(AudioPlayerView.State.PLAYING, read.playerView.state)
        read.playerView.runIcon.performClick()
        assertEquals(AudioPlayerView.State.PAUSED, read.playerView.state)

        // Another reader from the menu: a verse read now comes from that reader's recitation.
        q.findViewById<View>(R.id.moreIcon).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.reader).performClick()
        // Picks the entry at index 5 of the reader list in the dialog; the assertion below ties
        // that entry to the alminshawi folder.
        shadowOf(find(ShadowDialog.getLatestDialog().window!!.decorView) { it is ListView } as ListView).performItemClick(5)
        // Item 3 is verse 4, whose file name is 001004.mp3.
        val verse4 = read.adapter.getItem(3)
        verseAction(q, verse4.text, q.getString(R.string.readSheet_read))
        AppRun.waitFor { played.size == 4 }
        // The read action plays from the newly chosen reader's folder, not from the one downloaded
        // above.
        assertEquals(DataSource.toDataSource(File(q.filesDir, "quran/alminshawi/001004.mp3").path), played.last())
    }

    @Test
    fun duaOpensWithFontSizeCopyAndAudio() {
        val a = open(MenuItem.DUAS)
        AppRun.waitFor { "دعاء السفر" in texts(a) }
        row(a, "أدعية الإحرام").performClick()
        AppRun.waitFor { "التلبية" in texts(a) }
        row(a, "التلبية").performClick()
        AppRun.waitFor { reading(a) is DuaReadFragment }
        val dua = reading(a) as DuaReadFragment
        val page = { shadowOf(dua.webView).lastLoadDataWithBaseURL.data }
        // The page is the last HTML loaded into the web view: the title as an h3 followed directly
        // by the dua's text.
        assertTrue(page(), page().contains("<h3>التلبية</h3>لبيك اللهم لبيك"))
        menu(a, R.id.fontZise, R.id.size28)
        menu(a, R.id.fontType, R.id.type4)
        // Size 28 and font type 4 show up in the page as the almushaf font file and a 28pt font
        // size.
        assertTrue(page(), page().contains("fonts/almushaf.ttf") && page().contains("font-size:28pt"))
        menu(a, R.id.copy)
        // The copy is the title with a colon, a newline, the text, another newline and shareTail.
        assertEquals("التلبية:\nلبيك اللهم لبيك، لبيك لا شريك لك لبيك\n" + a.getString(R.string.shareTail), clip(a))
        dua.playerView.runIcon.performClick()
        AppRun.waitFor { played.isNotEmpty() }
        // Dua audio is played from a path under filesDir/duas named by the dua's file name.
        assertEquals(listOf(DataSource.toDataSource(a.filesDir.path + "/duas/dua_talbiya.mp3")), played)

        a.onBackPressed()
        a.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        AppRun.waitFor { "زيارة النبي" in texts(a) }
        assertTrue(texts(a).toString(), "زيارة النبي" in texts(a))

        // Read again offline: the cached child dua is listed under its parent, not beside it.
        shadowOf(a.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val cached = open(MenuItem.DUAS)
        AppRun.waitFor { "دعاء السفر" in texts(cached) }
        // The child dua is not among the top-level rows; it only shows after its parent is tapped.
        assertTrue(texts(cached).toString(), "التلبية" !in texts(cached))
        row(cached, "أدعية الإحرام").performClick()
        AppRun.waitFor { "التلبية" in texts(cached) }
        assertTrue("التلبية" in texts(cached))
    }

    @Test
    fun ritualSectionOpensWithImagesFontSizeAndCopy() {
        val f = open(MenuItem.MANASIK)
        AppRun.waitFor { "حج التمتع" in texts(f) }
        row(f, "حج التمتع").performClick()
        AppRun.waitFor { "الإحرام" in texts(f) }
        row(f, "الإحرام").performClick()
        AppRun.waitFor(500)
        // The tap on the section row comes first, then this tap on its option1Container starts
        // TextViewActivity.
        row(f, "الإحرام").findViewById<View>(R.id.option1Container).performClick()
        val t = AppRun.next(f) as TextViewActivity
        AppRun.waitFor { rows(t.findViewById(R.id.main_frame)).isNotEmpty() }
        assertTrue("الإحرام" in texts(t))
        val text = reading(t) as TextViewFragment
        val page = { shadowOf(text.webView).lastLoadDataWithBaseURL.data }
        assertTrue(page().contains("يبدأ الحاج بالنية"))
        // The images list must have exactly one laid-out row; single() fails otherwise.
        val image = rows(text.imagesList).single().findViewById<ImageView>(R.id.image)
        AppRun.waitFor { image.drawable != null }
        assertTrue(image.width > 0 && image.drawable != null)
        image.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        menu(t, R.id.fontZise, R.id.size22)
        // This reader writes the size with a space after the colon, unlike the dua page's
        // font-size:28pt.
        assertTrue(page().contains("font-size: 22pt"))
        menu(t, R.id.copy)
        // The copy begins with the section path joined by " - ", the about label and a colon, then
        // the text.
        assertTrue(clip(t), clip(t).startsWith("المناسك: حج التمتع - الإحرام - " + t.getString(R.string.ritualItem_about) + ":\nيبدأ الحاج بالنية"))
    }
}
