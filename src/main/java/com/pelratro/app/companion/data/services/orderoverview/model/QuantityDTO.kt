package com.pelratro.app.companion.data.services.orderoverview.model

import t1.c_2

/**
 * Both quantities are Double, so they can hold fractional amounts.
 */
data class QuantityDTO (
    @c_2("actual")
    val actual: Double,
    @c_2("original")
    val original: Double)
