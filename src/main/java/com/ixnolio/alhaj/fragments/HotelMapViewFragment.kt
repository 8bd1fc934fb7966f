/*
 * Shows a hotel's position on a hybrid Google map and draws a driving route to it from the
 * device's location. newInstance stores the hotel coordinates as arguments, which onCreate reads.
 * onViewCreated creates the view model and requests the map, and onMapReady adds the hotel marker
 * and positions the camera. onResume asks the host activity for a location and registers with
 * EventBus, and onPause undoes both, so location events arrive only while the fragment is resumed.
 * Each accepted event asks the view model for directions, and a successful result is drawn as a
 * polyline with a distance marker.
 */
package com.ixnolio.alhaj.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.akhgupta.easylocation.EasyLocationAppCompatActivity
import com.akhgupta.easylocation.EasyLocationRequestBuilder
import com.ixnolio.alhaj.R
import com.ixnolio.alhaj.di.Injectable
import com.ixnolio.alhaj.di.ViewModelsFactory
import com.ixnolio.alhaj.repo.Resource
import com.ixnolio.alhaj.response.DirectionResponses
import com.ixnolio.alhaj.response.State
import com.ixnolio.alhaj.viewModels.DirectionViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotelMapViewFragment : SupportMapFragment(), OnMapReadyCallback, Injectable {
    @Inject
    lateinit var factory: ViewModelsFactory

    private lateinit var viewModel: DirectionViewModel

    /**
     * Stays null until onMapReady runs, which is why later uses go through the safe-call operator.
     */
    var googleMap: GoogleMap? = null
    public var mapId: Int = 0
    var longitude = ""
    var latitude = ""
    var hotelName = ""

    /**
     * Assigned only in onMapReady, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapPosition: LatLng

    var locationMarker: Marker? = null
    var cameraAnimated = false

    /**
     * Reads the values stored by newInstance. That method puts no "id" key, so mapId keeps its
     * default of 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mapId = it.getInt("id", 0)
            // The !! operator throws if a key is absent, so any fragment created without all three
            // string arguments fails here.
            longitude = it.getString("longitude")!!
            latitude = it.getString("latitude")!!
            hotelName = it.getString("hotelName")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)

        // The view model is scoped to this fragment and built by the injected factory. It must
        // exist before onLocationReceived runs, and onViewCreated always comes before onResume.
        viewModel =
            ViewModelProvider(this, factory).get(DirectionViewModel::class.java)


        // onMapReady is called with the map once it is ready, which may happen after this method
        // returns.
        getMapAsync(this)//the getMapAsync method will make the SupportMapFragment class automatically call the onMapReady method
    }

    override fun onResume() {
        super.onResume()
        // Location is requested only when the host is an EasyLocationAppCompatActivity. The
        // request asks for a single balanced-power update at 5000 ms intervals, with localized
        // text for the permission and settings dialogs.
        if (activity is EasyLocationAppCompatActivity) {
            (activity as EasyLocationAppCompatActivity).requestLocationUpdates(
                EasyLocationRequestBuilder()
                    .setLocationRequest(
                        LocationRequest()
                            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                            .setInterval(5000)
                            .setNumUpdates(1)
                            .setFastestInterval(5000)
                    )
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

        // Registration here pairs with the unregister call in onPause. That keeps the subscriber
        // from being registered twice across resume cycles.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()

        if (activity is EasyLocationAppCompatActivity) {
            (activity as EasyLocationAppCompatActivity).stopLocationUpdates()
        }

        EventBus.getDefault().unregister(this)
    }

    companion object {

        fun newInstance(hotelName: String, latitude: String, longitude: String): HotelMapViewFragment {
            val fragment = HotelMapViewFragment()
            val args = Bundle()
            args.putString("longitude", longitude)
            args.putString("latitude", latitude)
            args.putString("hotelName", hotelName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * this gets the map ready to use
     * here the map is being configured
     */
    override fun onMapReady(googleMap: GoogleMap) {

        //set actual map
        this.googleMap = googleMap


        /**
         * Basic map types
         * @MAP_TYPE_NONE
         * @MAP_TYPE_NORMAL
         * @MAP_TYPE_SATELLITE
         * @MAP_TYPE_TERRAIN
         * @MAP_TYPE_HYBRID
         */
        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID

        // getting the latitude and longitude values that were passed in the fragment arguments
        mapPosition = LatLng(latitude.toDouble(), longitude.toDouble())

        // Adds the hotel marker at mapPosition, which was parsed from the arguments just above,
        // and recolors it blue. The camera then centers on that point at zoom level 8.
        val marker: Marker? = googleMap.addMarker(MarkerOptions().position(mapPosition).title(hotelName))
        marker?.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
        //initialMap
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapPosition, 8f))

    }

    //EVENTS BUS

    /**
     * This will be triggered when location result is available
     *
     * @param event Location event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationReceived(event: EasyLocationAppCompatActivity.LocationEvent) {
        // The handler returns early when the event's isContinuous is false, so only events with
        // that flag set lead to a directions request.
        if (!event.isContinuous) {
            // Ignore one-shot location updates
            return
        }



        val myPoint = LatLng(event.location.latitude, event.location.longitude)
        var origin = latitude + "," + longitude
        var dest = myPoint.latitude.toString() + "," + myPoint.longitude.toString()


        // Both positions are formatted as "lat,lng" text. With the device at 21.4, 39.8, dest is
        // "21.4,39.8", and it is passed ahead of the hotel's origin string. Every accepted event
        // starts a new observation, tied to the view lifecycle so it ends when the view is
        // destroyed.
        viewModel
            .getDirection(dest, origin)
            .observe(viewLifecycleOwner, Observer { resource: Resource<DirectionResponses> ->
                if (resource.state == State.SUCCESS && resource.data.status == "OK") {
                    drawPolyline(resource.data)
                    // The marker at the device position is titled with the text of the first leg's
                    // distance from the first route.
                    googleMap?.addMarker(MarkerOptions().position(myPoint).title(" المسافة المتبقية " + resource.data.routes?.get(0)?.legs?.get(0)?.distance?.text))

                }
            })
    }

    /**
     * Decodes the first route's encoded overview polyline into points and draws them as an 8-pixel
     * red line. If the map is not ready, nothing is drawn.
     */
    private fun drawPolyline(response: DirectionResponses) {
        val shape = response.routes?.get(0)?.overviewPolyline?.points
        val options = PolylineOptions().addAll(PolyUtil.decode(shape)).width(8f).color(Color.RED)
        googleMap?.addPolyline(options)
    }
}
