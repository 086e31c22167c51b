/*
 * Describes one sub-order as Gson reads it from JSON, bundling delivery information, items, price
 * summary and status with its order and combined-order numbers.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key items fills the products property, because SerializedName fixes the key apart from
 * the property name.
 */
data class SubOrderDTO(
    @field:SerializedName("combiOrderNumber") val combiOrderNumber: String,
    @field:SerializedName("deliveryInformation") val deliveryInformation: DeliveryInformationDTO,
    @field:SerializedName("items") val products: List<ProductDTO>,
    @field:SerializedName("orderNumber") val orderNumber: String,
    @field:SerializedName("orderStatus") val orderStatus: String,
    @field:SerializedName("priceSummary") val priceSummary: PriceSummaryDTO,
    @field:SerializedName("submissionTime") val submissionTime: String
)
