/*
 * Models a webshop bundle whose fields are all optional and answers queries over its list of
 * fulfillments: choosing them by type, ranking a preferred one, checking promotion and bulk-tier
 * ("Dnr") state, and making narrowed copies. Most type-based queries go through
 * getFulfillmentsForTypes or getAllAvailableFulfilmentsForType, where a null type list means every
 * fulfillment and an empty one matches nothing. Price lookups fall back to the bundle's own price
 * when no fulfillment supplies one. filterBy returns a new copy and leaves the receiver unchanged.
 */
package com.pelratro.app.companion.data.models.webshop

import app.errors2.orFalse
import app.errors2.orTrue

data class CompanionBundle(
    var availability: String? = null,
    val brand: String? = null,
    val bundleDescriptor: String? = null,
    val bundleSize: String? = null,
    val buyable: Boolean? = null,
    val description: String? = null,
    val displayId: String? = null,
    val images: List<Image>? = null,
    val info: List<Info>? = null,
    val longDescription: String? = null,
    val nutritionalInformation: List<NutritionalInformation>? = null,
    val price: Price? = null,
    val referencedBundleIds: List<ReferencedBundleId>? = null,
    var shopBundleId: String? = null,
    var shopUrl: String? = null,
    var allergies: Allergies? = null,
    var weightArticle: Boolean? = null,
    var weightPerPiece: ValueUnit? = null,
    var netContentWeight: ValueUnit? = null,
    var fulfillment: List<Fulfillment>? = null
) {
    /**
     * The extra named argument makes this delegation resolve to the primary constructor rather
     * than to this one.
     */
    constructor(description: String?) : this(
        description = description,
        weightPerPiece = null
    )

    /**
     * Naming fulfillment as well keeps the call from resolving back to this same three-argument
     * constructor.
     */
    constructor(description: String?, price: Price?, weightPerPiece: ValueUnit?) : this(
        description = description,
        price = price,
        weightPerPiece = weightPerPiece,
        fulfillment = null
    )

    /**
     * The chosen fulfillment is the first after the ranking in getCheapestFulfilmentForType, so
     * bulk tiers and promotion outrank a lower price; the bundle price is used when no fulfillment
     * matches or the chosen one has no price.
     */
    fun getCheapestPrice(
        fulfillmentTypes: List<String>?,
        isNetPrimary: Boolean
    ): Price? =
        getCheapestFulfilmentForType(
            fulfillmentTypes = fulfillmentTypes,
            isNetPrimary = isNetPrimary
        )?.price ?: price

    fun getCheapestPrice(fulfillment: Fulfillment?): Price? = fulfillment?.price ?: price

    /**
     * A null type list returns a copy of every fulfillment; otherwise null entries are dropped and
     * only listed types are kept. For example, types ["A"] over fulfillments of types A and B
     * gives just A, and an empty type list gives an empty list, not null.
     */
    private fun getFulfillmentsForTypes(types: List<String>?): List<Fulfillment>? =
        types?.let {
            fulfillment?.asSequence()?.filterNotNull()?.filter { fulfillment ->
                types.contains(fulfillment.fulfillmentType)
            }?.toList()
        } ?: fulfillment?.toList()

    /**
     * The availability check depends on the net or gross mode; a missing fulfillment list yields
     * false.
     */
    fun areBulkDiscountsAvailable(types: List<String>?, isNetPrimary: Boolean): Boolean =
        getFulfillmentsForTypes(types)?.any {
            it.isDnrAvailable(isNetPrimary)
        }.orFalse()

    fun filterBy(
        deliveryModes: List<String>? = null,
        isPromoted: Boolean? = null
    ): CompanionBundle? {
        // Each fulfillment narrows itself and may return null, which drops it; if none survive, or
        // there is no list, the whole bundle is filtered out as null.
        val newFulfillment = fulfillment?.mapNotNull {
            it?.filterBy(deliveryModes, isPromoted)
        }?.takeIf {
            it.isNotEmpty()
        } ?: return null

        // Only the fulfillment list is replaced; the copy shares every other field value with the
        // receiver.
        return copy(fulfillment = newFulfillment)
    }

    /**
     * Returns the {@link Fulfillment}s of the given types, or all of them when no types are given
     * @param fulfillmentTypes
     * @return
     */
    fun getAllAvailableFulfilmentsForType(fulfillmentTypes: List<String>?): List<Fulfillment>? =
        fulfillmentTypes?.let {
            // Same selection as getFulfillmentsForTypes except that null entries are not removed
            // first.
            fulfillment?.toList()?.filter {
                fulfillmentTypes.contains(it.fulfillmentType).orFalse()
            }
        } ?: fulfillment?.toList()

    /**
     * Returns the first fulfillment of the given types, preferring ones with bulk tiers,
     * then promoted ones, then the lowest net or gross price
     * @param fulfillmentTypes
     * @param isNetPrimary
     * @return
     */
    fun getCheapestFulfilmentForType(
        fulfillmentTypes: List<String>?,
        isNetPrimary: Boolean
    ): Fulfillment? {
        // Null only when the bundle has no fulfillment list; an empty selection falls through to
        // firstOrNull and also gives null.
        val fulfillmentsForType =
            getAllAvailableFulfilmentsForType(fulfillmentTypes) ?: return null

        // Order: fulfillments with any bulk tier first, then promoted ones, then ascending net or
        // gross article price with a priced one ahead of an unpriced one. For example, unpromoted
        // A at 2.00 and promoted B at 3.00, neither with tiers, puts B first.
        return fulfillmentsForType.sortedWith(object : Comparator<Fulfillment?> {
            override fun compare(first: Fulfillment?, second: Fulfillment?): Int {
                val firstHasDnrLevels = first?.dnrLevels?.isNotEmpty() ?: false
                val secondHasDnrLevels = second?.dnrLevels?.isNotEmpty() ?: false

                if (firstHasDnrLevels && !secondHasDnrLevels) {
                    return -1
                } else if (!firstHasDnrLevels && secondHasDnrLevels) {
                    return 1
                }


                val firstIsPromoted = first?.price?.isPromoted() ?: false
                val secondIsPromoted = second?.price?.isPromoted() ?: false

                if (firstIsPromoted && !secondIsPromoted) {
                    return -1
                }

                if (!firstIsPromoted && secondIsPromoted) {
                    return 1
                }
                val firstPrice = if (isNetPrimary) {
                    first?.price?.articleNet
                } else {
                    first?.price?.articleGross
                }
                val secondPrice = if (isNetPrimary) {
                    second?.price?.articleNet
                } else {
                    second?.price?.articleGross
                }

                return if (firstPrice != null && secondPrice == null) {
                    -1
                } else if (firstPrice != null) {
                    // The earlier branch already handled a null second price whenever the first is
                    // set, so the non-null assertion holds here.
                    firstPrice.compareTo(secondPrice!!)
                } else {
                    1
                }
            }
        }).firstOrNull()
    }

    /**
     * Declared in the body, so it is built for each instance but takes no part in equals, hashCode
     * or copy.
     */
    val productOtherInformationKeys: List<String> = listOf(
        "drainedWeight",
        "numberOfServingsPerPackage",
        "placeOfRearing",
        "fishCatchZone",
        "placeOfBirth",
        "descriptiveSize",
        "healthClaim",
        "ingredientSourceAnimalCode",
        "countryOfOriginStatement",
        "communicationAddress",
        "contactName",
        "contactType",
        "consumerUsageStorageInstructions",
        "packagingMarkedExpirationDate",
        "netContent",
        "placeOfSlaughter",
        "productServingSize",
        "servingSuggestion",
        "packagingMarkedLabelAccreditationCode",
        "placeOfProvenance",
        "compulsoryAdditivesLabelInformation",
        "numberOfServingsRangeDescription",
        "preparationState",
        "preparationInstruction",
        "preparationType",
        "additiveClass",
        "brand"
    )

    /**
     * Keeps only complete entries and turns an empty result into null, so callers need check only
     * for null.
     */
    fun getFilteredInfo() = info?.toList()?.filter {
        it.isComplete()
    }?.takeIf {
        it.isNotEmpty()
    }

    /**
     * Like the list above, this sits outside the constructor and is not part of the data-class
     * equality.
     */
    val productIngredientsKeys: List<String> = listOf(
        "DietTypeCode",
        "nutritionalClaimCode",
        "ingredientStatement",
        "nutritionalProperties",
        "foodIngredient",
        "dailyValueIntakeReference",
        "percentageOfAlcoholByVolume",
        "allergenTypeCode",
        "packageMarksDietAllergen"
    )

    /**
     * Same rule as getFilteredInfo: incomplete entries are dropped and an empty result becomes
     * null.
     */
    fun getFilteredNutritionalInformation() = nutritionalInformation?.toList()?.filter {
        it.isComplete
    }?.takeIf { it.isNotEmpty() }

    fun getFulfillmentsWithBulkDiscounts(isNetPrimary: Boolean, types: List<String>?): List<Fulfillment>? =
        getFulfillmentsForTypes(types)?.filter {
            it.isDnrAvailable(isNetPrimary)
        }

    /**
     * Picks the first match in list order, not the ranked order used for the cheapest price.
     */
    fun getFulfilmentWithPromotionLabel(fulfillmentTypes: List<String>?): Fulfillment? {
        return getFulfillmentsForTypes(fulfillmentTypes)?.firstOrNull {
            it.price?.isPromotionsLabelVisible().orFalse()
        }
    }

    /**
     * Null image entries and null or blank large URLs are dropped; a missing image list stays
     * null.
     */
    fun getLargeImageUrls(): List<String>? =
        images?.mapNotNull { it?.large }?.filter { it.isNotBlank() }

    /**
     * Returns the lowest bulk tier of the first fulfillment with bulk discounts
     * @param isNetPrimaryPrice
     * @param types
     * @return
     */
    fun getLowestBulkTier(isNetPrimaryPrice: Boolean, types: List<String>?): DnrLevel? {
        // The tier comes from the first qualifying fulfillment in list order, not from the ranked
        // cheapest one.
        val fulfillmentsWithBulkDiscounts = getFulfillmentsWithBulkDiscounts(isNetPrimaryPrice, types)

        return if(fulfillmentsWithBulkDiscounts != null && fulfillmentsWithBulkDiscounts.isNotEmpty()) {
            fulfillmentsWithBulkDiscounts[0].getLowestDnrLevel()
        } else {
            null
        }
    }

    /**
     * Matches on equality, so a reference with a null subsysId matches when displayId is also
     * null.
     */
    fun getMgbId(): String? =
        referencedBundleIds?.firstOrNull {
            it?.subsysId == displayId
        }?.mgbId

    /**
     * A null type list checks every fulfillment; a missing fulfillment list gives false.
     */
    fun hasPriceAdvantage(fulfillmentTypes: List<String>?) =
        getAllAvailableFulfilmentsForType(fulfillmentTypes)?.any {
            it.hasPriceAdvantage()
        } ?: false

    /**
     * Checks if any fulfillment is within the provided delivery modes
     *
     * @param deliveryModes
     * @return
     */
    fun inDeliveryModes(deliveryModes: List<String>?): Boolean =
        fulfillment?.toList()?.any {
            it.inDeliveryModes(deliveryModes)
        }.orFalse()

    /**
     * Checks if any fulfillment is within the provided fulfillment types
     *
     * @param fulfillmentTypes
     * @return
     */
    fun inFulfillmentTypes(fulfillmentTypes: List<String>): Boolean =
        fulfillment?.toList()?.any {
            it.inFulfillmentTypes(fulfillmentTypes)
        }.orFalse()

    /**
     * Unlike areBulkDiscountsAvailable, only the presence of tiers is checked, with no net or
     * gross mode.
     */
    fun isDnrForFulfillmentType(types: List<String>?): Boolean =
        getFulfillmentsForTypes(types)?.any {
            it.dnrLevels?.isNotEmpty().orFalse()
        } ?: false

    /**
     * A null promotion flag counts as not promoted, and a null list gives true, so this is always
     * the opposite of isPromoted.
     */
    fun isNotPromoted(): Boolean =
        fulfillment?.all {
            it?.price?.isPromoted() != true
        }.orTrue()

    fun isPromoted(): Boolean =
        fulfillment?.any {
            it?.price?.isPromoted().orFalse()
        }.orFalse()

    /**
     * Type-restricted form of isPromoted; an empty type list gives false.
     */
    fun isPromotedForFulfillmentType(types: List<String>?): Boolean =
        getFulfillmentsForTypes(types)?.any {
            it.price?.isPromoted().orFalse()
        } ?: false

    /**
     * Tests the price's promotion-price flag, which is a separate call from isPromoted.
     */
    fun isPromotionPrice(fulfillmentTypes: List<String>?) =
        getFulfillmentsForTypes(fulfillmentTypes)?.any {
            it.price?.isPromotionPrice().orFalse()
        } ?: false

    /**
     * Checks if the bundle is a weight article with a weight per piece
     */
    fun isWeighted() = weightArticle.orFalse() && weightPerPiece != null
}
