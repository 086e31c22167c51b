/*
 * Scan outcome: nothing found, several barcodes, or one value with nullable symbology and its
 * source frame.
 */
package app.preview.ui

import com.quasavex.CardDialogs

sealed class BarcodeResult {
    object NoBarcode : BarcodeResult()
    data class Barcodes(val values: List<Barcode>) : BarcodeResult()
    data class Barcode(
        val value: String,
        val symbol: CardDialogs.SymbologyType?,
        val image: ImageData
    ) : BarcodeResult()
}
