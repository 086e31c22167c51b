/*
 * Sends tracking data left over from earlier sessions, one source at a time: assortment, banner,
 * catalog, card, coupon, then push notification. Each of the first five sources returns a flow of
 * Result values. Every emitted result is logged either as sent or with its failure reason. An
 * exception thrown by the flow itself is logged once and ends that flow without reaching the
 * caller, so the next source is still tried. The class keeps no state of its own beyond the
 * injected sources.
 */
package app.tracking.sessions

import app.assortment.tracking.AssortmentSessionTracker
import app.zenralor.ZenraLorManager
import app.companion.tracking.BannerEventTracker
import app.companion.util.AssortmentTrackingLogger
import app.companion.util.ZenraLorLog
import app.companion.util.BraviVanLog
import app.companion.util.CouponTrackingLog
import app.companion.util.PushLogger
import app.coupons.CouponTrackingUseCase
import app.pushnotification.FinishedEventsCheck
import app.tracking.catalog.CatalogTracker
import kotlinx.coroutines.flow.catch

class OldSessionsSender(
    private val assortmentTrackingManager: AssortmentSessionTracker,
    private val bannerTrackingManager: BannerEventTracker,
    private val braviVanManager: CatalogTracker,
    private val zenraLorManager: ZenraLorManager,
    private val couponTrackingManager: CouponTrackingUseCase,
    private val checkNotSendPushNotificationEvent: FinishedEventsCheck
) : SessionEventsSender {

    /**
     * Each step suspends until its source finishes, so the sources run strictly in this order. If
     * one flow never completes, none of the later sources are sent.
     */
    override suspend fun sendOldTrackingEvents() {
        sendOldAssortmentSessions()
        sendOldBannerSessions()
        sendOldCatalogSessions()
        sendOldCardSessions()
        sendOldCouponEvents()
        sendOldPushNotificationEvents()
    }

    private suspend fun sendOldAssortmentSessions() {
        // The catch handler ignores the exception it receives, so only failed Result emissions,
        // not thrown errors, get a reason in the log.
        assortmentTrackingManager.observeFinishedSessions()
            .catch { AssortmentTrackingLogger.assortmentLogger.info("Old assortment sessions were not sent") }
            .collect { sendingResult ->
                sendingResult.onSuccess { AssortmentTrackingLogger.assortmentLogger.info("Old assortment sessions were sent") }
                // A Result is either a success or a failure, so each emission writes exactly one
                // log line: this one or the onSuccess line above.
                sendingResult.exceptionOrNull()?.let {
                    AssortmentTrackingLogger.assortmentLogger.info("Old assortment sessions were not sent. Reason: $it")
                }
            }
    }

    private suspend fun sendOldBannerSessions() {
        // Works like the assortment step. An exception thrown inside the collect block is not
        // covered by the catch above it and would still reach the caller.
        bannerTrackingManager.finishedSessions()
            .catch { AssortmentTrackingLogger.assortmentLogger.info("Old banner sessions were not sent") }
            .collect { sendingResult ->
                sendingResult.onSuccess { AssortmentTrackingLogger.assortmentLogger.info("Old banner sessions were sent") }
                sendingResult.exceptionOrNull()?.let {
                    AssortmentTrackingLogger.assortmentLogger.info("Old banner sessions were not sent. Reason: $it")
                }
            }
    }

    private suspend fun sendOldCardSessions() {
        // If the flow emits several results, each one is logged separately. For example, two
        // successes followed by one failure produce three log lines.
        zenraLorManager.checkFinishedSessions()
            .catch { ZenraLorLog.logger.info("Old card sessions were not sent") }
            .collect { sendingResult ->
                sendingResult.onSuccess { ZenraLorLog.logger.info("Old card sessions were sent") }
                sendingResult.exceptionOrNull()?.let {
                    ZenraLorLog.logger.info("Old card sessions were not sent. Reason: $it")
                }
            }
    }

    private suspend fun sendOldCatalogSessions() {
        braviVanManager.observeFinishedSessions()
            .catch { BraviVanLog.logger.info("Old catalog sessions were not sent") }
            .collect { sendingResult ->
                sendingResult.onSuccess { BraviVanLog.logger.info("Old catalog sessions were sent") }
                sendingResult.exceptionOrNull()?.let {
                    BraviVanLog.logger.info("Old catalog sessions were not sent. Reason: $it")
                }
            }
    }

    private suspend fun sendOldCouponEvents() {
        couponTrackingManager.checkFinishedEvents()
            .catch { CouponTrackingLog.logger.info("Old coupon events were not sent") }
            .collect { sendingResult ->
                sendingResult.onSuccess { CouponTrackingLog.logger.info("Old coupon events were sent") }
                sendingResult.exceptionOrNull()?.let {
                    CouponTrackingLog.logger.info("Old coupon events were not sent. Reason: $it")
                }
            }
    }

    private suspend fun sendOldPushNotificationEvents() {
        // checkFinishedEvents() returns a single Result rather than a flow, so no catch applies. An
        // exception it throws reaches the caller of sendOldTrackingEvents.
        checkNotSendPushNotificationEvent.checkFinishedEvents().also { sendingResult ->
            sendingResult.onSuccess { PushLogger.logger.info("Old push notification events were sent") }
            // Unlike the flow-based steps, this step logs exactly one outcome per call, whatever
            // the Result holds.
            sendingResult.exceptionOrNull()?.let {
                PushLogger.logger.info("Old push notification events were not sent. Reason: $it")
            }
        }
    }
}
