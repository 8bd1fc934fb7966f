/*
 * Starts MainActivity against the backend AppRun starts, then checks what the header and footer
 * show. The header shows the clock and the Gregorian and Hijri dates, and the footer shows the
 * prayer panel for Mecca.
 */
package com.ixnolio.alhaj

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import com.ixnolio.alhaj.activities.MainActivity
import com.ixnolio.alhaj.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startShowsTimeDatesAndPrayerTimes() {
        // The clock is read both before and after the start, so a minute that turns over during
        // setup still matches one of the two.
        val before = DateUtils.formatTime(Calendar.getInstance())
        val activity = AppRun.start(MainActivity::class.java)
        val after = DateUtils.formatTime(Calendar.getInstance())
        // The countdown text fills in later; the test waits for it before checking the other
        // views.
        AppRun.waitFor { activity.hajjDay.text.isNotEmpty() }
        assertTrue(activity.timeView.text.toString() in listOf(before, after))
        assertEquals(DateUtils.formatMainDate(Calendar.getInstance()), activity.dateView.text.toString())
        // The test uses startsWith because the view may show more after the Hijri date.
        assertTrue(activity.dateHijri.text.startsWith(DateUtils.formatHijri(UmmalquraCalendar())))
        val shown = AppRun.texts(activity.mainViewFooter)
        assertTrue(shown.any { it.contains("مكة المكرمة") })
        // The pattern is two digits, a colon, two digits and the Arabic AM or PM letter ص or م.
        assertEquals(7, shown.count { Regex("\\d\\d:\\d\\d [صم]").matches(it) }) // six times and the next prayer
        assertTrue(activity.hajjDay.isShown && activity.hajjDay.text.isNotBlank()) // the countdown to the backend's hajj day
    }
}
