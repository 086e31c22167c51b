/*
 * Holds one product line of an order overview, combining its price, quantity and optional
 * replacement records.
 */
package com.pelratro.app.companion.data.models.orderoverview

data class OverviewOrderProduct(
        val articleId: String,
        val bundleId: String?,
        val description: String,
        val positionNumber: Int,
        val priceData: PriceData,
        val quantity: Quantity,
        val replacement: Replacement?,
        val weightArticle: Boolean
)
