/*
 * Holds one node of a category tree; the secondary constructors leave name, article count and id
 * null.
 */
package com.pelratro.app.companion.data.models.webshop

data class WebshopCategories(
    var children: MutableList<WebshopCategories>,
    val name: String?,
    val articleCount: Int?,
    val categoryId: String?
) {
    constructor() : this(mutableListOf(), null, null, null)

    constructor(children: MutableList<WebshopCategories>) : this(children, null, null, null)
}
