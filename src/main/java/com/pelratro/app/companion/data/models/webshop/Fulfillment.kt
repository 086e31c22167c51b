/*
 * Holds one fulfillment option of a webshop article and answers questions about it: which delivery
 * discount levels apply to an ordered amount, whether it passes delivery-mode and promotion
 * filters, and which enum type its raw type string names. The level helpers all read dnrLevels and
 * treat a null threshold as 0.
 */
package com.pelratro.app.companion.data.models.webshop

import app.errors2.isTrue
import app.errors2.orFalse

data class Fulfillment(
    val fulfillmentType: String? = null,
    val deliveryMode: String? = null,
    val deliveryDate: String? = null,
    val price: Price? = null,
    var availability: String? = null,
    val dnrLevels: List<DnrLevel?>? = null
)
{
    /**
     * Example: valid thresholds 1, 5 and 10 with amount 7 keep 1 and 5, and sorting descending
     * picks 5; no match returns null before get(0) runs.
     */
    fun getHighestMatchingDnrLevel(selectedAmount: Int): DnrLevel? =
        dnrLevels?.filter {
            it != null && it.isDnrValid() && selectedAmount >= (it.threshold?.toInt() ?: 0)
        }
            ?.takeIf { it.isNotEmpty() }
            ?.sortedByDescending{ it?.threshold?.toInt() ?: 0}?.get(0)

    fun getLowestDnrLevel(): DnrLevel? =
        dnrLevels?.sortedBy{ it?.threshold?.toInt() ?: 0}?.firstOrNull()

    fun getValidDnrLevels(isNetPrimary: Boolean): List<DnrLevel> =
        dnrLevels?.filterNotNull()?.filter { it.isDnrValid(isNetPrimary) } ?: emptyList()

    /** returns null if filtered out */
    fun filterBy(deliveryModes: List<String>? = null, isPromoted: Boolean? = null): Fulfillment? {
        isPromoted?.let {
            // A null price counts as not promoted, so isPromoted = false keeps it.
            if (price?.isPromoted().orFalse() != it) return null
        }
        deliveryModes?.let {
            if (it.contains(deliveryMode).not()) return null
        }
        return this
    }

    fun fulfillmentType(): FulfillmentType? =
        fulfillmentType?.let { type -> FulfillmentType.entries.firstOrNull { it.name == type } }

    val isCipPrice: Boolean
        get() = price?.isCipPrice().orFalse()

    fun inDeliveryModes(deliveryModes: List<String>?) = deliveryModes?.contains(deliveryMode).isTrue
    fun inFulfillmentTypes(fulfillmentTypes: List<String>) = fulfillmentTypes.contains(fulfillmentType)

    fun hasPriceAdvantage() = dnrLevels?.size == 1 && getLowestDnrLevel()?.threshold == 1.0
    fun isDnrAvailable(isNetPrimary: Boolean) = dnrLevels != null && dnrLevels.any { it != null && it.isDnrValid(isNetPrimary) }
}
