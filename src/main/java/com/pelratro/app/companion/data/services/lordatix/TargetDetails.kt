/*
 * Gson model for a button's destination: slugs, page, url, subsysId, invoice and order ids, all
 * nullable, so any key absent from the JSON stays null.
 */
package com.pelratro.app.companion.data.services.lordatix

import com.google.gson.annotations.SerializedName

data class TargetDetails(
    @SerializedName("group-slug") val groupSlug: String?,
    @SerializedName("publication-slug") val publicationSlug: String?,
    @SerializedName("page") val page: Int?,
    @SerializedName("url") val url: String?,
    @SerializedName("subsysId") val subsysId: String?,
    @SerializedName("invoice-id") val invoiceId: String?,
    @SerializedName("order-id") val orderId: String?,
)
