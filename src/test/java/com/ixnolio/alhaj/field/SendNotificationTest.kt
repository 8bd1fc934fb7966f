/*
 * Logs in with a campaigner account and sends a notification from the send screen. The text
 * carries a nanoTime suffix, so it is unique in the shared backend. The test checks the success
 * toast and the backend's newest notification: the text, "ar" from spinner position 0, and
 * campaign 12. It then opens the notifications screen and waits for the same text to be listed.
 */
package com.ixnolio.alhaj.field

import android.widget.EditText
import androidx.appcompat.widget.AppCompatSpinner
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.model.MenuItem
import com.ixnolio.alhaj.utils.AccountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SendNotificationTest {
    @Test
    fun campaignerSendsNotificationThatTheNotificationsScreenLists() {
        Field.login("C2222222", "2222", AccountType.CAMPAIGNERS)
        val a = Field.open(MenuItem.SEND_NOTIFICATION.id)
        val text = "التجمع عند باب الفندق الساعة الخامسة " + System.nanoTime()
        a.findViewById<EditText>(R.id.editText).setText(text)
        // Position 0 of the language spinner must map to "ar" in the sent notification.
        a.findViewById<AppCompatSpinner>(R.id.langSpinner).setSelection(0)
        a.findViewById<android.view.View>(R.id.sendButton).performClick()
        // The wait takes any toast, and the next line requires it to be the success string.
        AppRun.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(a.getString(R.string.sentSuccessfully), ShadowToast.getTextOfLatestToast())
        val sent = AppRun.backend.d.getAsJsonArray("notifications").last().asJsonObject
        assertEquals(listOf(text, "ar", "12"), listOf("text", "lang", "campaignId").map { sent.get(it).asString })

        val n = Field.open(MenuItem.NOTIFICATIONS.id)
        AppRun.waitFor { AppRun.texts(n.window.decorView).contains(text) }
        assertTrue(AppRun.texts(n.window.decorView).contains(text))
    }
}
