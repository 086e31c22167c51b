/*
 * Groups a frame's size with its Y, U and V planes.
 */
package app.preview.ui

internal class YuvPlanes(
    val width: Int,
    val height: Int,
    val y: YuvPlane,
    val u: YuvPlane,
    val v: YuvPlane
)
