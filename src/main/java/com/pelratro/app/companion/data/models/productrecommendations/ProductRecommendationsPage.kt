/*
 * Holds one page of recommended webshop articles; a null nextPage marks the last page.
 */
package com.pelratro.app.companion.data.models.productrecommendations

import com.pelratro.app.companion.data.models.webshop.WebshopArticle

data class ProductRecommendationsPage(
    val currentPage: Int?,
    val nextPage: Int?,
    val articles: List<WebshopArticle>
) {
    val isLastPage: Boolean
        get() = nextPage == null
}
