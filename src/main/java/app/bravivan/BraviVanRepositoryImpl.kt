package app.bravivan

import app.auth.BearerToken
import app.companion.util.AssortmentTrackingLogger
import app.logging2.BuildInfo
import app.logging2.logErrorByName
import app.storage.ConsentRepository
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.errors.tracking.BraviVanErrors
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogEvent
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogSession
import com.pelratro.app.companion.data.repositories.BraviVanRepository
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.danalytics.models.CatalogInteractionRequestBody
import com.pelratro.app.companion.data.services.danalytics.models.DeviceRequestBody
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState
import com.pelratro.app.companion.database.model.tracking.catalog.BraviVanDao
import com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanEventEntity
import com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanSession
import com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanSessionEntity
import com.pelratro.app.companion.database.model.tracking.catalog.RoomBraviVanSessionStateEntity
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.net.HttpURLConnection
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.Headers
import okhttp3.ResponseBody
import org.slf4j.Logger

/**
 * Repository that stores catalog sessions and their events through the DAO and sends finished
 * sessions to the analytics service; a session stays in storage until it has been sent
 * successfully or is found to have no events.
 */
class BraviVanRepositoryImpl(private val danalyticsService: DanalyticsService,
                                    private val braviVanDao: BraviVanDao,
                                    private val consentStorage: ConsentRepository,
                                    private val trackingClient: TrackingClient,
                                    private val appVersionProvider: BuildInfo
): BraviVanRepository {
  private val logger: Logger =
    AssortmentTrackingLogger.RepositoryLogger.repositoryLogger

  /**
   * Maps a stored session and its events into the request body and posts it, returning the raw
   * network response without touching storage; callers decide whether to delete or mark the
   * session.
   */
  private suspend fun sendSessionToDanalytics(
    token: BearerToken,
    session: RoomBraviVanSession,
  ): NetworkResponse<ResponseBody> {
    // Arguments are positional, so their order must match the request body constructor; catalogId,
    // position and targetPage are turned into strings with toString, and each timestamp is
    // formatted with the DEFAULT format.
    val requestBody = CatalogInteractionRequestBody(
      session.cardHolderId,
      session.tier,
      session.country,
      DeviceRequestBody(
        session.device.appVersion,
        session.device.osName,
        session.device.osVersion
      ),
      session.scope,
      session.selectedStoreId,
      session.sessionId,
      session.events.map { catalogEvent ->
        CatalogInteractionRequestBody.Event(
          catalogEvent.eventId,
          catalogEvent.eventType,
          catalogEvent.catalogId.toString(),
          catalogEvent.title,
          catalogEvent.hotspotType,
          catalogEvent.hotspotUrl,
          catalogEvent.interaction,
          catalogEvent.position.toString(),
          catalogEvent.targetPage.toString(),
          catalogEvent.timestamp.format(Timestamp.TimestampFormat.DEFAULT, true)
        )
      }
    )
    return danalyticsService.sendCatalogInteraction(token, requestBody)
  }

  /**
   * Returns a Deferred for sending one session; a session with no events gets a local delete and a
   * synthetic success instead of a request.
   */
  private suspend fun launchSendSession(
    token: BearerToken,
    session: RoomBraviVanSession
  ): Deferred<NetworkResponse<ResponseBody>> = coroutineScope {
    async {
      // sessions without events are not sent, only deleted locally
      if(session.events.isEmpty()) {
        braviVanDao.deleteSession(session.sessionId)

        // A 200 success with a null body and empty headers lets the caller count an empty session
        // as handled, like a real successful send.
        return@async NetworkResponse.Success(null, HttpURLConnection.HTTP_OK, Headers.headersOf())
      }
      // Only a success deletes the session; on an error the session stays stored, so the next
      // checkForFinishedSessions call, which reads every stored session, picks it up again.
      return@async sendSessionToDanalytics(token, session).also {
        if (it is NetworkResponse.Success) {
          braviVanDao.deleteSession(session.sessionId)
        }
        if (it is NetworkResponse.Error) {
          logErrorByName(
            it.apiError,
            "AssortmentTrackingRepository",
            "Error in danalytics request"
          )
        }
      }
    }
  }
  /**
   * Events are accepted only for a session that getLaunchedSessionForId still returns; otherwise
   * the result is NoActiveSessionFound and nothing is written.
   */
  override suspend fun addEvent(
    event: CatalogEvent,
  ): Result<String> {
    braviVanDao.getLaunchedSessionForId(event.sessionId)
      ?: return Result.failure(BraviVanErrors.NoActiveSessionFound)

    val roomEvent = RoomBraviVanEventEntity(
      sessionId = event.sessionId,
      catalogId = event.catalogId,
      title = event.title,
      eventType = event.eventType.rawValue,
      hotspotType = event.hotspotType,
      hotspotUrl = event.hotspotUrl,
      interaction = event.interaction?.rawValue,
      position = event.position,
      targetPage = event.targetPage,
      timestamp = event.timestamp
    )
    braviVanDao.insert(roomEvent)

    // The returned id is the eventId of the entity that was just built and inserted.
    return Result.success(roomEvent.eventId)
  }

  /**
   * Finishes open sessions, then tries to send every stored session; the result is success whether
   * or not the individual sends worked, and failures only show up in the log.
   */
  override suspend fun checkForFinishedSessions(
    token: BearerToken,
  ): Result<Unit> {

    // 1. stop all sessions locally
    braviVanDao.stopAllSessions()

    // The local stop happens before this check, so with tracking disabled the sessions are already
    // stopped but kept in storage unsent.
    if (!trackingClient.isTrackingEnabled()) {
      logger.info("Sessions are on hold. No tracking permission")
      return Result.success(Unit)
    }

    val allSessions = braviVanDao.getAllSessions()

    // 2. send all sessions; the ones sent successfully are deleted from storage
    val danalyticsJobs = allSessions.map { launchSendSession(token, it) }

    // 3. wait for all sessions to be sent and log the results
    val result = danalyticsJobs.awaitAll()
    // Responses that are neither Success nor Error are not logged.
    result.forEach {
      if (it is NetworkResponse.Success) {
        logger.info("Session sent in background")
      }
      if(it is NetworkResponse.Error) {
        logger.info("Session was not sent in background. Reason: ${it.apiError}")
      }
    }
    return Result.success(Unit)
  }

  override suspend fun deleteAllSessions() {
    braviVanDao.deleteAllSessions()
  }

  /**
   * At most one session is started at a time: if any launched session exists, the first one's id
   * is returned and the passed session data is ignored.
   */
  override suspend fun startSession(session: CatalogSession): String {
    val launchedSessions = braviVanDao.getLaunchedSessions()
    if (launchedSessions.isNotEmpty()) {
      return launchedSessions.first().sessionId
    }

    val appVersion = appVersionProvider.getAppVersion()
    val osVersion = android.os.Build.VERSION.RELEASE
    // A card holder id is kept only when its stored consent value equals the ACTIVE raw value; a
    // null id, no stored consent or any other state stores null instead, so the session is still
    // recorded, just without the id.
    val consentForCardholderId = session.cardHolderId?.let {
      consentStorage.getConsent(it)
    }
    val hasActiveConsent =
      consentForCardholderId?.value == ConsentPermissionState.ACTIVE.rawValue
    val cardHolderId = if (hasActiveConsent) session.cardHolderId else null
    // Device data is always recorded as "Android" with the OS release string and the app version
    // from the build info.
    val newSession = RoomBraviVanSessionEntity(
      scope = session.scope,
      selectedStoreId = session.selectedStoreId,
      device = RoomTrackingDeviceEntity(appVersion, "Android", osVersion),
      cardHolderId = cardHolderId,
      tier = session.tier,
      country = session.country
    )
    val newSessionState = RoomBraviVanSessionStateEntity(
      sessionId = newSession.sessionId,
      state = RoomTrackingState.ACTIVE,
      timestamp = System.currentTimeMillis()
    )

    // The session and its ACTIVE state row, stamped with the current time in milliseconds, are
    // passed to the DAO in one insert call.
    braviVanDao.insert(newSession, newSessionState)
    return newSession.sessionId
  }

  /**
   * Uses setAllSessionsState with FINISHED and the current time, not the DAO's stopAllSessions
   * that checkForFinishedSessions uses.
   */
  override suspend fun stopAllSessions() {
    braviVanDao.setAllSessionsState(
      RoomTrackingState.FINISHED.rawValue,
      System.currentTimeMillis()
    )
  }

  /**
   * Order of states: the session is first set to FINISHED, then moves to ON_HOLD, is deleted, or
   * becomes SENDING_FAILED depending on the tracking permission and the send result.
   */
  override suspend fun stopSession(
    token: BearerToken,
    sessionId: String
  ): Result<SessionTerminationResult> {
    val launchedSession = braviVanDao.getLaunchedSessionForId(sessionId)?:
      return Result.failure(BraviVanErrors.NoActiveSessionFound)

    // 1. set the session to finished state
    braviVanDao.setSessionState(launchedSession.sessionId, RoomTrackingState.FINISHED.rawValue, System.currentTimeMillis())

    // With tracking disabled the FINISHED state is overwritten with ON_HOLD and the session is
    // kept for a later send.
    if(!trackingClient.isTrackingEnabled()) {
      braviVanDao.setSessionState(launchedSession.sessionId, RoomTrackingState.ON_HOLD.rawValue, System.currentTimeMillis())

      return Result.success(SessionTerminationResult.PutOnHold(launchedSession.sessionId))
    }

    // 2. if there are no events on the session then we dont have to send it. Delete it locally
    if(launchedSession.events.isEmpty()) {
      braviVanDao.deleteSession(launchedSession.sessionId)

      // An empty session is reported as SentToDanalytics even though no request was made; only its
      // local copy is removed.
      return Result.success(SessionTerminationResult.SentToDanalytics(launchedSession.sessionId))
    }

    // 3. assortment tracking is activated, send to danalytics
    val danalyticsResult = sendSessionToDanalytics(token, launchedSession)

    if (danalyticsResult is NetworkResponse.Success) {
      // 4. sending to danalytics successful, delete
      braviVanDao.deleteSession(launchedSession.sessionId)
      return Result.success(SessionTerminationResult.SentToDanalytics(launchedSession.sessionId))
    }

    if(danalyticsResult is NetworkResponse.Error) {
      logErrorByName(
        danalyticsResult.apiError,
        "AssortmentTrackingRepository",
        "Error in danalytics request"
      )
      // Danalytics was not successful, so the session is marked as failed to send
      braviVanDao.setSessionState(launchedSession.sessionId, RoomTrackingState.SENDING_FAILED.rawValue, System.currentTimeMillis())

      // The API error from the response becomes the failure cause, and the session stays stored in
      // SENDING_FAILED state.
      return Result.failure(danalyticsResult.apiError)
    }

    // Reached only for a response that is neither Success nor Error; the session is left in
    // FINISHED state.
    return Result.failure(BraviVanErrors.FinishingFailed)
  }
}
