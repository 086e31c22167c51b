package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken

interface TailoredAssortmentRepository {
    /**
     * Returns Unit on success; the assortment itself is not handed back here.
     */
    suspend fun getBySubsys(
        token: BearerToken,
        countryCode: String,
        storeNumber: Int,
        cardholderId: String,
        businessId: String,
        subsysId: String,
        scope: String,
    ): Result<Unit>
}
