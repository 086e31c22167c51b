package geometry

/**
 * A point in whole pixels, such as a hotspot's top-left corner on a catalogue page.
 */
data class Point(val x: Int, val y: Int)
