package app.preview.ui

import android.graphics.ImageFormat
import android.media.Image
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

/**
 * Returns null when the proxy holds no Image.
 */
fun ImageProxy.toImageData() = image?.let {
    val yuvPlanes = it.toYuvPlanes()
    val nv21 = allocateBuffer(yuvPlanes)
    copyPlanes(yuvPlanes, nv21)
    val nv21Data = ByteArray(nv21.remaining())
    nv21.get(nv21Data)
    ImageData(
        imageFormat = ImageFormat.NV21,
        byteArray = nv21Data,
        width = it.width,
        height = it.height,
    )
}

/**
 * U and V are taken as half width and half height of the frame.
 */
private fun Image.toYuvPlanes() =
    YuvPlanes(
        width = width,
        height = height,
        y = toYuvPlane(width, height, planes[0]),
        u = toYuvPlane(width / 2, height / 2, planes[1]),
        v = toYuvPlane(width / 2, height / 2, planes[2])
    )

private fun toYuvPlane(width: Int, height: Int, plane: Image.Plane) =
    YuvPlane(
        width = width,
        height = height,
        buffer = plane.buffer,
        rowStride = plane.rowStride,
        pixelStride = plane.pixelStride
    )

/**
 * Returns a slice of the original buffer from position == [offset] and length == [length].
 */
private fun ByteBuffer.sliceBuffer(offset: Int, length: Int): ByteBuffer {
    // Duplicate buffer to keep original buffer's position and mark intact
    val dup = duplicate()

    // Set position at the beginning of the slice
    dup.position(offset)

    // Adjust limit
    dup.limit(offset + length)

    // slice() starts at 0 with remaining() equal to length, so put copies exactly one row.
    return dup.slice()
}

private fun allocateBuffer(planes: YuvPlanes): ByteBuffer {
    // A full Y plane plus two quarter-size chroma planes: 640x480 gives 307200 + 2 * 76800 =
    // 460800 bytes.
    val nv21Size: Int = planes.width * planes.height * 3 / 2

    val nv21: ByteBuffer = ByteBuffer.allocateDirect(nv21Size)
    nv21.rewind()

    return nv21
}

// If the stride and width is the same the then it is just a bytebuffer copy of the underlying
// array, else we need to skip the padding between lines correctly.
private fun copyPlane(
    plane: YuvPlane,
    nv21: ByteBuffer,
    offset: Int
) {
    val buffer = plane.buffer
    val rowStride = plane.rowStride

    nv21.position(offset)

    // Copy row by row bytes excluding padding
    for (i in 0 until plane.height) {
        // Starting each row at i * rowStride drops the row padding: width 640 with stride 704
        // skips 64 bytes per row.
        nv21.put(buffer.sliceBuffer(i * rowStride, plane.width))
    }
}

private fun copyPlanes(planes: YuvPlanes, nv21: ByteBuffer) {
    val yPlaneOffset = 0
    // The V and U bytes follow the Y plane with no gap: for 640x480, they start at 307200.
    var vuOffset = planes.y.width * planes.y.height

    // Copy Y bytes first
    if (planes.y.rowStride > planes.y.width)
        copyPlane(planes.y, nv21, yPlaneOffset)
    else {
        nv21.position(yPlaneOffset)
        // put consumes the source, leaving the plane buffer's position at its limit.
        nv21.put(planes.y.buffer)
    }

    // Then interleave V and U, V first as NV21 wants, reading each at its row and pixel stride
    for (row in 0 until planes.v.height) {
        for (column in 0 until planes.v.width) {
            nv21.put(vuOffset++, planes.v.buffer.get(row * planes.v.rowStride + column * planes.v.pixelStride))
            nv21.put(vuOffset++, planes.u.buffer.get(row * planes.u.rowStride + column * planes.u.pixelStride))
        }
    }

    // Rewind so that remaining() in the caller covers the whole frame.
    nv21.rewind()
}
