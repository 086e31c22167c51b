package com.pelratro.app.companion.data.services.suggestions.models

import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse
import t1.c_2

/**
 * One page of recommended articles. nextPage and numberOfArticles may be null, but articleResults
 * never is.
 */
data class ProductRecommendationsResponse(
    @c_2("articleResults") val articleResults: List<WebshopArticleResponse>,
    @c_2("nextPage") val nextPage: Int?,
    @c_2("numberOfArticles") val numberOfArticles: Int?
)
