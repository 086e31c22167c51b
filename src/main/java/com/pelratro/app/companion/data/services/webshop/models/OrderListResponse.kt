/*
 * Describes one order list from the webshop; every field defaults to null, so the class can also
 * be built with no arguments.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class OrderListResponse(
    @SerializedName("articleCount") var articleCount: Int? = null,
    @SerializedName("articles") var articles: List<OrderListArticleResponse>? = null,
    @SerializedName("listId") var listId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("storeNumber") var storeNumber: String? = null

) {
    /**
     * True only when all five fields are null, so an empty articles list or an articleCount of 0
     * still counts as non-empty.
     */
    fun isEmpty(): Boolean {
        return (articleCount == null && articles == null && listId == null && name == null && storeNumber == null)
    }
}
