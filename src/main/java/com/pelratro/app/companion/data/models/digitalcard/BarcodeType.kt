/*
 * Lists the three barcode formats that digital card models use.
 */
package com.pelratro.app.companion.data.models.digitalcard

enum class BarcodeType {
  ITF22,

  QR_CODE,

  DATA_MATRIX
}
