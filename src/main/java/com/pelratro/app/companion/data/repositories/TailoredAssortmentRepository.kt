package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.webshop.WebshopArticle

interface TailoredAssortmentRepository {
    /**
     * Returns the article of the subsys id in the store's tailored assortment.
     */
    suspend fun getBySubsys(
        token: BearerToken,
        countryCode: String,
        storeNumber: Int,
        cardholderId: String,
        businessId: String,
        subsysId: String,
        scope: String,
    ): Result<WebshopArticle>
}
