/*
 * Maps stored category entities back into ArticleCategories, and turns a webshop Categories tree
 * into entity rows for a given categories id. The tree is flattened recursively: descendants are
 * emitted before their parent, and the root passed in is never emitted itself.
 */
package com.pelratro.app.companion.data.models.categories

import com.pelratro.app.companion.data.services.webshop.models.Categories
import com.pelratro.app.companion.database.model.categories.RoomArticleCategoryEntity
import com.pelratro.app.companion.database.model.categories.RoomCategories
import java.util.UUID

fun RoomArticleCategoryEntity.toCategories(): ArticleCategories.Category =
    ArticleCategories.Category(
        children = categoryIds,
        name = name
    )

fun RoomCategories.toCategories(): ArticleCategories =
    ArticleCategories(
        timestamp = timestamp,
        children = categories.map { it.toCategories() }
    )

/**
 * Starts at depth 0 with the root excluded, so rows begin with the root's direct children.
 */
fun RoomArticleCategoryEntities(categoriesId: Long, categories: Categories): List<RoomArticleCategoryEntity> =
    categories.parseCategories(expectedOnlyChildren = true, depth = 0).map {
        RoomArticleCategoryEntity(categoriesId, it)
    }

/**
 * Each call generates a fresh random UUID as the row id, and a null name is stored as an empty
 * string.
 */
fun RoomArticleCategoryEntity(categoriesId: Long, category: ArticleCategories.Category): RoomArticleCategoryEntity =
    RoomArticleCategoryEntity(
        UUID.randomUUID().toString(),
        categoriesId,
        category.children,
        category.name ?: ""
    )

// Flattens the category tree; from MAX_DEPTH on, the ids of deeper categories are merged into their parent.
private fun Categories.parseCategories(expectedOnlyChildren: Boolean, depth: Int): List<ArticleCategories.Category> {
    val childrenParsedCategories = mutableListOf<ArticleCategories.Category>()
    children.forEach {
        childrenParsedCategories.addAll(
            it.parseCategories(
                expectedOnlyChildren = false,
                depth = depth + 1
            )
        )
    }

    val parsedCategories = mutableListOf<ArticleCategories.Category>()
    if (expectedOnlyChildren.not()) {
        val categoryId = this.categoryId ?: "-1"
        val categoryName = this.name ?: "no_name"
        val parsedChildren = mutableListOf(categoryId)
        // Example: root → A (depth 1) → B (depth 2) → C (depth 3) yields B with ids [B, C], then A
        // with only [A]. C is folded into B, and A does not gather its descendants' ids.
        if (depth >= MAX_DEPTH) {
            childrenParsedCategories.forEach {
                parsedChildren.addAll(it.children)
            }
        } else {
            parsedCategories.addAll(childrenParsedCategories)
        }
        parsedCategories.add(
            ArticleCategories.Category(
                children = parsedChildren,
                name = categoryName
            )
        )
    } else {
        parsedCategories.addAll(childrenParsedCategories)
    }

    return parsedCategories
}

private const val MAX_DEPTH = 2
