package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.webshop.WebshopArticle

interface SuggestionsRepository {
    /**
     * The suggested articles for the card holder in this store.
     */
    suspend fun get(
        token: BearerToken,
        countryCode: String,
        storeNumber: Int,
        cardholderId: String,
        businessId: String
    ): Result<List<WebshopArticle>>

    suspend fun clear()
}
