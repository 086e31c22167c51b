package app.preview.ui

import com.quasavex.m_2.c_2

sealed class BarcodeResult {
    object NoBarcode : BarcodeResult()
    data class Barcodes(val values: List<Barcode>) : BarcodeResult()
    /**
     * Barcode is itself a BarcodeResult, so a single hit needs no list.
     */
    data class Barcode(
        val value: String,
        val symbol: c_2?,
        val image: ImageData
    ) : BarcodeResult()
}
