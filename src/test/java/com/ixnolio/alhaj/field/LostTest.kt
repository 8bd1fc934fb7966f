/*
 * Shadows ReactiveLocationProvider so that the lost-pilgrim screen's location settings check and
 * location fix come from the test, and drives that screen end to end. The static locationOff flag
 * chooses between two outcomes: settings succeed with one fixed fix, or settings need a resolution
 * and no fix ever arrives. The flag is shared by all tests in the class, and the first test sets
 * it back to false. One test reports as a signed-out pilgrim and checks the entry the backend
 * stored in losts. The other signs in as a campaigner, marks a report found and opens its place on
 * the map.
 */
package com.ixnolio.alhaj.field

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.webkit.WebView
import android.widget.EditText
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.HajApp
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.MainActivity
import com.ixnolio.alhaj.fragments.MapViewFragment
import com.ixnolio.alhaj.model.MenuItem
import com.ixnolio.alhaj.utils.AccountType
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

/** Play services' fused location is a host not here: this shadow answers for it with a fix near the Haram, or, with location off, asks to turn it on and gives none. */
@Implements(ReactiveLocationProvider::class)
class FusedLocationHost {
    /**
     * Read at each call, so changing it between clicks changes the next answer.
     */
    companion object { var locationOff = false }

    /**
     * With location off, the status carries a resolution PendingIntent that opens MainActivity.
     * The app starts it for a result, which the test sees as lastIntentSenderRequest.
     */
    @Implementation
    fun checkLocationSettings(r: LocationSettingsRequest): Observable<LocationSettingsResult> =
        Observable.just(LocationSettingsResult(if (!locationOff) Status.RESULT_SUCCESS else Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null,
            // Play services' own prompt isn't here: any screen of the app stands in for it.
            PendingIntent.getActivity(HajApp.instance, 0, Intent(HajApp.instance, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)), null))

    /**
     * Observable.never emits nothing and never completes, so no report can be sent while location
     * is off.
     */
    @Implementation
    fun getUpdatedLocation(r: LocationRequest): Observable<Location> = if (locationOff) Observable.never() else
        Observable.just(Location("fused").apply { latitude = 21.4231; longitude = 39.8258 })
}

/**
 * The reactivelocation2 package must be instrumented for Robolectric to apply the shadow to that
 * library's class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocationHost::class], instrumentedPackages = ["pl.charmas.android.reactivelocation2"])
class LostTest {
    @Test
    fun lostPilgrimWithoutLoginSendsNameDetailsAndLocation() {
        AppRun.checkActivities()
        HajApp.setAccount(null)
        val a = Field.open(MenuItem.LOSTS.id)
        // The instructions HTML loads asynchronously, so the test waits for the WebView's first
        // load.
        AppRun.waitFor { shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("إذا ضللت الطريق"))
        // Exercises the tel: link handling with no dialer installed; the return value is not
        // checked.
        a.findViewById<WebView>(R.id.webView).let { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, "tel:+966125551234") } // no dialer here
        a.findViewById<EditText>(R.id.hajjNameEditText).setText("أحمد علي")
        a.findViewById<EditText>(R.id.extraInfoEditText).setText("قرب باب الملك فهد")
        // Location off, and the prompt to turn it on refused: the button comes back.
        FusedLocationHost.locationOff = true
        // The first tap asks for the location permission. Once it is granted, the settings check
        // asks for a resolution, and cancelling it must re-enable the button.
        a.findViewById<android.view.View>(R.id.sendLocation).performClick()
        AppRun.answerPermission(a, grant = true)
        AppRun.waitFor { shadowOf(a).lastIntentSenderRequest != null }
        shadowOf(a).callOnActivityResult(shadowOf(a).lastIntentSenderRequest.requestCode, Activity.RESULT_CANCELED, null)
        assertTrue(a.findViewById<android.view.View>(R.id.sendLocation).isEnabled)
        FusedLocationHost.locationOff = false
        // The second tap needs no permission prompt. The settings succeed, the fix arrives, the
        // report is sent, and the activity closes with the success toast.
        a.findViewById<android.view.View>(R.id.sendLocation).performClick() // the permission is held now
        AppRun.waitFor { a.isFinishing }
        assertEquals("تم إرسال الموقع بنجاح", ShadowToast.getTextOfLatestToast())
        // The newest entry in the backend's losts holds the typed texts and the shadow's
        // coordinates as strings. The campaignId is 0 because no account is signed in.
        val l = AppRun.backend.d.getAsJsonArray("losts").last().asJsonObject
        assertEquals(listOf("أحمد علي", "قرب باب الملك فهد", "21.4231", "39.8258", "0"),
            listOf("name", "details", "latitude", "longitude", "campaignId").map { l.get(it).asString })
    }

    @Test
    fun campaignerListsLostPilgrimsMarksOneFoundAndOpensItsPlace() {
        // Field.login stores a campaigner account, which changes this section from a report form
        // into a list of reports.
        Field.login("C2222222", "2222", AccountType.CAMPAIGNERS)
        val a = Field.open(MenuItem.LOSTS.id)
        AppRun.waitFor { AppRun.texts(a.window.decorView).contains("زينب محمد جاسم") }
        val shown = AppRun.texts(a.window.decorView)
        // The row shows the reporter's name and the report's time, formatted by DateUtils exactly
        // as the row formats it.
        assertTrue(shown.toString(), shown.containsAll(listOf("زينب محمد جاسم", com.ixnolio.alhaj.utils.DateUtils.formatDateAndTime(1748950000))))
        val list = Field.find(a.window.decorView, androidx.recyclerview.widget.RecyclerView::class.java)!!
        // The row's button asks for confirmation. Confirming marks the report found, both on
        // screen and as found = 1 in the backend's first entry.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.button).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ok).performClick()
        AppRun.waitFor { AppRun.texts(a.window.decorView).contains(a.getString(R.string.lost_found)) }
        assertTrue(AppRun.texts(a.window.decorView).contains(a.getString(R.string.lost_found)))
        assertEquals(1, AppRun.backend.d.getAsJsonArray("losts")[0].asJsonObject.get("found").asInt)
        // Tapping the row itself opens a MapViewFragment whose longitude and latitude arguments
        // come from that report.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.waitFor(1000)
        val map = a.supportFragmentManager.fragments.last() as MapViewFragment
        assertEquals(listOf(39.8262, 21.4225), listOf(map.requireArguments().getDouble("longitude"), map.requireArguments().getDouble("latitude")))
    }
}
