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
        val activity = AppRun.start(MainActivity::class.java)
        AppRun.waitFor { activity.hajjDay.text.isNotEmpty() }
        assertEquals(DateUtils.formatTime(Calendar.getInstance()), activity.timeView.text.toString())
        assertEquals(DateUtils.formatMainDate(Calendar.getInstance()), activity.dateView.text.toString())
        assertTrue(activity.dateHijri.text.startsWith(DateUtils.formatHijri(UmmalquraCalendar())))
        val shown = AppRun.texts(activity.mainViewFooter)
        assertTrue(shown.any { it.contains("مكة المكرمة") })
        assertEquals(7, shown.count { Regex("\\d\\d:\\d\\d [صم]").matches(it) }) // six times and the next prayer
        assertTrue(activity.hajjDay.text.contains("يوم")) // the countdown from the backend's hajj day
    }
}
