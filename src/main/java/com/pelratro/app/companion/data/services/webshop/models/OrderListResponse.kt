package com.pelratro.app.companion.data.services.webshop.models

import t1.c_2

data class OrderListResponse(
    @c_2("articleCount") var articleCount: Int? = null,
    @c_2("articles") var articles: List<OrderListArticleResponse>? = null,
    @c_2("listId") var listId: String? = null,
    @c_2("name") var name: String? = null,
    @c_2("storeNumber") var storeNumber: String? = null

) {
    /**
     * True only when all five fields are null; articleCount 0 or empty articles still counts as
     * non-empty.
     */
    fun isEmpty(): Boolean {
        return (articleCount == null && articles == null && listId == null && name == null && storeNumber == null)
    }
}
