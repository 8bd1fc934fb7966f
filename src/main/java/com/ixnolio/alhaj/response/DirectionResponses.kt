package com.ixnolio.alhaj.response

import com.google.gson.annotations.SerializedName

/**
 * The reply of Google's Directions API; status is "OK" when a route was found. The classes below
 * are its parts, also used by [Step].
 */
class DirectionResponses(var status: String?, var routes: List<Route>?) : Response()

data class Route(var legs: List<Leg>?, @SerializedName("overview_polyline") var overviewPolyline: Polyline?)

data class Leg(var distance: Distance?)

data class Distance(var text: String?, var value: Int?)

data class Duration(var text: String?, var value: Int?)

data class StartLocation(var lat: Double?, var lng: Double?)

data class EndLocation(var lat: Double?, var lng: Double?)

data class Polyline(var points: String?)
