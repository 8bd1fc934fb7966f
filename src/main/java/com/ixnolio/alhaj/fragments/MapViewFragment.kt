/*
 * Shows a hybrid Google map centred either on one of several fixed outlined regions chosen by an
 * integer id, or on a single marked coordinate pair, depending on which factory built the
 * fragment. onCreate reads the arguments bundle, onViewCreated gets the view model and requests
 * the map, and onMapReady then draws the outline or marker and moves the camera. While resumed,
 * the fragment asks a hosting EasyLocationAppCompatActivity for a location fix and listens on the
 * default EventBus. For an id-based map, a received location leads to loading border points,
 * picking the closest one, requesting directions to it, and drawing that route with a distance
 * marker.
 */
package com.ixnolio.alhaj.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.akhgupta.easylocation.EasyLocationAppCompatActivity
import com.akhgupta.easylocation.EasyLocationRequestBuilder
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.response.DirectionResponses
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.DirectionViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends SupportMapFragment, so the map view itself comes from the superclass, and implements
 * OnMapReadyCallback so it can pass itself to getMapAsync.
 */
class MapViewFragment : SupportMapFragment(), OnMapReadyCallback, Injectable {

    /**
     * Stays null until onMapReady runs, which is why the location handler reaches it only through
     * safe calls.
     */
    var googleMap: GoogleMap? = null

    /**
     * The lateinit factory must be injected before onViewCreated reads it, or Kotlin throws an
     * UninitializedPropertyAccessException there.
     */
    @Inject
    lateinit var factory: ViewModelsFactory
    /**
     * Created in onViewCreated. That runs before onResume registers for events, so
     * onLocationReceived always finds it set.
     */
    private lateinit var viewModel: DirectionViewModel

    /**
     * 0 selects coordinate mode in onMapReady. 1, 2 and 3 each select a preset outline, and any
     * other positive value falls to the else branch there.
     */
    var mapId: Int = 0
    /**
     * NaN is the marker for "not supplied", kept when the bundle lacks the key.
     */
    var longitude: Double = Double.NaN
    var latitude: Double = Double.NaN
    /**
     * Filled in by onMapReady in both modes before the camera is moved with it.
     */
    var mapPosition: LatLng? = null
    /**
     * Removed and replaced on each successful directions result, so at most one such marker stays
     * on the map.
     */
    var locationMarker: Marker? = null
    /**
     * Kept so drawPolyline can remove the previous route before adding a new one.
     */
    private var routePolyline: Polyline? = null

    companion object {
        /**
         * Stores only "id", so onCreate leaves longitude and latitude at NaN for fragments built
         * here.
         */
        fun newInstance(id: Int) = MapViewFragment().apply {
            arguments = Bundle().apply {
                putInt("id", id)
            }
        }

        /**
         * Takes longitude first, while LatLng takes latitude first; onMapReady builds
         * LatLng(latitude, longitude) to match.
         */
        fun newInstance(longitude: Double, latitude: Double) = MapViewFragment().apply {
            arguments = Bundle().apply {
                putDouble("longitude", longitude)
                putDouble("latitude", latitude)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three keys are read whatever factory was used. Absent keys keep their defaults, e.g.
        // newInstance(2.0, 3.0) yields mapId 0, which selects coordinate mode.
        arguments?.let {
            mapId = it.getInt("id", 0)
            longitude = it.getDouble("longitude", Double.NaN)
            latitude = it.getDouble("latitude", Double.NaN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).apply {
        // Paints the map container view returned by the superclass white.
        setBackgroundColor(Color.WHITE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)
        // Scoped to this fragment, so the same DirectionViewModel instance is returned for this
        // fragment across view recreation.
        viewModel = ViewModelProvider(this, factory).get(DirectionViewModel::class.java)
        // The map is delivered asynchronously to onMapReady below, and googleMap stays null until
        // then.
        getMapAsync(this)
    }

    override fun onResume() {
        super.onResume()
        // Location updates are requested only when the host is that activity type. EventBus
        // registration below happens in every case.
        if (activity is EasyLocationAppCompatActivity) {
            (activity as EasyLocationAppCompatActivity).apply {
                // Balanced power accuracy with 5000 ms intervals and setNumUpdates(1), so each
                // resume asks for one fix.
                val request = LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setInterval(5000)
                    .setNumUpdates(1)
                    .setFastestInterval(5000)

                // The builder carries the texts the library shows in its permission dialog and its
                // location-settings dialog.
                requestLocationUpdates(
                    EasyLocationRequestBuilder()
                        .setLocationRequest(request)
                        .setLocationPermissionDialogTitle(getString(R.string.location_permission_dialog_title2))
                        .setLocationPermissionDialogMessage(getString(R.string.location_permission_dialog_message))
                        .setLocationPermissionDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                        .setLocationPermissionDialogPositiveButtonText(getString(R.string.yes))
                        .setLocationSettingsDialogTitle(getString(R.string.location_services_off))
                        .setLocationSettingsDialogMessage(getString(R.string.open_location_settings))
                        .setLocationSettingsDialogNegativeButtonText(getString(R.string.locationActitiy_notNow))
                        .setLocationSettingsDialogPositiveButtonText(getString(R.string.yes))
                        .build()
                )
            }
        }

        // Must stay paired with the unregister in onPause. EventBus throws if the same subscriber
        // is registered twice, so a resume without a pause in between would fail.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()

        if (activity is EasyLocationAppCompatActivity)
            (activity as EasyLocationAppCompatActivity).apply {
                // Mirrors the request in onResume under the same host-type check.
                stopLocationUpdates()
            }
        EventBus.getDefault().unregister(this)
    }

    var cameraAnimated = false

    /**
     * Runs once the map is ready. It stores the map for later use, then chooses a centre, zoom and
     * overlay from mapId and the coordinates read in onCreate.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.let { map ->
            this.googleMap = map
            map.mapType = GoogleMap.MAP_TYPE_HYBRID
            // Stays empty unless ids 1 to 3 assign a vertex list.
            var polygonClip: List<LatLng> = listOf()
            var z = 0f
            if (mapId > 0) {
                // Default zoom for ids 2 and 3; id 1 lowers it to 10 and the else branch to 12.
                z = 14f
                when (mapId) {
                    1 -> {
                        // Id 1 uses the widest view, zoom 10, and the longest outline.
                        mapPosition = LatLng(21.410448, 39.854977)
                        z = 10f
                        // Vertices are given in drawing order; the polygon joins the last vertex
                        // back to the first.
                        polygonClip = listOf(
                            LatLng(21.323819, 39.999520),
                            LatLng(21.300718, 39.972780),
                            LatLng(21.284077, 39.930294),
                            LatLng(21.279097, 39.896860),
                            LatLng(21.293156, 39.849302),
                            LatLng(21.316242, 39.801748),
                            LatLng(21.344735, 39.750786),
                            LatLng(21.361432, 39.732793),
                            LatLng(21.374106, 39.706100),
                            LatLng(21.378633, 39.692023),
                            LatLng(21.417961, 39.690584),
                            LatLng(21.427451, 39.697873),
                            LatLng(21.446865, 39.742085),
                            LatLng(21.459060, 39.758128),
                            LatLng(21.479175, 39.776590),
                            LatLng(21.507857, 39.778033),
                            LatLng(21.564097, 39.757397),
                            LatLng(21.578098, 39.754974),
                            LatLng(21.587581, 39.761778),
                            LatLng(21.592764, 39.781924),
                            LatLng(21.588696, 39.793822),
                            LatLng(21.560241, 39.804976),
                            LatLng(21.545249, 39.801418),
                            LatLng(21.530240, 39.804157),
                            LatLng(21.512030, 39.818908),
                            LatLng(21.484597, 39.821886),
                            LatLng(21.481433, 39.826740),
                            LatLng(21.481880, 39.836936),
                            LatLng(21.481195, 39.850046),
                            LatLng(21.500413, 39.870683),
                            LatLng(21.511928, 39.879184),
                            LatLng(21.514171, 39.913906),
                            LatLng(21.505367, 39.966824),
                            LatLng(21.478268, 39.984786),
                            LatLng(21.412968, 39.980166),
                            LatLng(21.378157, 39.995231),
                            LatLng(21.348309, 40.002996),
                            LatLng(21.324569, 39.999343),
                            LatLng(21.299922, 39.973129)
                        )
                    }
                    2 -> {
                        // Id 2 keeps the default zoom of 14.
                        mapPosition = LatLng(21.354882, 39.983677)
                        polygonClip = listOf(
                            LatLng(21.356614, 39.994383),
                            LatLng(21.355975, 39.994727),
                            LatLng(21.354856, 39.995327),
                            LatLng(21.353337, 39.995842),
                            LatLng(21.351258, 39.996357),
                            LatLng(21.348540, 39.997044),
                            LatLng(21.346302, 39.997216),
                            LatLng(21.345503, 39.997302),
                            LatLng(21.344224, 39.997387),
                            LatLng(21.342944, 39.996958),
                            LatLng(21.342385, 39.996872),
                            LatLng(21.341266, 39.996357),
                            LatLng(21.340066, 39.995757),
                            LatLng(21.338867, 39.994555),
                            LatLng(21.337748, 39.993010),
                            LatLng(21.337108, 39.991980),
                            LatLng(21.336629, 39.990607),
                            LatLng(21.335909, 39.988804),
                            LatLng(21.335829, 39.987603),
                            LatLng(21.335589, 39.985629),
                            LatLng(21.335270, 39.984169),
                            LatLng(21.335030, 39.981509),
                            LatLng(21.334630, 39.979706),
                            LatLng(21.334550, 39.978247),
                            LatLng(21.334230, 39.975501),
                            LatLng(21.334230, 39.973956),
                            LatLng(21.333990, 39.972582),
                            LatLng(21.334070, 39.970007),
                            LatLng(21.334710, 39.967776),
                            LatLng(21.335669, 39.965544),
                            LatLng(21.336549, 39.964085),
                            LatLng(21.337922, 39.963864),
                            LatLng(21.338981, 39.963478),
                            LatLng(21.339461, 39.962705),
                            LatLng(21.340080, 39.962105),
                            LatLng(21.340360, 39.961547),
                            LatLng(21.341359, 39.961654),
                            LatLng(21.344158, 39.957963),
                            LatLng(21.345317, 39.956332),
                            LatLng(21.346076, 39.955710),
                            LatLng(21.349274, 39.959444),
                            LatLng(21.350633, 39.961203),
                            LatLng(21.352631, 39.963607),
                            LatLng(21.354630, 39.964808),
                            LatLng(21.356548, 39.968327),
                            LatLng(21.358467, 39.971374),
                            LatLng(21.360825, 39.973305),
                            LatLng(21.364901, 39.974936),
                            LatLng(21.367379, 39.975580),
                            LatLng(21.369338, 39.976739),
                            LatLng(21.371296, 39.977683),
                            LatLng(21.373494, 39.978498),
                            LatLng(21.373174, 39.979528),
                            LatLng(21.374333, 39.980386),
                            LatLng(21.374973, 39.981030),
                            LatLng(21.375361, 39.984612),
                            LatLng(21.373175, 39.986868),
                            LatLng(21.372336, 39.989099),
                            LatLng(21.368899, 39.988799),
                            LatLng(21.366581, 39.987769),
                            LatLng(21.364663, 39.986911),
                            LatLng(21.362584, 39.986911),
                            LatLng(21.360826, 39.988627)
                        )
                    }
                    3 -> {
                        // Id 3 also keeps zoom 14.
                        mapPosition = LatLng(21.413465, 39.893922)
                        polygonClip = listOf(
                            LatLng(21.401578, 39.895625),
                            LatLng(21.402282, 39.894810),
                            LatLng(21.404755, 39.888462),
                            LatLng(21.407451, 39.886638),
                            LatLng(21.409126, 39.885043),
                            LatLng(21.413545, 39.876239),
                            LatLng(21.416467, 39.873943),
                            LatLng(21.421313, 39.867436),
                            LatLng(21.426301, 39.869732),
                            LatLng(21.425422, 39.872310),
                            LatLng(21.426551, 39.873586),
                            LatLng(21.424935, 39.876341),
                            LatLng(21.422180, 39.877273),
                            LatLng(21.420573, 39.882174),
                            LatLng(21.422010, 39.883041),
                            LatLng(21.420460, 39.887079),
                            LatLng(21.417988, 39.888191),
                            LatLng(21.416394, 39.890330),
                            LatLng(21.416890, 39.891440),
                            LatLng(21.418721, 39.891016),
                            LatLng(21.419275, 39.892649),
                            LatLng(21.423063, 39.891440),
                            LatLng(21.425826, 39.891178),
                            LatLng(21.428799, 39.895003),
                            LatLng(21.426626, 39.897027),
                            LatLng(21.425988, 39.898569),
                            LatLng(21.428381, 39.900286),
                            LatLng(21.427546, 39.902461),
                            LatLng(21.425016, 39.906828),
                            LatLng(21.425005, 39.906798),
                            LatLng(21.420400, 39.908382),
                            LatLng(21.418282, 39.909284),
                            LatLng(21.417004, 39.909498),
                            LatLng(21.416325, 39.909498),
                            LatLng(21.415046, 39.909756),
                            LatLng(21.413448, 39.909970),
                            LatLng(21.412170, 39.910271),
                            LatLng(21.411331, 39.910356),
                            LatLng(21.410452, 39.910571),
                            LatLng(21.407655, 39.911515),
                            LatLng(21.405937, 39.911901),
                            LatLng(21.404818, 39.911987),
                            LatLng(21.402501, 39.911987),
                            LatLng(21.400583, 39.911644),
                            LatLng(21.394989, 39.907610),
                            LatLng(21.393630, 39.906666),
                            LatLng(21.390993, 39.904777),
                            LatLng(21.389634, 39.903576),
                            LatLng(21.389395, 39.903232),
                            LatLng(21.401638, 39.895617)
                        )
                    }
                    else -> {
                        // Other positive ids reuse id 1's centre at zoom 12 and leave polygonClip
                        // empty.
                        mapPosition = LatLng(21.410448, 39.854977)
                        z = 12f
                    }
                }
                // Draws the outline for every positive id, with only a red stroke set.
                googleMap.addPolygon(PolygonOptions().addAll(polygonClip).strokeColor(Color.RED))
            } else {
                // Coordinate mode: the values come from newInstance(longitude, latitude) via
                // onCreate.
                mapPosition = LatLng(latitude, longitude)
                z = 14f
                // Adds a plain marker without a title at the supplied point.
                googleMap.addMarker(MarkerOptions().position(mapPosition!!))
            }
            // Jumps without animation, unlike the 2000 ms animation used after a route arrives.
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    mapPosition!!, z
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationReceived(locationEvent: EasyLocationAppCompatActivity.LocationEvent) {
        // Only events flagged continuous are handled; any other location event is dropped here.
        if (!locationEvent.isContinuous) return
        val position =
            LatLng(locationEvent.location.latitude, locationEvent.location.longitude)
        // Only region mode fetches a route; in coordinate mode received locations are ignored.
        if (mapId > 0) {
            // The observer is bound to the view's lifecycle, so it stops receiving results once
            // the view is destroyed.
            viewModel.getRitualBorders(mapId).observe(viewLifecycleOwner) {
                if (it.state == State.SUCCESS && it.data.items != null) {
                    // Each item is a "latitude,longitude" string. The first item seeds the search,
                    // so its index 0 is used as latitude and index 1 as longitude.
                    var nearestPosition = it.data.items!![0].split(",")
                    var nearestDirection = SphericalUtil.computeDistanceBetween(
                        position,
                        LatLng(
                            nearestPosition[0].toDouble(),
                            nearestPosition[1].toDouble()
                        )
                    )
                    // Pick the border point closest to the current position
                    it.data.items!!.forEach { item ->
                        val itemPosition =
                            item.split(",")
                        // Straight-line great-circle distance in metres between the current fix
                        // and this border point.
                        val currentDirection = SphericalUtil.computeDistanceBetween(
                            position,
                            LatLng(
                                itemPosition[0].toDouble(),
                                itemPosition[1].toDouble()
                            )
                        )
                        // Strict less-than keeps the earlier point on ties, e.g. distances 120,
                        // 80, 80 pick the second item.
                        if (currentDirection < nearestDirection) {
                            nearestPosition = itemPosition
                            nearestDirection = currentDirection
                        }
                    }
                    // Origin and destination are both sent as "lat,lng" text; the destination
                    // reuses the split strings unchanged.
                    viewModel.getDirection(
                        position.latitude.toString() + "," + position.longitude.toString(),
                        nearestPosition[0] + "," + nearestPosition[1]
                    )
                        .observe(viewLifecycleOwner) { directionResources ->
                            if (directionResources.state == State.SUCCESS && directionResources.data.status == "OK") {
                                // The route is redrawn before the marker, and both only on a
                                // SUCCESS state whose response status is "OK".
                                drawPolyline(directionResources.data)
                                googleMap?.let { googleMap ->
                                    locationMarker?.remove()
                                    // The title is a fixed Arabic label followed by the distance
                                    // text of the first leg of the first route.
                                    locationMarker = googleMap.addMarker(
                                        MarkerOptions().position(position)
                                            .title(" المسافة المتبقية " + directionResources.data.routes?.get(
                                                0
                                            )?.legs?.get(
                                                0
                                            )?.distance?.text
                                            )
                                    )
                                }
                                // Zooms to 10 around the user's position over 2000 ms, with no
                                // completion callback.
                                googleMap?.let { map ->
                                    map.animateCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            position, 10f
                                        ), 2000, null
                                    )
                                }
                            }
                        }
                }
            }
        }
    }

    private fun drawPolyline(response: DirectionResponses) {
        val shape = response.routes?.get(0)?.overviewPolyline?.points
        val polyline = PolylineOptions().addAll(PolyUtil.decode(shape)).width(8f).color(Color.RED)
        routePolyline?.remove()
        routePolyline = googleMap?.addPolyline(polyline)
    }
}
