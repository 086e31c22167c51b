package app.companion.util

/**
 * A point on the earth in degrees, as haversineDistance takes it.
 */
data class MetroGeoPoint(val latitude: Double, val longitude: Double)
