/*
 * Checks that a YUV_420_888 camera frame is turned into NV21 bytes. The test uses hand-built
 * planes inside an Image, wrapped by an ImageProxy whose other members are delegated to unused().
 */
package app.preview.ui

import android.graphics.ImageFormat
import android.media.Image
import androidx.camera.core.ImageProxy
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.unused
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ImageProxyKtTest {

    /**
     * Each getBuffer call wraps a fresh array, so a read by the converter never moves a position
     * another read depends on.
     */
    private fun plane(rowStride: Int, pixelStride: Int, vararg bytes: Int) = object : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(ByteArray(bytes.size) { bytes[it].toByte() })
    }

    /**
     * A 4x2 camera frame whose chroma planes share one buffer, U first (pixel stride 2): U0 V0 U1 V1.
     * NV21 wants the Y plane, then V and U interleaved, V first.
     */
    @Test
    fun aFramesChromaIsInterleavedVuFirst() {
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = 4
            override fun getHeight() = 2
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            // The U plane 10 20 11 and the V plane 20 11 21 are the shared buffer 10 20 11 21 read
            // from offsets 0 and 1, so U is 10 and 11 and V is 20 and 21.
            override fun getPlanes() = arrayOf(plane(4, 1, 1, 2, 3, 4, 5, 6, 7, 8), plane(4, 2, 10, 20, 11), plane(4, 2, 20, 11, 21))
            override fun close() = Unit
        }
        val proxy = object : ImageProxy by unused() {
            override fun getImage() = image
        }
        // The eight Y bytes come first, then V0 U0 V1 U1, which is 20 10 21 11.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 20, 10, 21, 11), proxy.toImageData()!!.byteArray)
    }
}
