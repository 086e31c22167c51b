/*
 * Gson model of one order line: ids, description, position and sequence numbers, prices,
 * quantities, an optional replacement and a weight flag.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin nullability, so a missing key can leave a non-null field null.
 */
data class ProductDTO (
    @SerializedName("articleId")
    val articleId: String,
    @SerializedName("bundleId")
    val bundleId: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("positionNumber")
    val positionNumber: Int,
    @SerializedName("sequenceNumber")
    val sequenceNumber: Int,
    @SerializedName("priceData")
    val priceData: PriceDataDTO,
    @SerializedName("quantity")
    val quantity: QuantityDTO,
    @SerializedName("replacement")
    val replacement: ReplacementDTO?,
    @SerializedName("weightArticle")
    val weightArticle: Boolean)
