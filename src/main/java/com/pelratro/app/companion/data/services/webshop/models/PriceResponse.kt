package com.pelratro.app.companion.data.services.webshop.models

/**
 * Prices of a bundle or fulfillment. Every value may be missing; appliedAdjustments names the
 * adjustments such as "cip" or "promotion" that the price carries.
 */
data class PriceResponse(
    var articleGross: Double?,
    var articleNet: Double?,
    var articleVatAmount: Double?,
    var strikeThroughNet: Double?,
    var strikeThroughGross: Double?,
    var appliedAdjustments: List<String>?,
    var depositGross: Double?,
    var depositNet: Double?,
    var currency: String?,
    var shelfPrice: Double?,
    var promotion: PromotionResponse?
)
