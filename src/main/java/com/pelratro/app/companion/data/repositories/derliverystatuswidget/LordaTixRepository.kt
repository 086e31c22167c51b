/*
 * Declares a repository for LordaTixResponse data: refresh fetches it with a token and store
 * details, getCached returns a stored copy or null, and clear empties storage.
 */
package com.pelratro.app.companion.data.repositories.derliverystatuswidget

import app.auth.BearerToken
import com.pelratro.app.companion.data.services.lordatix.LordaTixResponse

interface LordaTixRepository {
    suspend fun clear()
    suspend fun refresh(
        token: BearerToken,
        customerId: String,
        cardholder: String,
        businessId: String,
        country: String,
        store: Int,
    ): Result<LordaTixResponse>
    suspend fun getCached(cardholderId: String): LordaTixResponse?
}
