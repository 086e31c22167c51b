package com.pelratro.app.companion.data.services.webshop.models

/**
 * One article as the webshop assortment calls return it. Every field may be missing; the feature
 * the article was loaded for is added by toWebshopArticle, not read from the response.
 */
data class WebshopArticleResponse(
    var availability: String?,
    var bundles: List<CompanionBundleResponse?>?,
    var categoryIds: List<String>?,
    var imageUrl: String?,
    var name: String?,
    var shopVariantId: String?
)
