package com.ixnolio.alhaj.field

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.BarcodeActivity
import com.karumi.dexter.DexterActivity
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BarcodeTest {
    @Test
    fun decodedCodeShowsInItsDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val a = AppRun.start(BarcodeActivity::class.java)
        // The camera is a device not here: the scanner's decoder hands its result to the activity.
        a.handleResult(Result("IQ-HAJ-2025-000123", null, null, BarcodeFormat.QR_CODE))
        assertEquals("IQ-HAJ-2025-000123", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text1).text.toString())
    }

    @Test
    fun cameraRefusedBeforeIsAskedForAgainAfterTheExplanation() {
        fun explained(answer: Int): Pair<BarcodeActivity, Activity> {
            val a = AppRun.start(BarcodeActivity::class.java)
            // The user had refused the camera before, so Android has the app explain why first.
            shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
            val prompt = AppRun.start(DexterActivity::class.java, shadowOf(a).nextStartedActivity)
            AppRun.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(answer).performClick()
            AppRun.waitFor(300)
            return a to prompt
        }
        // Refused: the request is over and the screen closes.
        val (closed, dropped) = explained(R.id.no)
        assertTrue(closed.isFinishing && dropped.isFinishing)
        // Accepted: the system prompt comes up, and once the camera is granted the scanner starts.
        val (a, prompt) = explained(R.id.ok)
        val asked = shadowOf(prompt).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked?.requestedPermissions?.toList())
        shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA)
        prompt.onRequestPermissionsResult(asked!!.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppRun.waitFor(300)
        assertNotNull(Field.find(a.window.decorView, ZXingScannerView::class.java))
    }
}
