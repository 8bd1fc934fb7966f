package com.ixnolio.alhaj.field

import android.Manifest
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.BarcodeActivity
import org.junit.Assert.assertEquals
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
}
