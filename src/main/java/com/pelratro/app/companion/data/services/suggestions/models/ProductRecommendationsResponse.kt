/*
 * Gson-mapped page of recommended articles from the product-recommendations endpoint; nextPage and
 * numberOfArticles stay null when the reply omits them.
 */
package com.pelratro.app.companion.data.services.suggestions.models

import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse
import com.google.gson.annotations.SerializedName

data class ProductRecommendationsResponse(
    @SerializedName("articleResults") val articleResults: List<WebshopArticleResponse>,
    @SerializedName("nextPage") val nextPage: Int?,
    @SerializedName("numberOfArticles") val numberOfArticles: Int?
)
