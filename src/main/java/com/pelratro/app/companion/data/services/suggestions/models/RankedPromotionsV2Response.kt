package com.pelratro.app.companion.data.services.suggestions.models

import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse
import t1.c_2

/**
 * One page of ranked promotions. Unlike ProductRecommendationsResponse, it carries no article
 * count.
 */
data class RankedPromotionsV2Response (
    @c_2("articleResults") val articleResults: List<WebshopArticleResponse>,
    @c_2("nextPage") val nextPage: Int?
)
