/*
 * Holds a parsed search-suggestion reply as Gson reads it: a list of suggestions whose fields are
 * all nullable, three typed Any? so any JSON value shape is accepted.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class WebshopSearchSuggestion(
    @SerializedName("suggestions")
    val suggestions: List<Suggestion>
) {
    data class Suggestion(
        @SerializedName("categoryId")
        val categoryId: Any?,
        @SerializedName("categoryParentName")
        val categoryParentName: Any?,
        @SerializedName("isBrand")
        val isBrand: Boolean?,
        @SerializedName("shopUrl")
        val shopUrl: Any?,
        @SerializedName("text")
        val text: String?
    )
}
