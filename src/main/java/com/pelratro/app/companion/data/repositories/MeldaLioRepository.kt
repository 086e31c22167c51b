package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken

import com.pelratro.app.companion.data.models.pushpreference.PushPreferenceItem

interface MeldaLioRepository {
    suspend fun subscribePushPreference(
        token: BearerToken,
        pushPrefCategory: PushPreferenceItem.Category
    ): Result<Unit>

    suspend fun unSubscribePushPreference(
        token: BearerToken,
        pushPrefCategory: PushPreferenceItem.Category
    ): Result<Unit>

    /**
     * Returns Result<Unit>, so no preferences are handed back to the caller through this call.
     */
    suspend fun getPushPreference(token: BearerToken): Result<Unit>
}
