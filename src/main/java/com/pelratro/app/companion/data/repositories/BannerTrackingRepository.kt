/*
 * Declares the banner tracking-session lifecycle, matching the assortment contract except that
 * stopping takes no feature and events come in native and web kinds.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.banner.BannerSession
import com.pelratro.app.companion.data.models.tracking.banner.NativeBannerEvent
import com.pelratro.app.companion.data.models.tracking.banner.WebBannerEvent

interface BannerTrackingRepository {
    suspend fun deleteAllSessions()
    suspend fun startSession(bannerSession: BannerSession) : String
    suspend fun stopSession(token: BearerToken): Result<SessionTerminationResult>

    suspend fun checkForFinishedSessions(token: BearerToken): Result<Unit>
    suspend fun stopAllSessions()

    /**
     * Native and web banner events are separate overloads, both yielding a Result of String.
     */
    suspend fun addEvent(bannerEvent: NativeBannerEvent): Result<String>
    suspend fun addEvent(bannerEvent: WebBannerEvent): Result<String>
}
