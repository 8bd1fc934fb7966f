package com.ixnolio.alhaj.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akhgupta.easylocation.EasyLocationAppCompatActivity;
import com.akhgupta.easylocation.EasyLocationRequest;
import com.akhgupta.easylocation.EasyLocationRequestBuilder;
import com.ixnolio.alhaj.LangContextWrapper;
import com.ixnolio.alhaj.R;
import com.ixnolio.alhaj.utils.qibla.QuiblaCalculator;
import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.text.NumberFormat;

/**
 * Qibla compass screen. The needle shows the Qibla bearing from the saved or fetched position. The
 * dial turns with the accelerometer and magnetometer heading, and a level pointer moves with tilt.
 */
public class CompassActivity extends EasyLocationAppCompatActivity implements SensorEventListener, LocationListener {
    @BindView(R.id.note2)
    FrameLayout note2;
    @BindView(R.id.textView12)
    TextView Quibladegree;
    @BindView(R.id.compassContainer)
    RelativeLayout compass;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.smallCircle)
    ImageView smallCircleLevel;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;
    private SensorManager mSensorManager;
    private float currentDegree = 0f;
    @BindView(R.id.needle)
    View indicator;
    private float[] mLastAccelerometer = new float[3];
    private float[] mLastMagnetometer = new float[3];
    private float[] mR = new float[9];
    private float[] mOrientation = new float[3];
    private boolean mLastAccelerometerSet = false;
    private boolean pointerPosition = true;
    private boolean mLastMagnetometerSet = false;
    @BindView(R.id.compassLevel)
    ImageView compassLevel;
    private float pointerFirstPositionX;
    private float smallCircleX;
    private float pointerFirstPositionY;
    private boolean start = false;
    private double previousAzimuthInDegrees = 0;
    public SimpleLocation location;
    // lowpass | complementary filter
    private double lastTime;
    private double fusedLatitude = 0;
    private double fusedLongitude = 0;
    private long lastSensorTime;
    @BindView(R.id.imageView)
    ImageView compassImage;
    @BindView(R.id.imageView3)
    ImageView kaabaIcon;
    private float newX;
    private float newY;
    private double lastPitch;
    private double lastRoll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.qibla_fragment_compass);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        ButterKnife.bind(this);
        // Width and height are known only after layout, so the pivot is reset on every layout
        // change to keep rotation around the centre.
        compassImage.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> {
            compassImage.setPivotX(compassImage.getWidth()/2);
            compassImage.setPivotY(compassImage.getHeight()/2);

        });
        Glide.with(this).load(R.drawable.kaaba).into(kaabaIcon);
        Glide.with(this).load(R.drawable.qibla_compass).into(compassImage);
        // init gps
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000)
                .setNumUpdates(1)
                .setFastestInterval(5000);
        SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);
        // The position is stored as raw double bits in a long. Both values zero counts as no saved
        // position and starts a single location fix instead.
        long lat = prefs.getLong("lat",0);
        long lng = prefs.getLong("lng",0);
        if(lat == 0 && lng == 0) {

            EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                    .setLocationRequest(locationRequest)
                    .setLocationPermissionDialogTitle(getString(R.string.location_permission_dialog_title))
                    .setLocationPermissionDialogMessage(getString(R.string.location_permission_dialog_message))
                    .setLocationPermissionDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                    .setLocationPermissionDialogPositiveButtonText(getString(R.string.yes))
                    .setLocationSettingsDialogTitle(getString(R.string.location_services_off))
                    .setLocationSettingsDialogMessage(getString(R.string.open_location_settings))
                    .setLocationSettingsDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                    .setLocationSettingsDialogPositiveButtonText(getString(R.string.yes))
                    .build();

            requestSingleLocationFix(easyLocationRequest);
        }
        else {

            double savedLat = Double.longBitsToDouble(lat);
            double savedLng = Double.longBitsToDouble(lng);
            location = new SimpleLocation(savedLat, savedLng);
            init();
        }

    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LangContextWrapper.wrap(newBase));
    }

    /**
     * Keeps only uiMode from the override and takes everything else from the base context. That
     * way the locale applied in attachBaseContext is not replaced.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {

        if(overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Registered here and removed in onPause, so sensor callbacks only arrive while the screen
        // is in the foreground.
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
        mSensorManager.registerListener(this, mMagnetometer, SensorManager.SENSOR_DELAY_GAME);

    }

    @Override
    public void onPause() {

        super.onPause();
        mSensorManager.unregisterListener(this, mAccelerometer);
        mSensorManager.unregisterListener(this, mMagnetometer);
    }

    /**
     * Needs location to be set. It is called either from the saved position or from
     * onLocationReceived.
     */
    private void init() {

        progressBar.setVisibility(View.GONE);
        // calculate quibla
        float direction = (float) QuiblaCalculator.doCalculate(location.latitude, location.longitude);
        String text = getString(R.string.compassAc_directionFromNorth) + " " + NumberFormat.getNumberInstance().format(direction);
        Quibladegree.setText(text);

        // rotate image
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                direction,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        ra.setDuration(400);
        // fillAfter keeps the needle at its final angle once the animation ends.
        ra.setFillAfter(true);
        indicator.startAnimation(ra);

    }

    public double lowPass(double input, double lastInput, double timeMillis) {

        double currStamp = timeMillis - lastSensorTime;
        Log.d("TIMESEND", currStamp + "");
        lastSensorTime = (long) timeMillis;
        double dt = currStamp / 1000.0d;
        double alpha = dt / (dt + 1.0);
        return (alpha * input + (1.0 - alpha) * lastInput);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double nowMillis = System.currentTimeMillis();
        if (event.sensor == mAccelerometer) {
            mLastAccelerometer = event.values;
            mLastAccelerometerSet = true;

        } else if (event.sensor == mMagnetometer) {
            mLastMagnetometer = event.values;
            mLastMagnetometerSet = true;

        }



        // Nothing is drawn until both sensors have given at least one reading.
        if (mLastAccelerometerSet && mLastMagnetometerSet) {

            // for compass
            boolean rotationMatrixFound = SensorManager.getRotationMatrix(mR, null, mLastAccelerometer, mLastMagnetometer);
            SensorManager.getOrientation(mR, mOrientation);
            // Maps the -180..180 range from getOrientation into 0..360, for example -90 becomes
            // 270. The value is then negated so the dial turns against the heading.
            float azimuthInDegrees = (float) (Math.toDegrees(mOrientation[0]) + 360) % (float) 360;
            azimuthInDegrees = -azimuthInDegrees;

            // Smooth (Low Pass Filter)
            double deltaDegree = Math.abs(azimuthInDegrees - previousAzimuthInDegrees);

            // Crossing north gives a jump such as -359 to -1, which is a difference of 358.
            // Snapping the previous value stops the dial from spinning the long way round.
            if(deltaDegree > 300) {
                previousAzimuthInDegrees = azimuthInDegrees;
            }

            double azimuthInDegrees2 = lowPass(azimuthInDegrees, previousAzimuthInDegrees, nowMillis);
            RotateAnimation ra = new RotateAnimation(
                    (float) previousAzimuthInDegrees,
                    (float) azimuthInDegrees2,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );
            ra.setDuration(500);
            ra.setFillAfter(true);

            compass.startAnimation(ra);
            previousAzimuthInDegrees = azimuthInDegrees2;

            // The pointer's resting position is captured once, on the first fused reading, before
            // setX or setY move it.
            if (pointerPosition) {
                pointerFirstPositionX = compassLevel.getX();
                pointerFirstPositionY = compassLevel.getY();
                smallCircleX = smallCircleLevel.getX();
                pointerPosition =false;
            }
            if (rotationMatrixFound) {
                float[] values = new float[3];
                SensorManager.getOrientation(mR, values);

                double azimuth = values[0];
                // 57.2957795 is 180/π, which converts radians to degrees.
                double pitch = values[1] * 57.2957795f;
                double roll = values[2] * 57.2957795f;
                // Folds pitch and roll into -90..90, for example 120 becomes -60.
                if (pitch > 90) {
                    pitch = pitch - 180;
                }
                if (pitch < -90) {
                    pitch = pitch + 180;
                }
                if (roll > 90) {
                    roll = roll - 180;
                }
                if (roll < -90) {
                    roll = roll + 180;
                }
                double currentTime = System.currentTimeMillis();

                // The first sample seeds the previous values. dt is then 0, alpha is 0, and the
                // filter returns the seed unchanged.
                if (!start) {
                    lastTime = currentTime;
                    lastRoll = roll;
                    lastPitch = pitch;
                }
                start = true;
                double dt = currentTime - lastTime;
                dt /= 1000;
                double fil_roll = lowPassPointerLevel(roll, lastRoll, dt);
                double fil_pitch = lowPassPointerLevel(pitch, lastPitch, dt);
                lastTime = currentTime;
                lastRoll = fil_roll;
                lastPitch = fil_pitch;
                // Shifts the pointer in proportion to tilt. With roll 45 the new X is 1.5 times
                // the starting X, and with roll -90 it is 0.
                newX = (float) (pointerFirstPositionX + pointerFirstPositionX * (fil_roll / 90));
                newY = (float) (pointerFirstPositionY + pointerFirstPositionY * (fil_pitch / 90));
                compassLevel.setX(newX);
                compassLevel.setY(newY);
                // When the combined tilt in degrees is above a third of the small circle's X, the
                // warning and the error pointer are shown.
                if (smallCircleX / 3 < Math.sqrt((fil_roll * fil_roll) + (fil_pitch * fil_pitch))) {
                    note2.setVisibility(View.VISIBLE);
                    compassLevel.setImageResource(R.drawable.qibla_ic_error_pointer);
                } else {
                    note2.setVisibility(View.GONE);
                    compassLevel.setImageResource(R.drawable.qibla_ic_level_pointer);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onLocationChanged(Location location) {

        setFusedLatitude(location.getLatitude());
        setFusedLongitude(location.getLongitude());
    }

    public void setFusedLatitude(double lat) {

        this.fusedLatitude = lat;
    }

    public void setFusedLongitude(double lon) {

        this.fusedLongitude = lon;
    }

    public double getFusedLatitude() {

        return this.fusedLatitude;
    }

    public double getFusedLongitude() {

        return this.fusedLongitude;
    }



    class SimpleLocation {
         double latitude;
         double longitude;
        public SimpleLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        this.location = new SimpleLocation(location.getLatitude(), location.getLongitude());
        init();
    }

    @Override
    public void noLocationReceived() {

    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    /**
     * First-order low-pass with RC 0.25 s. For dt 0.05, ALPHA is 0.05/0.30 ≈ 0.167, so each new
     * reading moves the output about a sixth of the way.
     */
    public double lowPassPointerLevel(double data, double lastData, double dt)
    {

        double RC = 0.25D;
        double ALPHA = dt / (RC + dt);
        double filterdData = (ALPHA * data + (1.0D - ALPHA) * lastData);
        return  filterdData;
    }


}
