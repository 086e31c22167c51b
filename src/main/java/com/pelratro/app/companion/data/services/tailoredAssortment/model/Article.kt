/*
 * Describes one article entry in the tailored assortment service, identified by bundle and variant
 * ids, with optional webshop details.
 */
package com.pelratro.app.companion.data.services.tailoredAssortment.model

import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse
import com.google.gson.annotations.SerializedName

data class Article(
    @field:SerializedName("articleDetails") val articleDetails: WebshopArticleResponse?,
    @field:SerializedName("shopBundleId") val shopBundleId: String,
    @field:SerializedName("shopVariantId") val shopVariantId: String
)
