/*
 * Pairs a bundle with its old and new quantities, list position and source. weight is fixed once
 * in init and does not follow later changes to newQuantity. For example, 0.5 per piece × 3 gives
 * 1.5; an unweighted bundle uses the piece count.
 */
package com.pelratro.app.companion.utils.data

import com.pelratro.app.companion.data.models.webshop.CompanionBundle

data class QuantityBundle(
    val bundle: CompanionBundle,
    val oldQuantity: Int,
    var newQuantity: Int,
    var position: Int = 0,
    var source: QuantitySource = QuantitySource.LIST
) {
    val weight: Float?

    init {
        weight = if (bundle.isWeighted()) bundle.weightPerPiece!!.value?.toFloat()
            ?.times(newQuantity) else newQuantity.toFloat()
    }

    enum class QuantitySource {
        LIST,
        DETAILS,
    }
}
