/*
 * Declares how a customer's preferred stores are read from the cache, refreshed through a token
 * and country, and cleared for one customer or for all.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.preferredstores.PreferredStores

interface PreferredStoresRepository {
    suspend fun getStoreForCustomer(customerId: String): PreferredStores?
    suspend fun updateStoresForCustomer(token: BearerToken, country: Country, customerId: String): Result<PreferredStores>
    suspend fun clearStoresForCustomer(customerId: String)
    suspend fun clearAllStores()
}
