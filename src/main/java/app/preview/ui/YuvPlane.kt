package app.preview.ui

import java.nio.ByteBuffer

/**
 * rowStride can exceed width, and the extra bytes at the end of each row are padding.
 */
internal class YuvPlane(
    val width: Int,
    val height: Int,
    val buffer: ByteBuffer,
    val rowStride: Int
)
