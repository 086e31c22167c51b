package com.pelratro.app.companion.data.services.orderoverview.model

import t1.c_2

/**
 * The products property is annotated "items", so keep that string when renaming it. submissionTime
 * stays an unparsed String.
 */
data class SubOrderDTO(
    @field:c_2("combiOrderNumber") val combiOrderNumber: String,
    @field:c_2("deliveryInformation") val deliveryInformation: DeliveryInformationDTO,
    @field:c_2("items") val products: List<ProductDTO>,
    @field:c_2("orderNumber") val orderNumber: String,
    @field:c_2("orderStatus") val orderStatus: String,
    @field:c_2("priceSummary") val priceSummary: PriceSummaryDTO,
    @field:c_2("submissionTime") val submissionTime: String
)
