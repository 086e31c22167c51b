package com.pelratro.app.companion.database.model.webshop

/**
 * Represents the categories subresource inside the search data.
 */
data class RoomWebShopSearchCategoryEntity(
    val children: List<RoomWebShopSearchCategoryEntity>,
    val name: String?,
    val articleCount: Int?,
    val categoryId: String?
)
