package com.pelratro.app.companion.data.services.orderoverview.model

import t1.c_2

/**
 * Only replacement may be null here, though every field inside priceData can still be null.
 */
data class ProductDTO (
    @c_2("articleId")
    val articleId: String,
    @c_2("bundleId")
    val bundleId: String,
    @c_2("description")
    val description: String,
    @c_2("positionNumber")
    val positionNumber: Int,
    @c_2("sequenceNumber")
    val sequenceNumber: Int,
    @c_2("priceData")
    val priceData: PriceDataDTO,
    @c_2("quantity")
    val quantity: QuantityDTO,
    @c_2("replacement")
    val replacement: ReplacementDTO?,
    @c_2("weightArticle")
    val weightArticle: Boolean)
