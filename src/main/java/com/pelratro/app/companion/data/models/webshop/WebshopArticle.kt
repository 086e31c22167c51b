/*
 * Models a shop article as a nullable list of bundles and answers delivery-mode, fulfilment-type,
 * promotion and DNR questions by asking each bundle in turn. The two secondary constructors build
 * a one-bundle article from FendeMex data and tag it with the ZalmeLia feature key.
 * getCheapestBundle narrows the bundles, drops any without a cheapest price and sorts the rest
 * with compareBundles, which ends in comparePrices; getCheapestPrice reads the price from that
 * winning bundle. filterBy returns a new article or null, while reduceBundles replaces bundles in
 * place.
 */
package com.pelratro.app.companion.data.models.webshop

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData

data class WebshopArticle(
    val feature: String? = null,
    var availability: String? = null,
    var bundles: List<CompanionBundle?>? = null,
    val categoryIds: List<String>? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val shopVariantId: String? = null
) {
    /**
     * Total gross and net prices become the article prices, and the weight is turned into a string
     * with no unit.
     */
    constructor(fendeMexArticle: FendeMexArticle) : this(
        shopVariantId = fendeMexArticle.id,
        feature = Feature.ZalmeLia.key,
        bundles = listOf(
            CompanionBundle(
                description = fendeMexArticle.description,
                price = Price(
                    articleGross = fendeMexArticle.grossTotalPrice,
                    articleNet = fendeMexArticle.netTotalPrice,
                ),
                netContentWeight = ValueUnit(
                    value = fendeMexArticle.weight.toString(),
                    unit = null
                )
            )
        )
    )

    /**
     * Only the id and description are carried over, so the single bundle gets no price or weight.
     */
    constructor(basketArticleData: FendeMexArticleUiData) : this(
        shopVariantId = basketArticleData.id,
        feature = Feature.ZalmeLia.key,
        bundles = listOf(
            CompanionBundle(
                description = basketArticleData.description
            )
        )
    )

    /**
     * A null id also matches a null entry or a bundle with no shopBundleId.
     */
    fun getBundleById(
        id: String?
    ): CompanionBundle? =
        bundles?.firstOrNull { it?.shopBundleId == id }

    fun inDeliveryModes(deliveryModes: List<String>?): Boolean =
        bundles?.filterNotNull()?.any { it.inDeliveryModes(deliveryModes) } ?: false

    fun inFulfillmentTypes(fulfillmentTypes: List<String>): Boolean =
        bundles?.filterNotNull()?.any { it.inFulfillmentTypes(fulfillmentTypes) } ?: false

    /**
     * A null list gives true, and any null entry makes the result false.
     */
    fun isNotPromoted(): Boolean = bundles?.none { it?.isNotPromoted() ?: true } ?: true

    fun isPromoted(): Boolean = bundles?.any { it?.isPromoted() ?: false } ?: false

    fun isPromotedForFulfillmentType(types: List<String>?): Boolean =
        bundles?.any { it?.isPromotedForFulfillmentType(types) ?: false } ?: false

    fun getCheapestBundle(
        fulfillmentTypes: List<String>?,
        isFsd: Boolean,
        isNetPrimary: Boolean,
    ): CompanionBundle? {
        // With isFsd, bundles whose buyable is true or null (and null entries) win over unbuyable
        // ones. If there are none, the unbuyable ones are used instead, e.g. [false, false] keeps
        // both, but [null, false] keeps only the first.
        val eligibleBundles = if (isFsd) {
            val buyable = bundles?.filter { it?.buyable != false }
            val unBuyable = bundles?.filter { it?.buyable == false }
            if (!buyable.isNullOrEmpty()) buyable else unBuyable
        } else {
            bundles
        }

        return eligibleBundles
            ?.filter { it?.getCheapestPrice(fulfillmentTypes, isNetPrimary) != null }
            ?.sortedWith { a: CompanionBundle?, b: CompanionBundle? ->
                compareBundles(fulfillmentTypes, isNetPrimary, a, b)
            }
            ?.firstOrNull()
    }

    /**
     * Orders buyable bundles first, then those with DNR levels, then promoted ones,
     * and finally by the cheaper net or gross price.
     */
    private fun compareBundles(
        fulfillmentTypes: List<String>?,
        isNetPrimary: Boolean,
        a: CompanionBundle?,
        b: CompanionBundle?
    ): Int {
        // A missing buyable flag counts as buyable, which matches the null-tolerant split in
        // getCheapestBundle.
        val aIsBuyable = a?.buyable ?: true
        val bIsBuyable = b?.buyable ?: true

        if (aIsBuyable && !bIsBuyable) return -1
        if (!aIsBuyable && bIsBuyable) return 1

        val aFulfillment = a?.getCheapestFulfilmentForType(fulfillmentTypes, isNetPrimary)
        val bFulfillment = b?.getCheapestFulfilmentForType(fulfillmentTypes, isNetPrimary)

        // A bundle with no matching fulfilment sorts last. If both have none, a is still ranked
        // after b.
        if (aFulfillment == null) return 1
        if (bFulfillment == null) return -1

        // DNR levels only raise the rank of bundles that are not weighted.
        val aIsDnr = !aFulfillment.dnrLevels.isNullOrEmpty() && a?.isWeighted() == false
        val bIsDnr = !bFulfillment.dnrLevels.isNullOrEmpty() && b?.isWeighted() == false

        if (aIsDnr && !bIsDnr) return -1
        if (!aIsDnr && bIsDnr) return 1

        val aIsPromoted = aFulfillment.price?.isPromoted() == true
        val bIsPromoted = bFulfillment.price?.isPromoted() == true

        if (aIsPromoted && !bIsPromoted) return -1
        if (!aIsPromoted && bIsPromoted) return 1

        val aPrice = aFulfillment.price
        val bPrice = bFulfillment.price

        // A missing price sorts after a present one, just like a missing fulfilment above.
        if (aPrice == null) return 1
        if (bPrice == null) return -1

        return comparePrices(isNetPrimary, aPrice, bPrice)
    }

    private fun comparePrices(
        isNetPrimary: Boolean,
        aPrice: Price,
        bPrice: Price
    ): Int {
        return if (isNetPrimary) {
            // A missing price on b is compared as 0.0, so a at 1.5 against null gives 1. A missing
            // price on a gives 1 outright.
            aPrice.articleNet?.compareTo(bPrice.articleNet ?: 0.0) ?: 1
        } else {
            aPrice.articleGross?.compareTo(bPrice.articleGross ?: 0.0) ?: 1
        }
    }

    fun getCheapestPrice(
        fulfillmentTypes: List<String>?,
        isFsd: Boolean,
        isNetPrimary: Boolean,
    ): Price? {
        return getCheapestBundle(fulfillmentTypes, isFsd, isNetPrimary)
            ?.getCheapestPrice(fulfillmentTypes, isNetPrimary)
    }

    fun isDnrForFulfillment(types: List<String>?): Boolean =
        bundles?.any { it?.isDnrForFulfillmentType(types) ?: false } ?: false

    /**
     * Null entries, and bundles whose own filterBy returns null, are dropped. If nothing is left,
     * the result is null rather than an empty article.
     */
    fun filterBy(deliveryModes: List<String>? = null, isPromoted: Boolean? = null): WebshopArticle? {
        val filteredBundles = bundles?.mapNotNull {
            it?.filterBy(deliveryModes, isPromoted)
        }

        return if (filteredBundles.isNullOrEmpty()) {
            null
        } else {
            WebshopArticle(
                shopVariantId = shopVariantId,
                feature = feature,
                availability = availability,
                bundles = filteredBundles,
                categoryIds = categoryIds,
                imageUrl = imageUrl,
                name = name
            )
        }
    }

    /**
     * Changes this instance in place and drops null entries. A null bundle list becomes an empty
     * one.
     */
    fun reduceBundles(necessaryBundlesIds: List<String>) {
        val keptBundles = ArrayList<CompanionBundle>()
        keptBundles.addAll(bundles?.filterNotNull()?.filter { it.shopBundleId in necessaryBundlesIds } ?: listOf())
        bundles = keptBundles
    }
}
