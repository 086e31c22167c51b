/*
 * Carries one personal-list article for display: its shop bundle and variant ids, plus webshop
 * details that may be null.
 */
package com.pelratro.app.companion.data.repositories.personallist.uimodels

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.tailoredAssortment.model.Article
import com.pelratro.app.companion.data.services.webshop.models.toWebshopArticle

data class ArticleUi(
    val articleDetails: WebshopArticle?,
    val shopBundleId: String,
    val shopVariantId: String
) {
    /**
     * Details stay null when the service article has none; otherwise they are converted with the
     * Feature.PersonalLists tag.
     */
    constructor(article: Article) : this(
        articleDetails = article.articleDetails?.toWebshopArticle(Feature.PersonalLists),
        shopBundleId = article.shopBundleId,
        shopVariantId = article.shopVariantId
    )
}
