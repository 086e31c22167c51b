/*
 * Contract for a per-customer kickback store: read, overwrite or clear one customer's entry, clear
 * all entries, and refresh from the network.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.kickback.Kickback
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale

interface KickbackRepository {
    suspend fun get(customerId: String): Kickback?

    suspend fun updateWithNewData(customerId: String, kickback: Kickback?)

    suspend fun clearKickbackByCustomer(customerId: String)

    suspend fun clearAll()

    /**
     * A refresh returns a list of kickbacks wrapped in a Result, while get returns a single
     * nullable one.
     */
    suspend fun refresh(
        token: BearerToken,
        countryCode: String,
        storeId: String,
        customer: Int,
        cardHolder: String,
        locale: WebshopLocale
    ): Result<List<Kickback>>
}
