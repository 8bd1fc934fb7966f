/*
 * Shows a full-screen camera barcode scanner once camera permission is available, and pops each
 * decoded value up in a dialog. checkPermission either asks for the permission through Dexter or,
 * when it is already granted, builds the scanner view directly; both paths set permissionGranted,
 * which onResume checks before registering the result handler and starting the camera, while
 * onPause stops the camera. After a scan the preview stays paused until the result dialog is
 * dismissed, which resumes it. The base context is wrapped through LangContextWrapper, and an
 * override configuration keeps only its own uiMode on top of the base configuration.
 */
package com.ixnolio.alhaj.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.ixnolio.alhaj.LangContextWrapper
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.utils.Dialogs
import com.ixnolio.alhaj.widgets.TextViewBold
import com.google.zxing.Result
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import me.dm7.barcodescanner.zxing.ZXingScannerView

class BarcodeActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {
    /**
     * Stays null until permission is confirmed; the same instance is both the content view and the
     * camera that onResume and onPause start and stop.
     */
    private var mScannerView: ZXingScannerView? = null
    /**
     * Gates onResume so the camera is started only after a scanner view exists and permission is
     * known.
     */
    private var permissionGranted = false
    public override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        checkPermission()
    }

    /**
     * When permission is already held, the else branch only builds and shows the view; the handler
     * and camera start come from onResume, which runs after onCreate.
     */
    fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(object : PermissionListener {
                    // This callback can arrive after onResume has already run with
                    // permissionGranted still false, so it registers the handler and starts the
                    // camera itself.
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        permissionGranted = true
                        mScannerView = ZXingScannerView(
                            this@BarcodeActivity
                        )
                        setContentView(mScannerView)
                        mScannerView?.setResultHandler(this@BarcodeActivity)
                        mScannerView?.startCamera()
                    }

                    // Without the camera there is nothing to show, so the screen closes.
                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        finish()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // Accepting continues the pending permission request; refusing closes
                        // the screen.
                        Dialogs.permissionDialog(this@BarcodeActivity, object : Dialogs.PermissionListener {
                            override fun ok() {
                                token.continuePermissionRequest()
                            }

                            override fun no() {
                                token.cancelPermissionRequest()
                                finish()
                            }
                        }).show()
                    }
                }).check()
        } else {
            permissionGranted = true
            mScannerView = ZXingScannerView(
                this@BarcodeActivity
            )
            setContentView(mScannerView)
        }
    }

    public override fun onResume() {
        super.onResume()
        if (permissionGranted) {
            mScannerView?.setResultHandler(this) // Register ourselves as a handler for scan results.
            mScannerView?.let {
                mScannerView?.startCamera()
            } // Start camera on resume
        }
    }

    public override fun onPause() {
        super.onPause()
        // Stopping here pairs with startCamera in onResume, so the camera is held only while the
        // activity is in the foreground.
        mScannerView?.let { mScannerView?.stopCamera() } // Stop camera on pause
    }

    /**
     * The dialog is shown only while the activity is resumed; a result arriving in any other state
     * is dropped without resuming the preview.
     */
    override fun handleResult(rawResult: Result) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val dialog = AppCompatDialog(this@BarcodeActivity, R.style.Dialog)
            dialog.setContentView(R.layout.list_item_text1)
            val contentView = dialog.findViewById<TextViewBold>(R.id.text1)
            contentView?.setBackgroundColor(
                ContextCompat.getColor(
                    this@BarcodeActivity,
                    R.color.md_white
                )
            )
            contentView?.gravity = Gravity.CENTER
            contentView?.text = rawResult.text
            // Scanning continues only once the dialog is closed, so at most one result dialog
            // comes from each paused preview.
            dialog.setOnDismissListener {
                mScannerView?.resumeCameraPreview(this@BarcodeActivity)
            }
            dialog.show()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangContextWrapper.wrap((newBase)))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {

        // Example: an override with night uiMode gets every other field copied from the base
        // resources, so only the night mode differs; a null override is passed through unchanged.
        overrideConfiguration?.let { configuration ->
            val uiMode = configuration.uiMode
            configuration.setTo(getBaseContext().resources.configuration)
            configuration.uiMode = uiMode
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }


}
