package com.pelratro.app.companion.data.services.orderoverview.model

import t1.c_2

/**
 * All prices are nullable. PriceDataDTODeserializer stores null for a NaN or an unreadable value.
 */
data class PriceDataDTO (
    @c_2("articleNet")
    val articleNet: Double?,
    @c_2("articleGross")
    val articleGross: Double?,
    @c_2("singleNet")
    val singleNet: Double?,
    @c_2("singleGross")
    val singleGross: Double?)
