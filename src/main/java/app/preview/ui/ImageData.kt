/*
 * Holds a raw YUV frame, encodes it as JPEG, and compares frames by pixel content.
 */
package app.preview.ui

import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

data class ImageData(
    val imageFormat: Int,
    val byteArray: ByteArray,
    val width: Int,
    val height: Int
) {
    fun toJpeg(): ByteArray {
        // Compresses the full frame at quality 100; YuvImage accepts only NV21 and YUY2 and throws
        // for any other imageFormat.
        val yuvImage = YuvImage(byteArray, imageFormat, width, height, null)
        val out = ByteArrayOutputStream()
        yuvImage.compressToJpeg(
            Rect(0, 0, yuvImage.width, yuvImage.height),
            100,
            out
        )
        return out.toByteArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageData) return false
        if (imageFormat != other.imageFormat) return false
        // Arrays compare by reference by default, so contentEquals makes two copies of one frame
        // equal.
        if (!byteArray.contentEquals(other.byteArray)) return false
        if (width != other.width) return false
        return height == other.height
    }

    override fun hashCode(): Int {
        var result = imageFormat.hashCode()
        // contentHashCode keeps hashing consistent with the content-based equals.
        result = 31 * result + byteArray.contentHashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }
}
