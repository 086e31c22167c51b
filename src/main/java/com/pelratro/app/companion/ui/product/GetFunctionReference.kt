/*
 * Forwards its three arguments unchanged to getArticle as a suspending extension, returning that
 * call's result.
 */
package com.pelratro.app.companion.ui.product

import com.pelratro.app.companion.core.Feature
import webshop.WebshopArticleService

internal suspend fun WebshopArticleService.invokeGet(
    articleId: String,
    storeId: String,
    requestedFeature: Feature,
) = this.getArticle(
    articleId,
    storeId,
    requestedFeature,
)
