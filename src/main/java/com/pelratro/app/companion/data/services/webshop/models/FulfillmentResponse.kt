package com.pelratro.app.companion.data.services.webshop.models

import t1.c_2

/**
 * Every field may be null; only dnrLevels cannot be reassigned after construction.
 */
data class FulfillmentResponse(
    @c_2("fulfillmentType") var fulfillmentType: String?,
    var deliveryMode: String?,
    var deliveryDate: String?,
    var price: PriceResponse?,
    @c_2("availability") var availability: String?,
    val dnrLevels: List<DnrLevelResponse>?
)
