/*
 * Base activity for screens that use EasyLocation's callbacks; the handlers here mostly log, and a
 * permission denial also shows a toast. Each registration is paired with a lifecycle step: the
 * local receiver for the "dateAdjust" action lives from onCreate to onDestroy, and the EventBus
 * subscription from onStart to onStop, so LocationEvent posts reach locationDetected only while
 * the activity is started. getLocation builds a one-shot balanced-power request and hands it,
 * together with the dialog texts, to requestSingleLocationFix.
 */
package com.ixnolio.alhaj.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.akhgupta.easylocation.EasyLocationAppCompatActivity
import com.akhgupta.easylocation.EasyLocationRequestBuilder
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.log
import com.google.android.gms.location.LocationRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseLocationActivity : EasyLocationAppCompatActivity() {
    /**
     * Logs the elapsed realtime of each "dateAdjust" broadcast; the instance registered in
     * onCreate must still be held here in onDestroy for unregisterReceiver to match it, so
     * reassigning this var after onCreate leaves the first receiver registered.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e("onRecieve", SystemClock.elapsedRealtime().toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter("dateAdjust")
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)

    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects a second register of the same subscriber, so it is paired with
        // unregister in onStop to keep each start and stop balanced.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches the receiver while the
        // activity is being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    public override fun onLocationPermissionGranted() {
        log("Granted");
    }

    public override fun onLocationPermissionDenied() {
        Toast.makeText(this, getText(R.string.appNeedLocationPermission), Toast.LENGTH_LONG).show()
        log("Denied");
    }

    /**
     * EventBus calls this only while the activity is registered between onStart and onStop; a null
     * event is logged as it is.
     */
    @Subscribe
    fun locationDetected(locationEvent: EasyLocationAppCompatActivity.LocationEvent?) {
        log(locationEvent)
    }

    override fun onLocationReceived(location: Location?) {
        log("Location")
        log(location)

    }

    override fun noLocationReceived() {
        log("NoLocationReceived");
    }

    override fun onLocationProviderEnabled() {
        //When your App's location settings are enabled this method will be called.
        log("NoLocationProvider");
    }

    override fun onLocationProviderDisabled() {
        //When your App's location settings are disabled this method will be called.
        log("NoLocationProvider12");
    }

    private fun getLocation() {
        // Interval and fastest interval are both 5000 ms and setNumUpdates(1) ends the request
        // after the first fix.
        val locationRequest = LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000)
                .setNumUpdates(1)
                .setFastestInterval(5000)
        // Both the permission and the location-settings dialog use the "not now" and "yes" strings
        // for their buttons; the outcome comes back through onLocationReceived or
        // noLocationReceived.
        requestSingleLocationFix(EasyLocationRequestBuilder()
                .setLocationRequest(locationRequest) //mandatory
                .setLocationPermissionDialogTitle(getString(R.string.location_permission_dialog_title))
                .setLocationPermissionDialogMessage(getString(R.string.location_permission_dialog_message))
                .setLocationPermissionDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                .setLocationPermissionDialogPositiveButtonText(getString(R.string.yes))
                .setLocationSettingsDialogTitle(getString(R.string.location_services_off))
                .setLocationSettingsDialogMessage(getString(R.string.open_location_settings))
                .setLocationSettingsDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                .setLocationSettingsDialogPositiveButtonText(getString(R.string.yes))
                .build())
    }
}
