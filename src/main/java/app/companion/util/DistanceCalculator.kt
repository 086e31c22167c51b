/*
 * Haversine great-circle distance in meters from this Location to a MetroGeoPoint, on a sphere of
 * radius 6,371 km, with degrees converted to radians.
 */
package app.companion.util

import android.location.Location
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

fun Location.haversineDistance(coordinates: MetroGeoPoint): Double {

    val radiusOfEarthInMeters = 6371000.0
    val dLat = Math.PI * (coordinates.latitude - latitude) / 180.0
    val dLon = Math.PI * (coordinates.longitude - longitude) / 180.0

    val a = sin(dLat / 2) * sin(dLat / 2) +
            sin(dLon / 2) * sin(dLon / 2) * cos(Math.PI * latitude / 180.0) *
            cos(Math.PI * coordinates.latitude / 180.0)
    // c is the central angle in radians; e.g. one degree of latitude gives about 111,195 m.
    val c = 2.0 * atan2(sqrt(a), sqrt(1.0 - a))

    return radiusOfEarthInMeters * c
}
