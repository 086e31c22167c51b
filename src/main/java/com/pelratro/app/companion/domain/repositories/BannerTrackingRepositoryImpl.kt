/*
 * Records banner tracking sessions and their native and web banner events in a local database,
 * then uploads them to the Danalytics service and removes what was delivered. Callers start a
 * session, add events to the first launched session, and later stop it. Stopping marks the session
 * finished, then holds it, deletes it or sends it, depending on tracking permission and whether it
 * has events. `checkForFinishedSessions` retries inactive sessions in the background.
 * `stopSession` and `checkForFinishedSessions` run through a `RequestQueue` built on the
 * application scope, and `sendSessionEvents` handles partial upload failures by deleting only the
 * event kind that was accepted.
 */
package com.pelratro.app.companion.domain.repositories

import android.database.sqlite.SQLiteConstraintException
import app.auth.BearerToken
import app.companion.util.BannerTrackingLogs
import app.logging2.logErrorByName
import app.queue.RequestQueue
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.errors.tracking.AssortmentTrackingErrors
import com.pelratro.app.companion.data.errors.tracking.BannerTrackingErrors
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.banner.BannerSession
import com.pelratro.app.companion.data.models.tracking.banner.NativeBannerEvent
import com.pelratro.app.companion.data.models.tracking.banner.WebBannerEvent
import com.pelratro.app.companion.data.repositories.BannerTrackingRepository
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.danalytics.models.NativeBannerInteractionRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.WebBannerInteractionRequestBody
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState
import com.pelratro.app.companion.database.model.tracking.banners.BannerTrackingDao
import com.pelratro.app.companion.database.model.tracking.banners.RoomBannerTrackingSession
import com.pelratro.app.companion.database.model.tracking.banners.RoomBannerTrackingSessionEntity
import com.pelratro.app.companion.database.model.tracking.banners.RoomBannerTrackingSessionStateEntity
import com.pelratro.app.companion.database.model.tracking.banners.RoomNativeBannerTrackingEventEntity
import com.pelratro.app.companion.database.model.tracking.banners.RoomWebBannerTrackingEventEntity
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext
import org.slf4j.Logger

/**
 * Database access goes through `bannerTrackingDao` and uploads through `danalyticsService`.
 * `trackingClient` decides whether finished sessions may be sent at all.
 */
class BannerTrackingRepositoryImpl(
    private val danalyticsService: DanalyticsService,
    private val bannerTrackingDao: BannerTrackingDao,
    private val trackingClient: TrackingClient,
    private val applicationScope: CoroutineScope,
) : BannerTrackingRepository, CoroutineScope {
    /**
     * Queue wrapping the injected application scope. `runInScope` sends work through it, and it
     * also supplies this class's coroutine context.
     */
    private val scope = RequestQueue(applicationScope)
    private val logger: Logger = BannerTrackingLogs.RepositoryLogs.logger

    /**
     * Coroutines launched on this repository as a `CoroutineScope` use the queue's context, not
     * the caller's.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Only one launched session is reused: if the DAO returns any, the first one's id is returned
     * and nothing is inserted. This makes repeated calls idempotent while a session is running.
     */
    override suspend fun startSession(session: BannerSession): String {
        val launchedSessions = bannerTrackingDao.getLaunchedSessions()
        if (launchedSessions.isNotEmpty()) {
            return launchedSessions.first().sessionId
        } else {

            // Only `cardHolderId`, tier and country are copied from the incoming session. The new
            // entity supplies its own `sessionId`, which the state row below reuses.
            val newSession = RoomBannerTrackingSessionEntity(
                cardHolderId = session.cardHolderId,
                tier = session.tier,
                country = session.country
            )

            // Every new session starts in `ACTIVE` state, timestamped with the current wall-clock
            // time in milliseconds.
            val newSessionState = RoomBannerTrackingSessionStateEntity(
                sessionId = newSession.sessionId,
                state = RoomTrackingState.ACTIVE,
                timestamp = System.currentTimeMillis()
            )
            bannerTrackingDao.insert(newSession, newSessionState)
            return newSession.sessionId
        }
    }

    /**
     * Attaches the event to the first launched session. If there is none, it fails with
     * `NoActiveSessionFound` from the assortment error set, not the banner one.
     */
    override suspend fun addEvent(event: NativeBannerEvent): Result<String> {
        val activeSession =
            bannerTrackingDao.getLaunchedSessions().firstOrNull() ?: return Result.failure(
                AssortmentTrackingErrors.NoActiveSessionFound
            )

        // This local `event` shadows the parameter only after its declaration, so the right-hand
        // side still reads the incoming `NativeBannerEvent`. The event type is stored as its raw
        // value and the time is wrapped in `Timestamp`.
        val event = RoomNativeBannerTrackingEventEntity(
            sessionId = activeSession.sessionId,
            mediaId = event.mediaId,
            customReportId = event.customReportId,
            index = event.index,
            eventType = event.eventType.rawValue,
            link = event.link,
            timestamp = Timestamp(event.timestamp)
        )
        // An `SQLiteConstraintException` on insert is only logged together with the session id and
        // state name. Any other exception propagates to the caller.
        try {

            bannerTrackingDao.insert(event)
        } catch (e: SQLiteConstraintException) {
            e.logErrorByName(
                name = "BannerTrackingRepository",
                message = "addEvent(NativeBannerEvent).Session: id:${activeSession.sessionId}, state: ${activeSession.state.state.name}"
            )
        }
        // Reached after a successful insert and also after a logged constraint failure, so success
        // here carries the entity's `eventId` either way.
        return Result.success(event.eventId)
    }

    /**
     * Same flow as the native overload, except a web event has no link field.
     */
    override suspend fun addEvent(event: WebBannerEvent): Result<String> {
        val activeSession =
            bannerTrackingDao.getLaunchedSessions().firstOrNull() ?: return Result.failure(
                AssortmentTrackingErrors.NoActiveSessionFound
            )

        val event = RoomWebBannerTrackingEventEntity(
            sessionId = activeSession.sessionId,
            mediaId = event.mediaId,
            customReportId = event.customReportId,
            index = event.index,
            eventType = event.eventType.rawValue,
            timestamp = Timestamp(event.timestamp)
        )
        // Constraint failures are logged and swallowed exactly as for native events.
        try {
            bannerTrackingDao.insert(event)
        } catch (e: SQLiteConstraintException) {
            e.logErrorByName(
                name = "BannerTrackingRepository",
                message = "addEvent(WebBannerEvent)." + "" +
                        " Session: id:${activeSession.sessionId}, state: ${activeSession.state.state.name}"
            )
        }
        return Result.success(event.eventId)
    }

    /**
     * The session is first marked `FINISHED`, then its fate is chosen. Without tracking permission
     * it moves to `ON_HOLD`. With no events it is deleted. Otherwise it is uploaded: on success it
     * is deleted, on failure it is left `SENDING_FAILED` for a later retry.
     */
    override suspend fun stopSession(token: BearerToken): Result<SessionTerminationResult> {
        return runInScope(
            block = {
                val activeSession =
                    bannerTrackingDao.getLaunchedSessions().firstOrNull()
                        ?: return@runInScope Result.failure(BannerTrackingErrors.NoActiveSessionFound)

                bannerTrackingDao.setSessionState(
                    sessionId = activeSession.sessionId,
                    state = RoomTrackingState.FINISHED.rawValue,
                    timestamp = System.currentTimeMillis()
                )
                if (!trackingClient.isTrackingEnabled()) {
                    // Overwrites the `FINISHED` state just written, so a session stopped without
                    // permission ends up `ON_HOLD` and is returned as `PutOnHold`.
                    bannerTrackingDao.setSessionState(
                        sessionId = activeSession.sessionId,
                        state = RoomTrackingState.ON_HOLD.rawValue,
                        timestamp = System.currentTimeMillis()
                    )

                    return@runInScope Result.success(SessionTerminationResult.PutOnHold(activeSession.sessionId))
                }

                if (activeSession.nativeEvents.isEmpty() && activeSession.webEvents.isEmpty()) {
                    // An empty session is deleted without any network call but is still reported
                    // as `SentToDanalytics`.
                    bannerTrackingDao.deleteSession(activeSession.sessionId)
                    return@runInScope Result.success(
                        SessionTerminationResult.SentToDanalytics(
                            activeSession.sessionId
                        )
                    )
                }

                val danalyticsRequest = sendSessionEvents(token, activeSession)

                danalyticsRequest.await().onSuccess {
                    // The local rows are removed only after both the upload and the result check
                    // succeed.
                    bannerTrackingDao.deleteSession(activeSession.sessionId)
                    return@runInScope Result.success(
                        SessionTerminationResult.SentToDanalytics(
                            activeSession.sessionId
                        )
                    )
                }.onFailure { e ->
                    e.logErrorByName(
                        name = "BannerTrackingRepository",
                        message = "Error in danalytics request"
                    )
                    // Any event kind already accepted was deleted inside `sendSessionEvents`, so
                    // only unsent events remain with this failed state.
                    bannerTrackingDao.setSessionState(
                        sessionId = activeSession.sessionId,
                        state = RoomTrackingState.SENDING_FAILED.rawValue,
                        timestamp = System.currentTimeMillis()
                    )
                    return@runInScope Result.failure(e)
                }

                return@runInScope Result.failure(BannerTrackingErrors.FinishingFailed)
            },
            onError = { e ->
                e.logErrorByName("BannerTrackingRepository", "stopSession()")
            }
        )
    }

    /**
     * Returns success whenever `runInScope` completes, even if some sessions fail to send.
     * Individual outcomes are only logged.
     */
    override suspend fun checkForFinishedSessions(token: BearerToken): Result<Unit> {

        return runInScope(
            block = {
                suspend fun sendDanalyticsSession(
                    token: BearerToken, session: RoomBannerTrackingSession
                ) = coroutineScope {
                    // `coroutineScope` suspends until this async child finishes, so the returned
                    // `Deferred` is already complete. Sessions in the `map` below are therefore
                    // processed one after another, and `awaitAll` only collects their results.
                    async {
                        // A session with no events of either kind is dropped without contacting
                        // the service.
                        if (session.nativeEvents.isEmpty() && session.webEvents.isEmpty()) {
                            bannerTrackingDao.deleteSession(session.sessionId)
                            return@async Result.success(Unit)
                        }
                        // After a partial failure the session stays stored, but
                        // `sendSessionEvents` has already removed the accepted kind. The next run
                        // resends only the remainder.
                        val result = sendSessionEvents(token, session).await()
                        if (result.isSuccess) {
                            bannerTrackingDao.deleteSession(session.sessionId)
                        }
                        result.onFailure { e ->
                            e.logErrorByName(
                                name = "BannerTrackingRepository",
                                message = "Error in danalytics request"
                            )
                        }
                        result
                    }
                }

                if (!trackingClient.isTrackingEnabled()) {
                    // Without permission, no inactive session is touched or deleted. They stay
                    // stored until a later call with tracking enabled.
                    logger.info("Sessions are on hold. No tracking permission")
                    return@runInScope Result.success(Unit)
                }

                val finishedSessions = bannerTrackingDao.getInactiveSessions()

                val danalyticsRequests = finishedSessions.map { session ->
                    sendDanalyticsSession(token, session)
                }

                val results = danalyticsRequests.awaitAll()

                results.forEach { result ->
                    result.onSuccess {
                        logger.info("Session sent in background")
                    }
                    result.onFailure { exception ->
                        logger.info("Session was not sent in background. Reason: $exception")
                    }
                }
                Result.success(Unit)
            },
            onError = { e ->
                e.logErrorByName("BannerTrackingRepository", "checkForFinishedSessions()")
            }
        )
    }

    /**
     * Passes `FINISHED` and the current time to the DAO for all sessions. Nothing is sent here; a
     * later `checkForFinishedSessions` picks them up if the DAO lists them as inactive.
     */
    override suspend fun stopAllSessions() {
        bannerTrackingDao.setAllSessionsState(
            state = RoomTrackingState.FINISHED.rawValue,
            timestamp = System.currentTimeMillis()
        )
    }

    override suspend fun deleteAllSessions() {
        bannerTrackingDao.deleteAllSessions()
    }


    /**
     * Delegates to the queue's `executeResult`, passing the block that produces the `Result` and
     * the callback that receives an `Exception`.
     */
    suspend fun <T> runInScope(
        block: suspend () -> Result<T>, onError: suspend (Exception) -> Unit
    ): Result<T> {
        return scope.executeResult(block, onError)
    }

    /**
     * Builds one request for all native events of the session, with each timestamp formatted in
     * the default format after reset to UTC and the stored index sent as position. The returned
     * `Deferred` is already complete because `coroutineScope` waits for it.
     */
    private suspend fun sendNativeEvents(
        token: BearerToken, session: RoomBannerTrackingSession
    ) = coroutineScope {
        async {
            danalyticsService.sendNativeBannerInteraction(
                idamBearerToken = token, body = NativeBannerInteractionRequestBody(
                    country = session.country, cardHolderId = session.cardHolderId, tier = session.tier,

                    events = session.nativeEvents.map { event ->
                        NativeBannerInteractionRequestBody.Event(
                            timestamp = event.timestamp.format(
                                format = Timestamp.TimestampFormat.DEFAULT, resetToUTC = true
                            ),
                            mediaId = event.mediaId,
                            customReportId = event.customReportId,
                            link = event.link,
                            position = event.index,
                            eventType = event.eventType
                        )
                    })
            )
        }
    }

    /**
     * Web counterpart of `sendNativeEvents`: same session fields and timestamp formatting, but
     * without a link per event.
     */
    private suspend fun sendWebEvents(
        token: BearerToken, session: RoomBannerTrackingSession
    ) = coroutineScope {
        async {
            danalyticsService.sendWebBannerInteraction(
                idamBearerToken = token, body = WebBannerInteractionRequestBody(
                    country = session.country, cardHolderId = session.cardHolderId, tier = session.tier,
                    events = session.webEvents.map { event ->
                        WebBannerInteractionRequestBody.Event(
                            timestamp = event.timestamp.format(
                                format = Timestamp.TimestampFormat.DEFAULT, resetToUTC = true
                            ),
                            mediaId = event.mediaId,
                            customReportId = event.customReportId,
                            position = event.index,
                            eventType = event.eventType
                        )
                    })
            )
        }
    }

    /**
     * Sends whichever event kinds the session has and reduces the responses to `Result<Unit>`.
     * Callers check for the empty case first; if both lists are empty, it returns a
     * `TrackingCallFailedException` failure.
     */
    private suspend fun sendSessionEvents(
        token: BearerToken, session: RoomBannerTrackingSession
    ) = coroutineScope {
        async {
            val hasNativeEvents = session.nativeEvents.isNotEmpty()
            val hasWebEvents = session.webEvents.isNotEmpty()

            return@async if (hasNativeEvents && hasWebEvents) {

                // Because each helper waits inside its own `coroutineScope`, the native request
                // completes before the web request is made. The list order is native first, then
                // web.
                val responses = awaitAll(
                    sendNativeEvents(token, session), sendWebEvents(token, session)
                )

                val nativeResponse = responses[0]
                val webResponse = responses[1]
                if (nativeResponse.isSuccess && webResponse.isSuccess) {
                    Result.success(Unit)
                } else if (!nativeResponse.isSuccess) {
                    // Example: native fails and web succeeds. The web rows are deleted so a retry
                    // resends only native events, and the failure falls back to
                    // `TrackingCallFailedException` if the web response yields no error.
                    if (webResponse.isSuccess) {
                        bannerTrackingDao.deleteAllWebEventForSession(session.sessionId)
                        Result.failure(
                            webResponse.errorOrNull() ?: TrackingCallFailedException()
                        )
                    } else {
                        // When both fail, the native error is preferred, then the web error, then
                        // the generic exception.
                        Result.failure(
                            nativeResponse.errorOrNull() ?: webResponse.errorOrNull() ?: TrackingCallFailedException()
                        )
                    }
                } else {
                    // Here native succeeded and web failed, so the native rows are deleted and the
                    // web error, if any, is reported.
                    bannerTrackingDao.deleteAllNativeEventForSession(session.sessionId)
                    Result.failure(
                        webResponse.errorOrNull() ?: TrackingCallFailedException()
                    )
                }

            } else if (hasNativeEvents) {
                val nativeResponse = sendNativeEvents(token, session).await()
                // Success and `Error` responses are mapped directly, and `Error` forwards its
                // `apiError`. Any other `NetworkResponse` subtype becomes the generic failure.
                when (nativeResponse) {
                    is NetworkResponse.Success -> Result.success(Unit)
                    is NetworkResponse.Error -> Result.failure(nativeResponse.apiError)
                    else -> Result.failure(TrackingCallFailedException())
                }
            } else if (hasWebEvents) {
                val webResponse = sendWebEvents(token, session).await()
                when (webResponse) {
                    is NetworkResponse.Success -> Result.success(Unit)
                    is NetworkResponse.Error -> Result.failure(webResponse.apiError)
                    else -> Result.failure(TrackingCallFailedException())
                }
            } else {
                Result.failure(TrackingCallFailedException())
            }
        }
    }

    /**
     * Generic failure used when a response carries no error of its own, or when there are no
     * events to send.
     */
    class TrackingCallFailedException :
        Exception("Banner tracking call failed")
}
