package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken

interface SuggestionsRepository {
    /**
     * The Result carries only success or failure, not the suggestions themselves.
     */
    suspend fun get(
        token: BearerToken,
        countryCode: String,
        storeNumber: Int,
        cardholderId: String,
        businessId: String
    ): Result<Unit>

    suspend fun clear()
}
