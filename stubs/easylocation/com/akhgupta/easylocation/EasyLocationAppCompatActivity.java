// Stand-in for easylocation (com.akhgupta.easylocation), written for this project from its calls.
package com.akhgupta.easylocation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity that gets the device location from LocationManager: asks for the permission and for location to be
 * turned on (with the request's dialogs), then reports each fix to onLocationReceived and posts it as a
 * LocationEvent on the default EventBus. A single fix that fails posts a LocationEvent without location.
 */
public abstract class EasyLocationAppCompatActivity extends AppCompatActivity {
    /** A fix (null when a single fix failed); isContinuous tells requestLocationUpdates fixes from single ones. */
    public static class LocationEvent {
        public final Location location;
        public final boolean isContinuous;

        public LocationEvent(Location location, boolean isContinuous) {
            this.location = location;
            this.isContinuous = isContinuous;
        }

        @Override
        public String toString() { return "LocationEvent{" + location + ", continuous=" + isContinuous + "}"; }
    }

    private static final int PERMISSION_REQUEST = 4100, SETTINGS_REQUEST = 4101;
    private static final long SINGLE_FIX_TIMEOUT = 30000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EasyLocationRequest request;
    private boolean continuous;
    private int updatesLeft;
    private final LocationListener listener = this::deliver;
    private final Runnable timeout = () -> {
        stopLocationUpdates();
        Location last = lastKnown();
        if (last != null) deliver(last);
        else { noLocationReceived(); fail(); }
    };

    public void onLocationPermissionGranted() { }
    public void onLocationPermissionDenied() { }
    public void onLocationReceived(Location location) { }
    public void noLocationReceived() { }
    public void onLocationProviderEnabled() { }
    public void onLocationProviderDisabled() { }

    public void requestSingleLocationFix(EasyLocationRequest request) { start(request, false); }

    public void requestLocationUpdates(EasyLocationRequest request) { start(request, true); }

    public void stopLocationUpdates() {
        handler.removeCallbacks(timeout);
        manager().removeUpdates(listener);
    }

    private void start(EasyLocationRequest r, boolean continuous) {
        stopLocationUpdates();
        request = r;
        this.continuous = continuous;
        if (granted()) checkProvider();
        else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
            dialog(r.permissionTitle, r.permissionMessage, r.permissionPositive, r.permissionNegative, this::askPermission, this::denied);
        else askPermission();
    }

    private void askPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST);
    }

    private void denied() { onLocationPermissionDenied(); fail(); }

    private boolean granted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private LocationManager manager() { return (LocationManager) getSystemService(LOCATION_SERVICE); }

    private boolean providerEnabled() {
        return manager().isProviderEnabled(LocationManager.GPS_PROVIDER) || manager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void checkProvider() {
        if (providerEnabled()) { requestLocation(); return; }
        EasyLocationRequest r = request;
        dialog(r.settingsTitle, r.settingsMessage, r.settingsPositive, r.settingsNegative,
                () -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), SETTINGS_REQUEST),
                () -> { onLocationProviderDisabled(); fail(); });
    }

    private void dialog(String title, String message, String positive, String negative, Runnable yes, Runnable no) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, (d, w) -> yes.run()).setNegativeButton(negative, (d, w) -> no.run()).show();
    }

    private void requestLocation() {
        LocationRequest lr = request.locationRequest;
        LocationManager lm = manager();
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER), net = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // The request's priority only chooses between LocationManager's GPS and network providers
        // in this stub: GPS is used when it is on and either high accuracy is asked for or network
        // is off. The library instead hands the whole LocationRequest to the Google Play services
        // fused location provider.
        String provider = gps && (lr.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY || !net) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        updatesLeft = continuous ? lr.getNumUpdates() : 1;
        try {
            lm.requestLocationUpdates(provider, lr.getInterval(), lr.getSmallestDisplacement(), listener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            noLocationReceived();
            fail();
            return;
        }
        if (!continuous) handler.postDelayed(timeout, SINGLE_FIX_TIMEOUT);
    }

    private Location lastKnown() {
        if (!granted()) return null;
        Location best = null;
        for (String p : manager().getProviders(true)) {
            Location l = manager().getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    private void deliver(Location location) {
        if (--updatesLeft <= 0) stopLocationUpdates();
        onLocationReceived(location);
        EventBus.getDefault().post(new LocationEvent(location, continuous));
    }

    private void fail() {
        if (!continuous) EventBus.getDefault().post(new LocationEvent(null, false));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || request == null) return;
        if (granted()) { onLocationPermissionGranted(); checkProvider(); }
        else denied();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SETTINGS_REQUEST || request == null) return;
        if (providerEnabled()) { onLocationProviderEnabled(); requestLocation(); }
        else { onLocationProviderDisabled(); fail(); }
    }

    @Override
    protected void onDestroy() {
        stopLocationUpdates();
        super.onDestroy();
    }
}
