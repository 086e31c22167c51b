/*
 * Holds a timestamped list of categories, each with a nullable name and id strings.
 */
package com.pelratro.app.companion.data.models.categories

import com.pelratro.app.companion.core.Timestamp

data class ArticleCategories(val children: List<Category>, val timestamp: Timestamp) {
    data class Category(
        val children: List<String>,
        val name: String?
    )
}
