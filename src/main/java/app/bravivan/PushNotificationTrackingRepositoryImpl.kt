/*
 * Reports push-notification interaction events to the analytics service and keeps a local queue of
 * events that could not be sent. trackEvent builds a stored entity from the event, customer card
 * and app version, then sends it right away when tracking is enabled; when tracking is off or the
 * send returns a network error, it inserts the entity into the DAO instead. checkForFinishedEvents
 * later resends every queued entity and deletes each one that succeeds. Both paths go through
 * sendPushNotification, which includes the card holder id only when that holder's consent is
 * active.
 */
package app.bravivan

import app.auth.BearerToken
import app.companion.util.BarcodeParser
import app.companion.util.PushLogger
import app.tallevik.CountryRepository2
import app.logging2.BuildInfo
import app.logging2.logErrorByName
import app.storage.ConsentRepository
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.errors.tracking.PushNotificationTrackingErrors
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.tracking.pushnotification.PushNotificationEvent
import com.pelratro.app.companion.data.models.tracking.pushnotification.toEntity
import com.pelratro.app.companion.data.repositories.PushNotificationTrackingRepository
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.danalytics.models.PushNotificationRequestBody
import com.pelratro.app.companion.database.model.tracking.pushnotification.PushNotificationTrackingDao
import com.pelratro.app.companion.database.model.tracking.pushnotification.RoomPushNotificationTrackingEventEntity
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody

class PushNotificationTrackingRepositoryImpl(
    private val consentStorage: ConsentRepository,
    private val trackingClient: TrackingClient,
    private val countryManager: CountryRepository2,
    private val danalyticsService: DanalyticsService,
    private val pushNotificationTrackingDao: PushNotificationTrackingDao,
    private val appVersionProvider: BuildInfo,
) : PushNotificationTrackingRepository {
    private val logger = PushLogger.logger

    override suspend fun checkForFinishedEvents(token: BearerToken): Result<Unit> {
        // With tracking off, queued events are left in the DAO and the call still reports success.
        if (!trackingClient.isTrackingEnabled()) {
            logger.info("Events are on hold. No tracking permission")
            return Result.success(Unit)
        }

        // Because sendEventScoped wraps its async in coroutineScope, each call suspends until that
        // send finishes, so events are sent one after another and awaitAll receives
        // already-completed results.
        pushNotificationTrackingDao.getAllEvents().map {
            sendEventScoped(token, it)
        }.awaitAll().onEach { response ->
            if (response is NetworkResponse.Success) {
                logger.info("Event sent in background")
            }

            if (response is NetworkResponse.Error) {
                logger.info("Event was not sent in background. Reason: ${response.apiError}")
            }
        }

        // Returns success regardless of how many queued sends failed; failures only show up in the
        // log and remain queued.
        return Result.success(Unit)
    }

    override suspend fun trackEvent(
        token: BearerToken,
        event: PushNotificationEvent,
        customer: CustomerUi?,
        codeUpperCase: String
    ): Result<Unit> {
        val appVersion = appVersionProvider.getAppVersion()
        // The card holder id stays null when there is no selected card or its barcode is empty.
        val cardHolderId = customer?.selectedCard?.barcodeNumber?.takeIf { it.isNotEmpty() }?.let {
            BarcodeParser.formatBarcode(it)
        }
        val tier = BarcodeParser.resolveTier(customer)
        val entity = event.toEntity(appVersion, codeUpperCase, cardHolderId, tier)

        // The entity is queued before failing so that checkForFinishedEvents can send it once
        // tracking is enabled.
        if (!trackingClient.isTrackingEnabled()) {
            pushNotificationTrackingDao.insert(entity)
            return Result.failure(PushNotificationTrackingErrors.TrackingDisabled)
        }

        return when (val response = sendPushNotification(token, entity)) {
            is NetworkResponse.Success -> {
                Result.success(Unit)
            }
            is NetworkResponse.Error -> {
                // Only an Error response is queued for retry; any other response type fails
                // without storing the event.
                pushNotificationTrackingDao.insert(entity)
                Result.failure(response.apiError)
            }
            else -> Result.failure(PushNotificationTrackingErrors.TrackingFailed)
        }
    }

    private suspend fun sendEventScoped(
        token: BearerToken,
        event: RoomPushNotificationTrackingEventEntity
    ): Deferred<NetworkResponse<ResponseBody>> {
        return coroutineScope {
            async {
                sendPushNotification(token, event).also {
                    if (it is NetworkResponse.Success) {
                        // Deletion happens only after a successful send, so an event that fails
                        // stays in the DAO for the next run.
                        pushNotificationTrackingDao.deleteEvent(event.eventId)
                    }

                    if (it is NetworkResponse.Error) {
                        it.apiError.logErrorByName("AssortmentTrackingRepository", "Error in danalytics request")
                    }
                }
            }
        }
    }

    private suspend fun sendPushNotification(
        token: BearerToken,
        event: RoomPushNotificationTrackingEventEntity
    ): NetworkResponse<ResponseBody> {
        // True only when the entity has a card holder id and the stored consent for it has the
        // ACTIVE raw value; a null id or absent consent gives false.
        val isTrackingActive = event.cardHolderId?.let { cardHolderId ->
            consentStorage.getConsent(cardHolderId)
        }?.value == ConsentPermissionState.ACTIVE.rawValue

        // with(event) lets the fields below read from the stored entity, and the timestamp is
        // formatted with resetToUTC set.
        return with(event) {
            val body = PushNotificationRequestBody(
                osName = "Android",
                appVersion = appVersion,
                country = country,
                timestamp = timestamp.format(
                    Timestamp.TimestampFormat.DEFAULT,
                    resetToUTC = true
                ),
                cardHolderId = if (isTrackingActive) {
                    // Withheld unless consent is active, e.g. an entity with an id but inactive
                    // consent is sent with cardHolderId null.
                    event.cardHolderId
                } else {
                    null
                },
                tier = tier,
                transitionDenied = transitionDenied,
                notificationRequestId = notificationRequestId,
            )

            danalyticsService.sendPushNotificationInteraction(token, body)
        }
    }
}
