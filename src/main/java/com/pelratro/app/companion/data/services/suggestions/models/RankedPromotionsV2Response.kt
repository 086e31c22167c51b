/*
 * Gson-mapped page of promoted articles from the ranked-promotions endpoint; nextPage stays null
 * when the reply omits it.
 */
package com.pelratro.app.companion.data.services.suggestions.models

import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse
import com.google.gson.annotations.SerializedName

data class RankedPromotionsV2Response (
    @SerializedName("articleResults") val articleResults: List<WebshopArticleResponse>,
    @SerializedName("nextPage") val nextPage: Int?
)
