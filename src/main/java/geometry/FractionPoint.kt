package geometry

/**
 * A point given as fractions of an area's width and height, 0.5 and 0.5 being its centre.
 */
data class FractionPoint(val x: Float, val y: Float)
