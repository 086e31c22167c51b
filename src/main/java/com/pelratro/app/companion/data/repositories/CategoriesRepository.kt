/*
 * Declares suspend operations to load article categories for a customer, store, assortment and
 * country. It can also clear them or read them back per customer and store as nullable
 * ArticleCategories.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.categories.ArticleCategories

interface CategoriesRepository {

    suspend fun loadCategories(
        token: BearerToken,
        assortment: String,
        country: String,
        customerId: String,
        storeId: Int
    ): Result<Unit>

    suspend fun clearCategories()

    suspend fun getAllCategories(customerId: String, storeId: Int): ArticleCategories?
}
