/*
 * Declares how callers page through personalized product recommendations for a customer at a
 * store, clear them, and ask whether any were found.
 */
package com.pelratro.app.companion.data.repositories.productrecommendations

import app.auth.BearerToken

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.productrecommendations.ProductRecommendationsPage
import com.pelratro.app.companion.data.models.stores.Store

interface ProductRecommendationsRepository {
    suspend fun getProductRecommendations(
        token: BearerToken,
        customer: CustomerUi?,
        store: Store,
        country: String,
        pageNumber: Int?
    ): Result<ProductRecommendationsPage>

    suspend fun clear()

    /**
     * Returns null while it is not yet known whether recommendations exist.
     */
    suspend fun areThereRecommendedArticles(): Boolean?
}
