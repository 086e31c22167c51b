package com.pelratro.app.companion.data.services.tailoredAssortment.model

import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse
import t1.c_2

/**
 * articleDetails may be null while both ids are always present, so callers must handle missing
 * details.
 */
data class Article(
    @field:c_2("articleDetails") val articleDetails: WebshopArticleResponse?,
    @field:c_2("shopBundleId") val shopBundleId: String,
    @field:c_2("shopVariantId") val shopVariantId: String
)
