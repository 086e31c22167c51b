/*
 * Decodes a recursive category tree whose root getCategories returns. Each node carries a name, an
 * id, an article count and child nodes of the same type.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName("children") var children: List<Categories>,
    @SerializedName("name") val name: String?,
    @SerializedName("articleCount") val articleCount: Int?,
    @SerializedName("categoryId") val categoryId: String?,
)
