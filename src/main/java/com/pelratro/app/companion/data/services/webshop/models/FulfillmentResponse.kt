/*
 * Holds one fulfillment option as parsed from a webshop response; every field is nullable, so any
 * missing JSON key simply leaves null.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class FulfillmentResponse(
    @SerializedName("fulfillmentType") var fulfillmentType: String?,
    var deliveryMode: String?,
    var deliveryDate: String?,
    var price: PriceResponse?,
    @SerializedName("availability") var availability: String?,
    val dnrLevels: List<DnrLevelResponse>?
)
