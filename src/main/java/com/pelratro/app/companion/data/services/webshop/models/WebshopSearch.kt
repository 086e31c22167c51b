/*
 * Holds a webshop search result page: articles, total count, optional categories and next-page
 * link.
 */
package com.pelratro.app.companion.data.services.webshop.models

data class WebshopSearch(
    val links: Links,
    var results: List<WebshopArticleResponse>,
    val totalCount: Int,
    val categories: Categories? = null
) {
    data class Links(
        val next: String?
    )
}
