package com.pelratro.app.companion.data.services.webshop.models

import t1.c_2

/**
 * Every field of each suggestion can be null, so a suggestion can arrive with no text at all.
 */
data class WebshopSearchSuggestion(
    @c_2("suggestions")
    val suggestions: List<Suggestion>
) {
    /**
     * Three fields are typed Any?, so using them needs a runtime type check or cast.
     */
    data class Suggestion(
        @c_2("categoryId")
        val categoryId: Any?,
        @c_2("categoryParentName")
        val categoryParentName: Any?,
        @c_2("isBrand")
        val isBrand: Boolean?,
        @c_2("shopUrl")
        val shopUrl: Any?,
        @c_2("text")
        val text: String?
    )
}
