/*
 * Runs the maps screen under Robolectric as a user would. The test opens the maps item, checks the
 * three place rows, grants fine location and taps the second row. It then hands the
 * MapViewFragment a GoogleMap whose delegate is a reflective proxy. Every single-argument add call
 * reaches the proxy and lands in drawn, in call order. The border polygon comes first, and after a
 * simulated GPS fix the route polyline and the distance marker follow.
 */
package com.ixnolio.alhaj.field

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.ixnolio.alhaj.AppRun
import com.ixnolio.alhaj.fragments.MapViewFragment
import com.ixnolio.alhaj.model.MenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MapsTest {
    /** Google's map renderer is a host not here: this one records what the app hands it. */
    private val drawn = mutableListOf<Any>()

    /**
     * Builds a dynamic proxy for any interface and answers each call with a default for its return
     * type. Interface returns get a further proxy, so chained delegate calls keep working.
     * IObjectWrapper returns wrap the argument list, which needs the call to have arguments. A
     * call is recorded only when it has exactly one argument and its method name starts with
     * "add".
     */
    private fun <T> host(c: Class<T>): T = c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, args ->
        args?.singleOrNull()?.let { if (m.name.startsWith("add")) drawn.add(it) }
        when (m.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Float::class.javaPrimitiveType -> 0f
            com.google.android.gms.dynamic.IObjectWrapper::class.java -> ObjectWrapper.wrap<Any>(args!!.toList())
            else -> if (m.returnType.isInterface) host(m.returnType) else null
        }
    })

    @Test
    fun placeOpensOnTheMapWithItsBordersAndTheRouteFromTheUser() {
        val a = Field.open(MenuItem.MAPS.id)
        assertEquals(listOf("حدود مكة", "حدود عرفة", "حدود منى"), AppRun.texts(a.window.decorView).drop(1))
        shadowOf(a.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Field.find(a.window.decorView, RecyclerView::class.java)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.waitFor(500)
        val map = a.supportFragmentManager.fragments.last() as MapViewFragment
        // CameraUpdateFactory is handed a proxied ICameraUpdateFactoryDelegate before onMapReady,
        // where the fragment may build camera updates.
        CameraUpdateFactory.zza(host(ICameraUpdateFactoryDelegate::class.java))
        map.onMapReady(GoogleMap(host(IGoogleMapDelegate::class.java)))
        // Before any fix only the border is drawn, so single() holds, and its polygon carries 63
        // points.
        assertEquals(63, (drawn.single() as PolygonOptions).points.size)

        val lm = a.getSystemService(LocationManager::class.java)
        // The route is expected to start at this fix and end at 21.3640,39.9700.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 21.4225; longitude = 39.8262 })
        // Waits for three recorded objects: the polygon at index 0, the polyline at 1 and the
        // marker at 2.
        AppRun.waitFor { drawn.size >= 3 }
        val route = (drawn[1] as PolylineOptions).points
        // Locale.ROOT fixes the digits and the decimal point, so the comparison does not depend on
        // the default locale.
        assertEquals(listOf("21.4225,39.8262", "21.3640,39.9700"), listOf(route.first(), route.last()).map { "%.4f,%.4f".format(Locale.ROOT, it.latitude, it.longitude) })
        // The title must hold a distance in km with one decimal. It is passed as the failure
        // message so a mismatch shows the actual text.
        assertTrue((drawn[2] as MarkerOptions).title, (drawn[2] as MarkerOptions).title!!.matches(Regex(" المسافة المتبقية \\d+\\.\\d km")))
    }
}
