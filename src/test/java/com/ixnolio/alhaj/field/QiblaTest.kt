/*
 * Checks CompassActivity against a location stored in the default preferences and two shadow
 * sensors. The test recomputes the initial great-circle bearing to 21.4225,39.8262 and compares it
 * with the number at the end of textView12, within 0.1°. It then sends accelerometer and
 * magnetometer readings. The dial's rotation target must follow the heading, and the tilt note
 * must appear once the phone is rolled.
 */
package com.ixnolio.alhaj.field

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.preference.PreferenceManager
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.TextView
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.activities.CompassActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.text.NumberFormat
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class QiblaTest {
    @Test
    fun compassShowsQiblaFromStoredLocationTurnsWithSensorsAndWarnsWhenTilted() {
        val app = RuntimeEnvironment.getApplication()
        val (lat, lng) = 33.3152 to 44.3661 // Baghdad, stored as the main screen stores a fix
        // Coordinates are kept as raw Long bits of the doubles. commit writes synchronously, so
        // they are in place before the activity reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("lat", lat.toRawBits()).putLong("lng", lng.toRawBits()).commit()
        val sm = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        // Both sensors are registered before the activity starts, so it can find them when it
        // attaches its listeners.
        shadowOf(sm).addSensor(acc)
        shadowOf(sm).addSensor(mag)
        val a = AppRun.start(CompassActivity::class.java)

        val r = Math.PI / 180
        val dl = (39.8262 - lng) * r
        // atan2(sin Δλ·cos φ2, cos φ1·sin φ2 − sin φ1·cos φ2·cos Δλ) gives degrees in (−180, 180].
        // Adding 360 and then taking % 360 maps that range to [0, 360). From Baghdad Δλ is
        // negative, so a raw angle near −155° becomes about 205°.
        val bearing = (atan2(sin(dl) * cos(21.4225 * r), cos(lat * r) * sin(21.4225 * r) - sin(lat * r) * cos(21.4225 * r) * cos(dl)) / r + 360) % 360
        val shown = a.findViewById<TextView>(R.id.textView12).text.toString()
        // The number is parsed with the default NumberFormat, the same locale the screen formats
        // with. substringAfterLast(' ') keeps only the last word of the label.
        assertEquals(bearing, NumberFormat.getNumberInstance().parse(shown.substringAfterLast(' '))!!.toDouble(), 0.1)

        fun send(s: Sensor, vararg v: Float) {
            // Each event gets a fresh nanoTime timestamp. The 150 ms wait lets the activity handle
            // it and start its animation.
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(v).setTimestamp(System.nanoTime()).build())
            AppRun.waitFor(150)
        }
        val note = a.findViewById<View>(R.id.note2)
        // Gravity lies entirely on z, which is the flat phone.
        send(acc, 0f, 0f, 9.81f)
        send(mag, 30f, 0f, -40f) // flat, north to the phone's left: heading 270°, so the dial turns -270°
        val dial = a.findViewById<View>(R.id.compassContainer).animation as RotateAnimation
        // RotateAnimation keeps its target angle in the private field mToDegrees, read here by
        // reflection with a 1° tolerance.
        assertEquals(-270f, RotateAnimation::class.java.getDeclaredField("mToDegrees").apply { isAccessible = true }.getFloat(dial), 1f)
        assertEquals(View.GONE, note.visibility)
        // The vector (8.5, 0, 4.9) has a length of about 9.81, the same as gravity, and lies
        // atan(8.5/4.9) ≈ 60° from vertical about the y axis.
        repeat(5) { send(acc, 8.5f, 0f, 4.9f) } // rolled 60°
        assertEquals(View.VISIBLE, note.visibility)
    }
}
