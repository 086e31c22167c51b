/*
 * Declares store data operations: reading stores, refreshing them with a token, country and
 * locale, clearing them, checking that a store id exists, checking data state, and seeding first
 * data for a country.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.stores.MetroStore

interface StoresRepository {
    suspend fun get(): List<MetroStore>?

    suspend fun refresh(token: BearerToken, country: String, locale: String): Result<List<MetroStore>>

    suspend fun clearStores()

    suspend fun isStoreExist(storeId: Int): Boolean

    suspend fun isStoresDataExpired(): Boolean

    suspend fun isStoresDataUninitialized(): Boolean

    suspend fun initFirstData(countryCode: String)
}
