/*
 * Holds ranked promotion articles already converted to the app's WebshopArticle model.
 */
package com.pelratro.app.companion.data.services.suggestions.models

import com.pelratro.app.companion.data.models.webshop.WebshopArticle

data class RankedPromotionsList(
    val list: List<WebshopArticle>
)
