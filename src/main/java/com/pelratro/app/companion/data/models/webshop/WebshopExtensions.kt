/*
 * Converts category trees and search results from the service model and Room entities into app
 * models, and categories back into entities, recursing through children. The nullable overloads
 * return null for null input and skip children that convert to null.
 */
package com.pelratro.app.companion.data.models.webshop

import com.pelratro.app.companion.data.database.room.model.toWebshopArticle
import com.pelratro.app.companion.data.services.webshop.models.Categories
import com.pelratro.app.companion.database.model.webshop.RoomWebShopSearch
import com.pelratro.app.companion.database.model.webshop.RoomWebShopSearchCategoryEntity

/**
 * Recurses through every level, so a root with two leaf children yields three nodes nested the
 * same way.
 */
fun WebshopCategories(categories: Categories): WebshopCategories {
    return WebshopCategories(
        name = categories.name,
        articleCount = categories.articleCount,
        categoryId = categories.categoryId,
        children = categories.children.map { WebshopCategories(it) }.toMutableList()
    )
}

/**
 * A null entity gives null, not an empty category.
 */
fun WebshopCategories(categories: RoomWebShopSearchCategoryEntity?): WebshopCategories? {
    return categories?.let {
        WebshopCategories(
            name = it.name,
            articleCount = it.articleCount,
            categoryId = it.categoryId,
            children = it.children.mapNotNull { child -> WebshopCategories(child) }.toMutableList()
        )
    }
}

fun RoomWebShopSearchCategoryEntity(categories: WebshopCategories?): RoomWebShopSearchCategoryEntity? {
    return categories?.let {
        RoomWebShopSearchCategoryEntity(
            name = it.name,
            categoryId = it.categoryId,
            articleCount = it.articleCount,
            children = it.children.mapNotNull { category ->
                RoomWebShopSearchCategoryEntity(category)
            }
        )
    }
}

/**
 * Categories end up null when none are stored; each article goes through toWebshopArticle.
 */
fun WebshopSearch(webshopSearch: RoomWebShopSearch): WebshopSearch = WebshopSearch(
    headers = webshopSearch.headers,
    links = WebshopSearch.Links(next = webshopSearch.links.next),
    totalCount = webshopSearch.totalCount,
    categories = WebshopCategories(webshopSearch.categories),
    timestamp = webshopSearch.timestamp,
    result = webshopSearch.articles.map { it.toWebshopArticle() }
)
