/*
 * Holds an article's prices and the promotion that applies to them. Adjustment keys in
 * appliedAdjustments mark a price as a CIP or promotion price.
 */
package com.pelratro.app.companion.data.models.webshop

data class Price(
    val articleGross: Double? = null,
    val articleNet: Double? = null,
    val articleVatAmount: Double? = null,
    val strikeThroughNet: Double? = null,
    val strikeThroughGross: Double? = null,
    val appliedAdjustments: List<String>? = null,
    val depositGross: Double? = null,
    val depositNet: Double? = null,
    val currency: String? = null,
    val shelfPrice: Double? = null,
    val promotion: Promotion? = null
) {

    companion object {
        const val CIP_KEY = "cip"
        const val PROMOTION_KEY = "promotion"
    }

    /**
     * Naming articleVatAmount makes the call go to the primary constructor, because no secondary
     * constructor takes that parameter.
     */
    constructor(
        articleGross: Double?,
        articleNet: Double?,
    ) : this(
        articleGross = articleGross,
        articleNet = articleNet,
        articleVatAmount = null,
    )

    constructor(
        articleGross: Double?,
        articleNet: Double?,
        strikeThroughNet: Double?,
        strikeThroughGross: Double?,
        appliedAdjustments: List<String>?,
    ) : this(
        articleGross = articleGross,
        articleNet = articleNet,
        strikeThroughNet = strikeThroughNet,
        strikeThroughGross = strikeThroughGross,
        appliedAdjustments = appliedAdjustments,
        articleVatAmount = null,
    )

    /**
     * A null adjustment list gives false, the same as a list without the key.
     */
    fun isCipPrice(): Boolean {
        return appliedAdjustments?.contains(CIP_KEY) ?: false
    }

    /**
     * Both must hold: for example, ["promotion"] with no label keyed "promotion" gives false.
     */
    fun isPromoted(): Boolean {
        return isPromotionPrice() && isPromotionsLabelVisible()
    }

    fun isPromotionPrice(): Boolean {
        return appliedAdjustments?.contains(PROMOTION_KEY) ?: false
    }

    /**
     * A null promotion, null labels or null label entries all count as no visible label.
     */
    fun isPromotionsLabelVisible(): Boolean {
        return promotion?.labels?.any { it?.key == PROMOTION_KEY } ?: false
    }
}
