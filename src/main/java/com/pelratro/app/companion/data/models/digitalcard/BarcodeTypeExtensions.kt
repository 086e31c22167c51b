/*
 * Maps each configuration code type to the BarcodeType of the same name; since the when has no
 * else branch, any new CodeType constant needs a branch here.
 */
package com.pelratro.app.companion.data.models.digitalcard

import com.pelratro.app.companion.data.storages.models.ConfigurationModel.MetroCard.CodeType

/**
 * Converts [CodeType] to [BarcodeType].
 * */
fun CodeType.toBarcodeType(): BarcodeType = when (this) {
  CodeType.ITF22 -> BarcodeType.ITF22
  CodeType.QR_CODE -> BarcodeType.QR_CODE
  CodeType.DATA_MATRIX -> BarcodeType.DATA_MATRIX
}
