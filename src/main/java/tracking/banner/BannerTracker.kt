/*
 * Records banner taps and first-visible events. Each event is sent to an injected tracker while a
 * session is active and held in memory otherwise. Public callbacks launch coroutines on the
 * injected scope. startSession, restartSession and stopSession set the sessionActive flag from the
 * results of the tracker's session flows. A successful start or restart flushes buffered web
 * events, then native events, under the mutex. Restart and stop discard any buffered events before
 * contacting the tracker.
 */
package tracking.banner

import app.companion.util.BannerTrackingLogs
import app.companion.tracking.BannerEventTracker
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.banner.BannerSessionEventType
import com.pelratro.app.companion.data.models.tracking.banner.NativeBannerEvent
import com.pelratro.app.companion.data.models.tracking.banner.WebBannerEvent
import com.pelratro.app.companion.data.services.media.models.Media
import app.errors2.toJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BannerTracker : KoinComponent {
  private val bannerEventTracker by inject<BannerEventTracker>()
  private val scope by inject<CoroutineScope>()

  private val logger = BannerTrackingLogs.logger

  // Events recorded while no session is active, sent once a session starts
  private var webEvents = mutableListOf<WebBannerEvent>()
  private var nativeEvents = mutableListOf<NativeBannerEvent>()

  /**
   * Guards the two buffers, which are changed from concurrently launched coroutines; sessionActive
   * and currentBanner are read and written without it.
   */
  private val mutex = Mutex()


  /**
   * Record methods read this to choose between sending at once and buffering.
   */
  private var sessionActive = false

  /**
   * Last banner reported visible, web or native alike, so repeated visibility callbacks for one
   * banner yield a single VISIBLE event.
   */
  private var currentBanner: Media.BaseMedia? = null

  fun onBannerTapped(banner: Media.Banner, position: Int) {
    scope.launch { recordWebBanner(banner, BannerSessionEventType.TAPS, position) }
  }

  fun onNativeBannerTapped(banner: Media.NativeBanner, position: Int) {
    scope.launch { recordNativeBanner(banner, BannerSessionEventType.TAPS, position) }
  }

  fun onBannerVisible(banner: Media.Banner, position: Int) {
    // Compared by equality against the last visible banner only, so the sequence A, B, A records
    // three VISIBLE events, while A, A records one.
    if (currentBanner != banner) {
      currentBanner = banner
      scope.launch { recordWebBanner(banner, BannerSessionEventType.VISIBLE, position) }
    }
  }

  fun onNativeBannerVisible(banner: Media.NativeBanner, position: Int) {
    if (currentBanner != banner) {
      currentBanner = banner
      scope.launch { recordNativeBanner(banner, BannerSessionEventType.VISIBLE, position) }
    }
  }

  fun startSession() {
    scope.launch {
      withContext(Dispatchers.IO) {
        bannerEventTracker.startSessions().collect { result ->
          result.onSuccess { sessionId ->
            logger.info("Session started. Id: $sessionId")
            // The flag is set before flushing, so events recorded after this point go straight to
            // the tracker.
            sessionActive = true
            sendPendingEvents()
          }.onFailure { cause ->
            logger.info("Session failed to start. Reason: $cause")
            sessionActive = false
          }
        }
      }
    }
  }

  fun restartSession() {
    // Cleared at once, before the coroutine runs, so events recorded from here on are buffered;
    // clearing currentBanner lets the same banner count as visible again.
    sessionActive = false
    currentBanner = null

    scope.launch {
      withContext(Dispatchers.IO) {
        // Buffered events from before the restart are dropped rather than carried into the new
        // session.
        mutex.withLock {
          webEvents.clear()
          nativeEvents.clear()
        }
        // On failure, sessionActive stays false since it was cleared above.
        bannerEventTracker.autoStartSessions().collect { result ->
          result.onSuccess { sessionId ->
            logger.info("Session restarted")
            sessionActive = true
            sendPendingEvents()
          }.onFailure { cause ->
            logger.info("Session failed to restart. Reason: $cause")
          }
        }
      }
    }
  }

  fun stopSession() {
    // Resetting the banner means the next visible banner records a new VISIBLE event even if it is
    // unchanged.
    currentBanner = null

    scope.launch {
      withContext(Dispatchers.IO) {
        mutex.withLock {
          webEvents.clear()
          nativeEvents.clear()
        }
        // sessionActive becomes false only when the stop succeeds; on failure it keeps its
        // previous value.
        bannerEventTracker.stopSessions().collect { result ->
          result.onSuccess { terminationResult ->
            sessionActive = false
            // Both outcomes end the session the same way here and differ only in the logged
            // message.
            when (terminationResult) {
              is SessionTerminationResult.SentToDanalytics -> {
                logger.info("Session stopped and sent to danalytics. Id: ${terminationResult.sessionId}")
              }

              is SessionTerminationResult.PutOnHold -> {
                logger.info("Session stopped and put on hold. Id: ${terminationResult.sessionId}")
              }
            }
          }.onFailure { cause ->
            logger.info("Session was not stopped. Reason: $cause")
          }
        }
      }
    }
  }

  private suspend fun sendPendingEvents() {
    mutex.withLock {
      // map is used only to iterate: each add flow is collected to completion in order, so web
      // events are sent before native ones, each in recording order.
      webEvents.map { bannerEvent ->
        bannerEventTracker.addWebEvent(bannerEvent).collect { result ->
          result.onSuccess { eventId ->
            logger.info("Banner interacted event added. Type: ${bannerEvent.eventType.rawValue}. Id: $eventId")
          }.onFailure { cause ->
            logger.info("Banner interacted event not added. Type: ${bannerEvent.eventType.rawValue}. Reason: ${cause.message}")
          }
        }
      }

      nativeEvents.map { bannerEvent ->
        bannerEventTracker.addNativeEvent(bannerEvent).collect { result ->
          result.onSuccess { eventId ->
            logger.info("Banner interacted event added. Type: ${bannerEvent.eventType.rawValue}. Id: $eventId")
          }.onFailure { cause ->
            logger.info("Banner interacted event not added. Type: ${bannerEvent.eventType.rawValue}. Reason: ${cause.message}")
          }
        }
      }

      // Cleared while still holding the lock, so no event can be added between sending and
      // clearing and then lost.
      webEvents.clear()
      nativeEvents.clear()
    }
  }

  private suspend fun recordWebBanner(banner: Media.Banner, type: BannerSessionEventType, position: Int) {
    // The timestamp is taken when the coroutine runs, which can be after the callback fired.
    val bannerEvent = WebBannerEvent(
      timestamp = System.currentTimeMillis(),
      mediaId = banner.id,
      customReportId = banner.customReportId,
      index = position,
      eventType = type,
    )

    if (sessionActive) {
      bannerEventTracker.addWebEvent(bannerEvent).collect { result ->
        result.onSuccess { eventId ->
          logger.info("Banner interacted event added. Type: ${type.rawValue}. Id: $eventId")
        }.onFailure { cause ->
          logger.info("Banner interacted event not added. Type: ${type.rawValue}. Reason: ${cause.message}")
        }
      }
    } else {
      mutex.withLock { webEvents.add(bannerEvent) }
    }
  }

  private suspend fun recordNativeBanner(banner: Media.NativeBanner, type: BannerSessionEventType, position: Int) {
    val bannerEvent = NativeBannerEvent(
      timestamp = System.currentTimeMillis(),
      mediaId = banner.id,
      customReportId = banner.customReportId,
      link = banner.link?.toJson(),
      index = position + 1,
      eventType = type,
    )

    if (sessionActive) {
      bannerEventTracker.addNativeEvent(bannerEvent).collect { result ->
        result.onSuccess { eventId ->
          logger.info("Banner interacted event added. Type: ${type.rawValue}. Id: $eventId")
        }.onFailure { cause ->
          logger.info("Banner interacted event not added. Type: ${type.rawValue}. Reason: ${cause.message}")
        }
      }
    } else {
      mutex.withLock { nativeEvents.add(bannerEvent) }
    }
  }
}
