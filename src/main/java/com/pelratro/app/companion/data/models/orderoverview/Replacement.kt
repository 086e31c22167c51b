/*
 * Pairs the position number of a replaced item with a String status.
 */
package com.pelratro.app.companion.data.models.orderoverview

data class Replacement(
        val replacedItemPositionNumber: Int,
        val status: String
)
