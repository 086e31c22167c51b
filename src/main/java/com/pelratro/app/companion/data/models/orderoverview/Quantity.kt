/*
 * Keeps an actual count beside the original one; both are Int.
 */
package com.pelratro.app.companion.data.models.orderoverview

data class Quantity(
        val actual: Int,
        val original: Int
)
