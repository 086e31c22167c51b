/*
 * Holds gross and net as Double, unlike the Float fields of PriceData.
 */
package com.pelratro.app.companion.data.models.orderoverview

data class PriceSummary(
        val gross: Double,
        val net: Double
)
