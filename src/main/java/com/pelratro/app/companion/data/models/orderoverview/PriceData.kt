/*
 * Stores four Float prices, net and gross, per article and single.
 */
package com.pelratro.app.companion.data.models.orderoverview

data class PriceData(
        val articleNet: Float,
        val articleGross: Float,
        val singleNet: Float,
        val singleGross: Float
)
