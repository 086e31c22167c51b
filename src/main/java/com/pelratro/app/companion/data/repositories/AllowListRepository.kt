/*
 * Declares the contract for fetching a country's allow-list businesses with a bearer token,
 * wrapped in a Result.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.allowList.AllowListBusiness

interface AllowListRepository {
    suspend fun getAllowList(token: BearerToken, countryCode: String) : Result<List<AllowListBusiness>>
}
