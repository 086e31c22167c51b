/*
 * Sends personalized coupon interaction events to the analytics service and keeps failed ones in a
 * local DAO so they can be sent later. sendEvent builds one entity from the event, customer and
 * country, sends it at once, and inserts it into the DAO only if that send fails.
 * checkForFinishedEvents runs only when the tracking client allows tracking; it then loads every
 * stored event, sends them as one batch and deletes them after a successful response. Both paths
 * go through sendPersonalizedEvents, which turns stored entities into request bodies.
 */
package app.bravivan

import app.auth.BearerToken
import app.companion.util.BarcodeParser
import app.companion.util.CouponTrackingLog
import app.logging2.logErrorByName
import app.storage.ConsentRepository
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.errors.tracking.CouponTrackingErrors
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.tracking.coupons.CouponEvent
import com.pelratro.app.companion.data.repositories.CouponTrackingRepository
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import com.pelratro.app.companion.data.services.danalytics.models.PersonalizedCouponInteractionRequestBody
import com.pelratro.app.companion.database.model.tracking.coupons.CouponTrackingDao
import com.pelratro.app.companion.database.model.tracking.coupons.RoomPersonalizedCouponTrackingEventEntity
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody

class CouponTrackingRepositoryImpl(
    private val danalyticsService: DanalyticsService,
    private val couponTrackingDao: CouponTrackingDao,
    private val consentStorage: ConsentRepository,
    private val trackingClient: TrackingClient,
) : CouponTrackingRepository {

    private val logger = CouponTrackingLog.CouponTrackingRepositoryLog.logger

    /**
     * Sends the stored events in the background if tracking is enabled.
     */
    override suspend fun checkForFinishedEvents(token: BearerToken): Result<Unit> {
        // When tracking is off, stored events stay untouched in the DAO and success is still
        // returned, so a later call can send them.
        if(!trackingClient.isTrackingEnabled()) {
            logger.info("Events are on hold. No tracking permission")
            return Result.success(Unit)
        }
        // An empty list is not filtered out here, so a request is still made with no events.
        val storedEvents: List<RoomPersonalizedCouponTrackingEventEntity> = couponTrackingDao.getAllEvents()
        val result = sendEventsInBackground(token, storedEvents).await()
        if(result is NetworkResponse.Success) {
            logger.info("Event sent in background")
        }
        if(result is NetworkResponse.Error) {
            logger.info("Event was not sent in background. Reason: ${result.apiError}")
        }
        // Success is returned whatever the network outcome. Errors are only logged, and failed
        // events stay stored because they are deleted only on success.
        return Result.success(Unit)
    }

    override suspend fun sendEvent(
        token: BearerToken,
        event: CouponEvent,
        customer: CustomerUi?,
        country: String,
    ): Result<Unit> {
        // This is null when the customer, selected card or barcode is missing or the barcode is
        // empty. In that case no consent lookup happens and cardHolderId ends up null.
        val consentCountrySelectedCard = customer?.selectedCard
            ?.barcodeNumber
            ?.takeIf { it.isNotEmpty() }
            ?.let { BarcodeParser.formatBarcode(it) }
        val consent = consentCountrySelectedCard?.let {
            consentStorage.getConsent(it)
        }
        // Holds the card's formatted barcode only when consent for it is ACTIVE; otherwise null.
        val cardHolderId = if(consent != null && consent.value == ConsentPermissionState.ACTIVE.rawValue) {
            consentCountrySelectedCard
        } else {
            null
        }
        val tier = BarcodeParser.resolveTier(customer)

        val eventRequestEntity = RoomPersonalizedCouponTrackingEventEntity(
            eventId = event.eventId,
            timestamp = Timestamp(event.timestamp),
            mediaId = event.mediaId,
            cardHolderId = cardHolderId,
            tier = tier,
            gcn = event.gcn,
            title = event.title,
            index = event.index,
            eventType = event.eventType.rawValue,
            country = country
        )

        // The single new event is sent right away instead of being queued first.
        val result = sendPersonalizedEvents(token, listOf(eventRequestEntity))
        if(result.isSuccess) {
            return Result.success(Unit)
        }
        // Keep the event so it can be sent later
        couponTrackingDao.insert(eventRequestEntity)
        // If the failed response gives no error object, the generic FinishingFailed error is
        // reported instead.
        return Result.failure(result.errorOrNull() ?: CouponTrackingErrors.FinishingFailed)
    }

    private suspend fun sendPersonalizedEvents(
        token: BearerToken,
        events: List<RoomPersonalizedCouponTrackingEventEntity>
    ): NetworkResponse<ResponseBody> {
        return danalyticsService.sendPersonalizedCouponInteraction(
            token,
            events.map {
                // Each field of the entity is copied into the request body and the timestamp is
                // formatted with the DEFAULT format. The eventId is not sent; it is kept only to
                // delete the stored row.
                PersonalizedCouponInteractionRequestBody(
                    timestamp = it.timestamp.format(Timestamp.TimestampFormat.DEFAULT, true),
                    mediaId = it.mediaId,
                    cardHolderId = it.cardHolderId,
                    tier = it.tier,
                    gcn = it.gcn,
                    title = it.title,
                    index = it.index,
                    eventType = it.eventType,
                    country = it.country,
                )
            }
        )
    }

    private suspend fun sendEventsInBackground(
        token: BearerToken,
        events: List<RoomPersonalizedCouponTrackingEventEntity>
    ): Deferred<NetworkResponse<ResponseBody>> {
        // coroutineScope returns only after its child coroutines finish, so the async block has
        // already completed when the Deferred is handed back. The caller's await does not wait any
        // further.
        return coroutineScope {
            async {
                val result = sendPersonalizedEvents(token, events)

                if(result is NetworkResponse.Success) {
                    // Events are deleted one DAO call per eventId. On an error response they all
                    // remain stored for the next check.
                    events.forEach { couponTrackingDao.deleteEvent(it.eventId) }
                }

                if(result is NetworkResponse.Error) {
                    result.apiError.logErrorByName(
                        name = "CouponTrackingRepository",
                        message = "Error in danalytics request"
                    )
                }
                result
            }
        }
    }
}
