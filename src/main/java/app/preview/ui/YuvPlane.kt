package app.preview.ui

import java.nio.ByteBuffer

/**
 * rowStride can exceed width, and the extra bytes at the end of each row are padding. pixelStride
 * is the step between two samples of a row: 2 where U and V share one interleaved buffer.
 */
internal class YuvPlane(
    val width: Int,
    val height: Int,
    val buffer: ByteBuffer,
    val rowStride: Int,
    val pixelStride: Int
)
