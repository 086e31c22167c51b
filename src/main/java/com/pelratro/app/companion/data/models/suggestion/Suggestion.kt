/*
 * Pairs a webshop article with a frequency held as any Number subtype.
 */
package com.pelratro.app.companion.data.models.suggestion

import com.pelratro.app.companion.data.models.webshop.WebshopArticle

data class Suggestion(
    val frequency: Number,
    val article: WebshopArticle
)
