/*
 * One element of the suggestions reply; Gson maps it by the field names frequency and article.
 */
package com.pelratro.app.companion.data.services.suggestions.models

import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse

data class SuggestionResponse(
    val frequency: Number,
    val article: WebshopArticleResponse
) {
    /**
     * The log text uses the label Suggestion and prints both fields.
     */
    override fun toString(): String = "Suggestion(frequency=$frequency, article=$article)"
}
