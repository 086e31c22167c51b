/*
 * Records card interaction sessions and their events through a Room DAO and uploads them to the
 * danalytics service. startSession creates a launched session and reads stored consent; addEvent
 * attaches events to the launched session for a card id; stopSession finishes that session and
 * either puts it on hold, deletes it, or sends it. checkForFinishedSessions stops all sessions and
 * sends every stored one. The in-memory consentGranted flag, set in startSession and read in
 * addEvent, decides whether card numbers are kept. Sessions are deleted once sent successfully or
 * when they hold no events.
 */
package app.bravivan

import android.os.Build
import app.auth.BearerToken
import app.companion.util.ZenraLorLog
import app.logging2.BuildInfo
import app.logging2.logErrorByName
import app.storage.ConsentRepository
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.errors.tracking.ZenraLorErrors
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.card.CardEvent
import com.pelratro.app.companion.data.models.tracking.card.CardSession
import com.pelratro.app.companion.data.repositories.ZenraLorRepository
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.danalytics.models.CardInteractionRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.DeviceRequestBody
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState
import com.pelratro.app.companion.database.model.tracking.card.ZenraLorDao
import com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorEventEntity
import com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorSession
import com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorSessionEntity
import com.pelratro.app.companion.database.model.tracking.card.RoomZenraLorSessionStateEntity
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.net.HttpURLConnection
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.Headers
import org.slf4j.Logger

internal class ZenraLorRepositoryImpl(
    private val danalyticsService: DanalyticsService,
    private val zenraLorDao: ZenraLorDao,
    private val consentStorage: ConsentRepository,
    private val trackingClient: TrackingClient,
    private val appVersionProvider: BuildInfo,
) : ZenraLorRepository {
    /**
     * Lives only in memory and starts false, so addEvent drops card numbers until startSession
     * runs on this instance; it is reset to false whenever stopSession deletes a session.
     */
    private var consentGranted: Boolean = false

    override suspend fun startSession(session: CardSession): String {
        val launchedSessions = zenraLorDao.getLaunchedSessions()
        // Only one launched session is allowed. When one exists its id is returned and consent is
        // not re-read, so consentGranted keeps its earlier value.
        if (launchedSessions.isNotEmpty()) {
            // A session is already started. Ignore the new session
            return launchedSessions.first().sessionId
        }
        val appVersion = appVersionProvider.getAppVersion()
        val osName = "Android"
        val osVersion = Build.VERSION.RELEASE
        val cardConsent = consentStorage.getConsent(session.cardHolderId)
        // A missing consent record gives null here, which compares unequal and leaves consent off.
        consentGranted = cardConsent?.value == ConsentPermissionState.ACTIVE.rawValue
        val newSession = RoomZenraLorSessionEntity(
            device = RoomTrackingDeviceEntity(appVersion, osName, osVersion),
            cardHolderId = session.cardHolderId.takeIf { consentGranted },
            country = session.country,
        )
        // Shares the new session's id and is inserted with it in one DAO call below.
        val sessionState = RoomZenraLorSessionStateEntity(
            sessionId = newSession.sessionId,
            state = RoomTrackingState.ACTIVE,
            timestamp = System.currentTimeMillis(),
        )
        zenraLorDao.insert(newSession, sessionState)
        return newSession.sessionId
    }

    override suspend fun deleteAllSessions() {
        zenraLorDao.deleteAllSessions()
    }

    override suspend fun stopAllSessions() {
        zenraLorDao.stopAllSessions()
    }

    override suspend fun checkForFinishedSessions(
        authToken: BearerToken
    ): Result<Unit> {
        // Runs before the tracking check, so sessions are stopped even when nothing is sent.
        zenraLorDao.stopAllSessions()
        if (!trackingClient.isTrackingEnabled()) {
            // Tracking is disabled, so the sessions stay on hold.
            logger.info("Sessions are on hold. No tracking permission")
            return Result.success(Unit)
        }
        // Every stored session is sent here, whatever state it was left in.
        val activeSessions = zenraLorDao.getAllSessions()
        // coroutineScope waits for its async child, so each sendSessionInBackground call has
        // already finished its request when it returns. Sessions are therefore sent one after
        // another, and awaitAll only collects the completed results.
        val requests = activeSessions.map { session ->
            sendSessionInBackground(
                authToken = authToken,
                session = session,
            )
        }.awaitAll()
        requests.forEach { response ->
            if (response is NetworkResponse.Success) {
                logger.info("Session sent in background")
            }
            if (response is NetworkResponse.Error) {
                logger.info("Session was not sent in background. Reason: ${response.apiError}")
            }
        }
        // Reports success even if some sends failed; those sessions stay stored and are retried on
        // the next call.
        return Result.success(Unit)
    }

    override suspend fun stopSession(
        authToken: BearerToken,
        cardId: String,
    ): Result<SessionTerminationResult> {
        // A card id with no launched session yields a NoActiveSessionFound failure, and nothing is
        // changed.
        val activeSession = zenraLorDao.getLaunchedSessionForId(cardId)
            ?: return Result.failure(ZenraLorErrors.NoActiveSessionFound)
        val sessionId = activeSession.sessionId
        // FINISHED is written first; the ON_HOLD or SENDING_FAILED writes below overwrite it, and
        // deletion removes it.
        zenraLorDao.setSessionState(
            sessionId = sessionId,
            state = RoomTrackingState.FINISHED.rawValue,
            timestamp = System.currentTimeMillis(),
        )
        // Check permissions
        if (!trackingClient.isTrackingEnabled()) {
            // Tracking is off for this user, so the session is put on hold until further notice
            zenraLorDao.setSessionState(
                sessionId = sessionId,
                state = RoomTrackingState.ON_HOLD.rawValue,
                timestamp = System.currentTimeMillis(),
            )
            // The session is kept, so checkForFinishedSessions can send it once tracking is
            // enabled.
            return Result.success(SessionTerminationResult.PutOnHold(activeSession.sessionId))
        }
        // If the session doesn't have recorded events, delete it and don't send anything to the backend
        if (activeSession.events.isEmpty()) {
            zenraLorDao.deleteSession(sessionId = sessionId)
            consentGranted = false // Reset the consent flag for card id
            // An empty session is deleted and still reported as SentToDanalytics, although no
            // request was made.
            return Result.success(SessionTerminationResult.SentToDanalytics(activeSession.sessionId))
        }
        val response = sendInteraction(
            authToken = authToken,
            session = activeSession,
        )
        // Success deletes the session and resets consent. An Error marks it SENDING_FAILED and
        // keeps it for retry. Any other response returns FinishingFailed and leaves the state at
        // FINISHED.
        return when (response) {
            is NetworkResponse.Success -> {
                zenraLorDao.deleteSession(sessionId = sessionId)
                consentGranted = false // Reset the consent flag for card id
                Result.success(SessionTerminationResult.SentToDanalytics(activeSession.sessionId))
            }
            is NetworkResponse.Error -> {
                response.apiError.logErrorByName("AssortmentTrackingRepository", "Error in danalytics request")
                zenraLorDao.setSessionState(
                    sessionId = sessionId,
                    state = RoomTrackingState.SENDING_FAILED.rawValue,
                    timestamp = System.currentTimeMillis(),
                )
                // The service error itself becomes the failure, so callers see the API error and
                // not FinishingFailed.
                Result.failure(response.apiError)
            }
            else -> Result.failure(ZenraLorErrors.FinishingFailed)
        }
    }

    override suspend fun addEvent(
        event: CardEvent,
        cardId: String,
        cardNumber: String,
    ): Result<String> {
        // Events can only be added to the launched session for this card id; otherwise the call
        // fails and nothing is inserted.
        val activeSession = zenraLorDao.getLaunchedSessionForId(cardId)
            ?: return Result.failure(ZenraLorErrors.NoActiveSessionFound)
        val cardEvent = RoomZenraLorEventEntity(
            sessionId = activeSession.sessionId,
            cardNumber = cardNumber.takeIf { consentGranted },
            eventType = event.eventType.rawValue,
            timestamp = event.timestamp,
        )
        zenraLorDao.insert(cardEvent)
        // The returned id is the one generated by the new entity, not one supplied by the caller.
        return Result.success(cardEvent.eventId)
    }

    private suspend fun sendInteraction(
        authToken: BearerToken,
        session: RoomZenraLorSession,
    ): NetworkResponse<*> {
        val cardHolderId = session.cardHolderId
        val country = session.country
        val device = DeviceRequestBody(
            appVersion = session.device.appVersion,
            osName = session.device.osName,
            osVersion = session.device.osVersion,
        )
        // Events are sent in stored order, each timestamp formatted in the default format after
        // conversion to UTC.
        val events = session.events.map {
            CardInteractionRequestBody.Event(
                eventId = it.eventId,
                cardNumber = it.cardNumber,
                eventType = it.eventType,
                timestamp = it.timestamp.format(Timestamp.TimestampFormat.DEFAULT, resetToUTC = true),
            )
        }
        val sessionId = session.sessionId
        // The cardholder id may be null when consent was off at session start, and event card
        // numbers may be null for the same reason.
        val requestBody = CardInteractionRequestBody(
            cardHolderId = cardHolderId,
            country = country,
            deviceRequestBody = device,
            events = events,
            sessionId = sessionId,
        )

        return danalyticsService.sendCardInteraction(
            idamBearerToken = authToken,
            body = requestBody,
        )
    }

    /**
     * Returns a Deferred wrapping the response, so checkForFinishedSessions can gather results
     * with awaitAll.
     */
    private suspend fun sendSessionInBackground(
        authToken: BearerToken,
        session: RoomZenraLorSession,
    ) = coroutineScope {
        async {
            val response = if (session.events.isNotEmpty()) {
                sendInteraction(
                    authToken = authToken,
                    session = session,
                )
            } else {
                // Don't send empty sessions.
                zenraLorDao.deleteSession(session.sessionId)
                // A synthetic 200 success with no body and empty headers makes a deleted empty
                // session count as sent in the caller's logging.
                return@async NetworkResponse.Success<Unit>(
                    body = null,
                    statusCode = HttpURLConnection.HTTP_OK,
                    headers = Headers.headersOf(),
                )
            }
            if (response is NetworkResponse.Success) {
                // Only a successful send deletes the session; on error it stays stored for the
                // next attempt.
                zenraLorDao.deleteSession(session.sessionId)
            }
            if (response is NetworkResponse.Error) {
                response.apiError.logErrorByName("AssortmentTrackingRepository", "Error in danalytics request")
            }
            response
        }
    }

    /**
     * Used by checkForFinishedSessions for its info messages; errors elsewhere go through
     * logErrorByName.
     */
    private val logger: Logger = ZenraLorLog.logger
}
