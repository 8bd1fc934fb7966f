/*
 * Gson-mapped model of one route step: distance, duration, start and end points, instruction text,
 * maneuver, polyline and travel mode. Each annotation maps a snake_case JSON key to a property,
 * and a key absent from the JSON leaves that property null.
 */
package com.ixnolio.alhaj.response

import com.google.gson.annotations.SerializedName

data class Step(
        @SerializedName("distance")
        var distance: Distance?,
        @SerializedName("duration")
        var duration: Duration?,
        @SerializedName("end_location")
        var endLocation: EndLocation?,
        @SerializedName("html_instructions")
        var htmlInstructions: String?,
        @SerializedName("maneuver")
        var maneuver: String?,
        @SerializedName("polyline")
        var polyline: Polyline?,
        @SerializedName("start_location")
        var startLocation: StartLocation?,
        @SerializedName("travel_mode")
        var travelMode: String?
)
