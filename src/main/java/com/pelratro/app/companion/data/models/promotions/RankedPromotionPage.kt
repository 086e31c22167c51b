/*
 * Holds one page of ranked promotion articles; currentPage is always set, and a null nextPage ends
 * paging.
 */
package com.pelratro.app.companion.data.models.promotions

import com.pelratro.app.companion.data.models.webshop.WebshopArticle

data class RankedPromotionPage(
    val currentPage: Int,
    val nextPage: Int?,
    val articles: List<WebshopArticle>
) {
    val isLastPage: Boolean
        get() = nextPage == null
}
