package app.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * A barcode to draw: its format, the bitmap size in pixels and the code it carries. The square
 * formats (QR code, Data Matrix) use the height for both sides.
 */
sealed class BarcodeRequest(
    private val format: BarcodeFormat,
    val width: Int,
    val height: Int,
    val code: String
) {
    class Itf22BarcodeRequest(width: Int, height: Int, code: String) :
        BarcodeRequest(BarcodeFormat.ITF, width, height, code)

    class QrCodeRequest(height: Int, code: String) :
        BarcodeRequest(BarcodeFormat.QR_CODE, height, height, code)

    class DataMatrixRequest(height: Int, code: String) :
        BarcodeRequest(BarcodeFormat.DATA_MATRIX, height, height, code)

    /**
     * The renderer of this request: encodes the code and draws it black on white. An encoding
     * failure (for example an odd number of digits for ITF) comes back as a failed Result.
     */
    fun bitmapProvider(): () -> Result<Bitmap> = {
        runCatching {
            val matrix = MultiFormatWriter().encode(code, format, width, height)
            val pixels = IntArray(matrix.width * matrix.height) { index ->
                if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }
    }
}
