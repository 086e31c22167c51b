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
     * Returns the preferences as rows ready for display: a heading, then each section with its
     * categories and a divider.
     */
    suspend fun getPushPreference(token: BearerToken): Result<List<PushPreferenceItem>>
}
