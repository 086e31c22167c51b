/*
 * Stores assortment tracking sessions and their events through the DAO and sends finished sessions
 * to the analytics service. startSession creates or reuses a session per feature, and addEvent
 * attaches events to the launched session for a feature. stopSession and checkForFinishedSessions
 * mark sessions finished and then dispatch them. A stored session is deleted only after a
 * successful send or when it has no events; otherwise it stays, and stopSession records ON_HOLD or
 * SENDING_FAILED. trackingClient's permission check decides whether any request is made.
 */
package app.bravivan

import app.auth.BearerToken
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.errors.tracking.AssortmentTrackingErrors
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentEvent
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentSession
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.repositories.AssortmentTrackingRepository
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.danalytics.models.AssortmentInteractionRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.DeviceRequestBody
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState
import com.pelratro.app.companion.database.model.tracking.assortment.AssortmentTrackingDao
import com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingEventEntity
import com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingSession
import com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingSessionEntity
import com.pelratro.app.companion.database.model.tracking.assortment.RoomAssortmentTrackingSessionStateEntity
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.companion.util.AssortmentTrackingLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.logging2.BuildInfo
import app.logging2.logErrorByName
import app.storage.ConsentRepository
import android.os.Build
import java.net.HttpURLConnection
import okhttp3.Headers

internal class AssortmentTrackingRepositoryImpl(
  private val danalyticsService: DanalyticsService,
  private val dao: AssortmentTrackingDao,
  private val consentStorage: ConsentRepository,
  private val trackingClient: TrackingClient,
  private val appVersionProvider: BuildInfo,
) : AssortmentTrackingRepository {
  private val logger = AssortmentTrackingLogger.RepositoryLogger.repositoryLogger

  override suspend fun startSession(assortmentSession: AssortmentSession): String {
    val activeSessions = with(dao) {
      getLaunchedSessions()
    }
    // If a launched session already exists for this feature, its id is returned and nothing is
    // inserted, so repeated starts for one feature share a session.
    val sessionForNewFeature = activeSessions.firstOrNull { it.feature == assortmentSession.feature }

    if (activeSessions.isNotEmpty() && sessionForNewFeature !== null) {
      return sessionForNewFeature.sessionId
    }

    val appVersion = appVersionProvider.getAppVersion()
    val osVersion = Build.VERSION.RELEASE
    // Consent is only looked up when a card holder id is given. With a null id, consent is null
    // and consentActive is false.
    val consent = assortmentSession.cardHolderId?.let { consentStorage.getConsent(it) }
    val consentActive = consent?.value == ConsentPermissionState.ACTIVE.rawValue

    // The card holder id is kept only when the stored consent value equals ACTIVE's raw value. For
    // example, an id with inactive or missing consent is saved as null.
    val newEntity = RoomAssortmentTrackingSessionEntity(
      feature = assortmentSession.feature,
      scope = assortmentSession.scope,
      selectedStoreId = assortmentSession.selectedStoreId,
      device = RoomTrackingDeviceEntity(
        appVersion = appVersion,
        osName = "Android",
        osVersion = osVersion!!,
      ),
      cardHolderId = assortmentSession.cardHolderId.takeIf { consentActive },
      tier = assortmentSession.tier,
      country = assortmentSession.country,
    )

    // The session row and its first ACTIVE state row, stamped in epoch milliseconds, go into a
    // single insert call, keyed by the same sessionId.
    with(dao) {
      insert(
        newEntity,
        RoomAssortmentTrackingSessionStateEntity(
          sessionId = newEntity.sessionId,
          state = RoomTrackingState.ACTIVE,
          timestamp = System.currentTimeMillis(),
        ),
      )
    }

    return newEntity.sessionId
  }

  override suspend fun addEvent(
    assortmentEvent: AssortmentEvent,
    feature: SessionFeature,
  ): Result<String> {
    // Events are never stored without a session. When no launched session exists for the feature's
    // raw value, this returns NoActiveSessionFound and nothing is written.
    val session = dao.getLaunchedSessionForFeature(feature = feature.rawValue) ?: return Result.failure(
      AssortmentTrackingErrors.NoActiveSessionFound,
    )

    // The event's timestamp is wrapped in Timestamp here and only formatted when the session is
    // dispatched. The onPromotions input maps to the entity's onPromotion field.
    val newEntity = RoomAssortmentTrackingEventEntity(
      sessionId = session.sessionId,
      parentEventId = assortmentEvent.parentEventId,
      eventType = assortmentEvent.eventType,
      interaction = assortmentEvent.interaction,
      productId = assortmentEvent.productId,
      productTitle = assortmentEvent.productTitle,
      productPrice = assortmentEvent.productPrice,
      productStrikeThroughPrice = assortmentEvent.productStrikeThroughPrice,
      timestamp = Timestamp(assortmentEvent.timestamp),
      position = assortmentEvent.position,
      hasImage = assortmentEvent.hasImage,
      isAvailable = assortmentEvent.isAvailable,
      onPromotion = assortmentEvent.onPromotions,
      onBMPL = assortmentEvent.onBMPL,
      cartId = assortmentEvent.cartId,
    )
    dao.insert(newEntity)

    // The success value is the id of the newly stored event, not of the session.
    return Result.success(newEntity.eventId)
  }

  override suspend fun stopSession(
    token: BearerToken,
    feature: SessionFeature,
  ): Result<SessionTerminationResult> {
    val session = dao.getLaunchedSessionForFeature(feature = feature.rawValue) ?: return Result.failure(
      AssortmentTrackingErrors.NoActiveSessionFound,
    )

    // The session leaves ACTIVE before any sending decision, so every branch below starts from
    // FINISHED.
    dao.setSessionState(session.sessionId, RoomTrackingState.FINISHED.rawValue, System.currentTimeMillis())

    // Without tracking permission, the session and its events are kept, moved to ON_HOLD, and
    // reported as PutOnHold instead of being sent.
    if (!trackingClient.isTrackingEnabled()) {
      dao.setSessionState(session.sessionId, RoomTrackingState.ON_HOLD.rawValue, System.currentTimeMillis())
      return Result.success(SessionTerminationResult.PutOnHold(session.sessionId))
    }

    // A session with no events is deleted without any request, yet it is still reported as
    // SentToDanalytics.
    if (session.events.isEmpty()) {
      dao.deleteSession(session.sessionId)
      return Result.success(SessionTerminationResult.SentToDanalytics(session.sessionId))
    }

    val result = dispatchSession(token, session)

    when (result) {
      is NetworkResponse.Success -> {
        // The local copy is removed only after the service answers with Success, so failed sends
        // keep their events for a later attempt.
        dao.deleteSession(session.sessionId)
        return Result.success(SessionTerminationResult.SentToDanalytics(session.sessionId))
      }
      else -> {}
    }

    if (result is NetworkResponse.Error) {
      result.apiError.logErrorByName("AssortmentTrackingRepository", "Error in danalytics request")
      // On an error response the session is kept with SENDING_FAILED, and the API error itself
      // becomes the failure value.
      dao.setSessionState(session.sessionId, RoomTrackingState.SENDING_FAILED.rawValue, System.currentTimeMillis())
      return Result.failure(result.apiError)
    }

    // Any response that is neither Success nor Error leaves the session in FINISHED and returns
    // FinishingFailed.
    return Result.failure(AssortmentTrackingErrors.FinishingFailed)
  }

  /**
   * Builds the request body from the stored session and its events and changes no local state;
   * callers delete the session on Success. Each event timestamp is formatted with the DEFAULT
   * format after being reset to UTC.
   */
  private suspend fun dispatchSession(
    bearerToken: BearerToken,
    session: RoomAssortmentTrackingSession,
  ) = danalyticsService.sendAssortmentInteraction(
    bearerToken,
    AssortmentInteractionRequestBody(
      country = session.country,
      cardHolderId = session.cardHolderId,
      tier = session.tier,
      deviceRequestBody = DeviceRequestBody(
        appVersion = session.device.appVersion,
        osName = session.device.osName,
        osVersion = session.device.osVersion,
      ),
      selectedStoreId = session.selectedStoreId,
      scope = session.scope,
      feature = session.feature,
      sessionId = session.sessionId,
      events = session.events.map { entity ->
        AssortmentInteractionRequestBody.Event(
          eventId = entity.eventId,
          parentEventId = entity.parentEventId,
          eventType = entity.eventType,
          interaction = entity.interaction,
          productId = entity.productId,
          productTitle = entity.productTitle,
          productPrice = entity.productPrice,
          productStrikeThroughPrice = entity.productStrikeThroughPrice,
          timestamp = entity.timestamp.format(Timestamp.TimestampFormat.DEFAULT, resetToUTC = true),
          position = entity.position,
          hasImage = entity.hasImage,
          isAvailable = entity.isAvailable,
          onPromotions = entity.onPromotion,
          onBMPL = entity.onBMPL,
          cartId = entity.cartId,
        )
      },
    ),
  )

  override suspend fun checkForFinishedSessions(token: BearerToken): Result<Unit> {
    // Every session is marked finished first, so sessions left active are picked up too. When
    // permission is missing, they stay stored and the call still returns success.
    dao.stopAllSessions()

    if (!trackingClient.isTrackingEnabled()) {
      logger.info("Sessions are on hold. No tracking permission")
      return Result.success(Unit)
    }

    val sessions = dao.getAllSessions()

    // Each stored session is handled by launchSession. The results are only logged, and the method
    // returns success whatever the individual responses were.
    val calls = sessions.map { session -> launchSession(token, session) }
    calls.awaitAll().forEach { result ->
      if (result is NetworkResponse.Success) {
        logger.info("Session sent in background")
      }
      if (result is NetworkResponse.Error) {
        logger.info("Session was not sent in background. Reason: ${result.apiError}")
      }
    }

    return Result.success(Unit)
  }

  /**
   * Sessions with events are sent and deleted only on Success. Empty sessions are deleted and
   * answered with a built Success (HTTP 200, null body, empty headers), so the caller counts them
   * as sent. Sessions that fail stay stored, and their state is not changed here.
   */
  private suspend fun launchSession(bearerToken: BearerToken, session: RoomAssortmentTrackingSession) =
    coroutineScope {
      async {
        val response = if (session.events.isNotEmpty()) {
          dispatchSession(bearerToken, session = session).also { result ->
            if (result is NetworkResponse.Success) {
              dao.deleteSession(session.sessionId)
            }
          }
        } else {
          // nothing to send, so the empty session is only removed
          dao.deleteSession(session.sessionId)
          NetworkResponse.Success(null, HttpURLConnection.HTTP_OK, Headers.headersOf())
        }

        if (response is NetworkResponse.Error) {
          response.apiError.logErrorByName("AssortmentTrackingRepository", "Error in danalytics request")
        }

        response
      }
    }

  /**
   * Marks every stored session FINISHED with the current time, without sending anything.
   */
  override suspend fun stopAllSessions() {
    // stop all locally
    dao.setAllSessionsState(RoomTrackingState.FINISHED.rawValue, System.currentTimeMillis())
  }

  override suspend fun deleteAllSessions() {
    // Removes every stored session whatever its state, unsent events included.
    dao.deleteAllSessions()
  }
}
