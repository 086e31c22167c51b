/*
 * Keeps a single catalogue-browsing analytics session and turns UI actions into CatalogEvent
 * records sent through the injected CatalogTracker. Start, stop and restart each launch on the
 * injected scope, switch to Dispatchers.IO and collect a flow of Result values, updating the
 * shared sessionId and sessionStarted fields. Each event-building method reads sessionId when its
 * coroutine runs and sends nothing while it is null. refreshCatalogues keeps one CatalogState per
 * visible catalogue and sends a SHOWN event once a catalogue has been visible for more than 200 ms
 * and has not been reported yet.
 */
package app.catalog.session

import app.catalog.session.CatalogSessionTracker.CatalogState
import app.catalog.session.CatalogSessionTracker.SessionListener
import app.companion.util.BraviVanLog
import app.tracking.catalog.CatalogTracker
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBex
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspot
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.models.ecatalogs.HotspotType
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogEvent
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogSessionEventType
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogSessionHotspotType
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogSessionInteractionType
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A singleton, so every caller shares the same session fields; tracker and scope are resolved
 * through Koin on first use.
 */
object CatalogSessionManager : CatalogSessionTracker, KoinComponent {
  private val tracker: CatalogTracker by inject()

  private val scope: CoroutineScope by inject()

  private val logger = BraviVanLog.logger

  /**
   * Becomes true only after a start or restart flow emits success, and false on stop success,
   * start failure, or at the moment a restart begins.
   */
  private var sessionStarted: Boolean = false
  /**
   * Set by start and restart but not cleared by stopSession, so events tracked after a stop still
   * carry the previous id.
   */
  private var sessionId: String? = null
  /**
   * Holds the latest refresh pass so the next call to refreshCatalogues can cancel it.
   */
  private var sessionJob: Job? = null
  /**
   * Supplies the visible catalogues and their positions; with no listener a refresh works on an
   * empty list.
   */
  var listener: SessionListener? = null
  /**
   * At most one entry per catalogue id, because new entries are added only when indexOfFirst finds
   * none.
   */
  private val catalogueStates: MutableList<CatalogState> = mutableListOf()

  override fun startSession() {
    scope.launch {
      withContext(Dispatchers.IO) {
        // The flow may emit more than once, and each emission overwrites sessionId and
        // sessionStarted.
        tracker.startTracking().collect { result ->
          result
            .onSuccess {
              sessionId = it
              logger.info("Session started. Id: $it")
              sessionStarted = true
            }
            .onFailure {
              logger.info("Session failed to start. Reason: $it")
              sessionStarted = false
            }
        }
      }
    }
  }

  override fun isSessionStarted(): Boolean {
    return sessionStarted
  }

  override fun stopSession() {
    scope.launch {
      withContext(Dispatchers.IO) {
        // Copying the field into a local lets the null check smart-cast it, and the id passed on
        // cannot change mid-call; with no id the stop does nothing.
        val sessionId = sessionId
        if (sessionId != null) {
          tracker.stopTracking(sessionId).collect { result ->
            result
              .onSuccess {
                when (it) {
                  is SessionTerminationResult.SentToDanalytics ->
                    logger.info("Session stopped and sent to danalytics. Id: ${it.sessionId}")

                  is SessionTerminationResult.PutOnHold ->
                    logger.info("Session stopped and put on hold. Id: ${it.sessionId}")
                }

                // Cleared only on success, so after a failed stop isSessionStarted still reports
                // true.
                sessionStarted = false
              }
              .onFailure {
                logger.info("Session was not stopped. Reason: $it")
              }
          }
        }
      }
    }
  }

  override fun restartSession() {
    // Cleared before launching so isSessionStarted reports false while the restart is pending; it
    // stays false if the restart fails.
    sessionStarted = false

    scope.launch {
      withContext(Dispatchers.IO) {
        // Passes the current id, which may be null if no start has succeeded.
        tracker.trackSession(sessionId).collect { result ->
          result
            .onSuccess {
              sessionId = it
              logger.info("Session restarted")
              sessionStarted = true
            }
            .onFailure {
              logger.info("Session failed to restart. Reason: $it")
            }
        }
      }
    }
  }

  override fun refreshCatalogues() {
    // Cancelling first means only one pass runs; the recursive call further down therefore cancels
    // the pass that made it.
    sessionJob?.cancel()
    sessionJob = null

    // The visible list is read on the calling thread before the coroutine starts.
    val catalogList = listener?.getVisibleCatalogues() ?: listOf()

    sessionJob =
      scope.launch {
        withContext(Dispatchers.IO) {
          val catalogueIds = catalogList.map { it.id }

          // Catalogues no longer visible lose their state, so one that scrolls away and returns
          // gets a new timer and can be reported again.
          catalogueStates.removeAll { !catalogueIds.contains(it.catalogueId) }

          catalogList.forEach { catalog ->
            val stateIndex = catalogueStates.indexOfFirst { it.catalogueId == catalog.id }

            when {
              stateIndex != -1 && stateIndex < catalogueStates.size -> {
                catalogueStates[stateIndex].let { catalogueState ->
                  if (canRefresh(catalogueState)) {
                    // Position falls back to 0 when there is no listener.
                    val index = listener?.getCatalogueIndex(catalogueState.catalogueId) ?: 0
                    trackCatalogueShownWithCoroutine(catalog, index)
                    // Marked shown after the send finishes, whether it succeeded or sessionId was
                    // null, so the catalogue is not reported again while it stays in the list.
                    catalogueStates[stateIndex].isShown = true
                  }
                }
              }

              else -> {
                // Remember the new catalogue and check it again once it has been visible for a moment
                catalogueStates.add(
                  CatalogState(
                    catalog.id,
                    System.currentTimeMillis(),
                    false,
                  ),
                )
                // Example: state created at 1000 ms; if this pass resumes at 1203 the difference
                // 203 exceeds 200 and the catalogue is reported, but at exactly 1200 it is not and
                // waits for the next refresh call.
                delay(timeMillis = 200)
                // Starts a fresh pass from a new listener snapshot and cancels this one, so the
                // rest of this forEach is left to the new pass.
                refreshCatalogues()
              }
            }
          }
        }
      }
  }

  /**
   * Fire-and-forget; the work runs on the scope's own dispatcher, not IO.
   */
  override fun trackCatalogInteraction(interaction: CatalogSessionInteractionType, catalog: RenmeBex, order: Int?) {
    scope.launch {
      trackCatalogInteractionWithCoroutine(
        interactionType = interaction,
        catalog = catalog,
        order = order,
      )
    }
  }

  override fun trackHotspotInteraction(catalog: RenmeBex, hotspot: RenmeBexHotspot, order: Int) {
    scope.launch {
      trackHotspotInteractionWithCoroutine(
        catalog = catalog,
        hotspot = hotspot,
        order = order,
      )
    }
  }

  /**
   * Same as trackCatalogInteraction but for the Catalogue model.
   */
  override fun trackInteraction(interaction: CatalogSessionInteractionType, catalog: Catalogue, order: Int?) {
    scope.launch {
      trackCatalogueInteractionWithCoroutine(
        interactionType = interaction,
        catalogue = catalog,
        order = order,
      )
    }
  }

  /**
   * Needs both an elapsed timer and a catalogue not yet reported.
   */
  private fun canRefresh(catalogueState: CatalogState): Boolean {
    return catalogueState.isStateExpired() && catalogueState.isShown.not()
  }

  private fun CatalogState.isStateExpired(): Boolean {
    // Example: createdAt 1000 and now 1250 gives 250 > 200, so the state has expired if it is not
    // shown.
    return (System.currentTimeMillis() - this.createdAt) > 200 && this.isShown.not()
  }

  /**
   * Maps the hotspot model type to the tracking raw value, giving null for product hotspots
   * without a product list and for any type not listed.
   */
  private fun getHotspotRawType(hotspot: RenmeBexHotspot): String? {
    return when (hotspot.type) {
      is HotspotType.ExternalLink -> CatalogSessionHotspotType.EXTERNAL_URL.rawValue
      is HotspotType.PageReference -> CatalogSessionHotspotType.PAGE_LINK.rawValue
      is HotspotType.Product -> {
        if (hotspot.hotspotProducts != null) {
          // Exactly one product splits into info text or article; an empty list or several
          // products count as multi-product.
          if (hotspot.hotspotProducts!!.size == 1) {
            val product = hotspot.hotspotProducts!!.first().product

            if (product is RenmeBexProduct.InfoText) {
              CatalogSessionHotspotType.INFO_TEXT.rawValue
            } else {
              CatalogSessionHotspotType.ARTICLE.rawValue
            }
          } else {
            CatalogSessionHotspotType.MULTI_PRODUCT.rawValue
          }
        } else {
          null
        }
      }
      is HotspotType.Video -> CatalogSessionHotspotType.VIDEO.rawValue
      else -> null
    }
  }

  /**
   * Builds an INTERACTED event with order as targetPage and no position.
   */
  private suspend fun trackCatalogInteractionWithCoroutine(interactionType: CatalogSessionInteractionType, catalog: RenmeBex, order: Int?) {
    sessionId?.let { sessionIdValue ->
      val event =
        CatalogEvent(
          sessionId = sessionIdValue,
          catalogId = catalog.id,
          title = catalog.name,
          eventType = CatalogSessionEventType.INTERACTED,
          hotspotType = null,
          hotspotUrl = null,
          interaction = interactionType,
          position = null,
          targetPage = order,
          timestamp = Timestamp(System.currentTimeMillis()),
        )

      // Collecting suspends the caller until the flow completes; results are only logged.
      tracker.trackEvent(event).collect { result ->
        result
          .onSuccess { id ->
            logger.info("Catalog interacted event added. Type: ${interactionType.rawValue}. Id: $id")
          }
          .onFailure {
            logger.info("Catalog interacted event not added. Type: ${interactionType.rawValue}. Reason: ${it.message}")
          }
      }
    }
  }

  /**
   * Same event as for RenmeBex, taking id and name from a Catalogue.
   */
  private suspend fun trackCatalogueInteractionWithCoroutine(interactionType: CatalogSessionInteractionType, catalogue: Catalogue, order: Int?) {
    sessionId?.let { sessionIdValue ->
      val event =
        CatalogEvent(
          sessionId = sessionIdValue,
          catalogId = catalogue.id,
          title = catalogue.name,
          eventType = CatalogSessionEventType.INTERACTED,
          hotspotType = null,
          hotspotUrl = null,
          interaction = interactionType,
          position = null,
          targetPage = order,
          timestamp = Timestamp(System.currentTimeMillis()),
        )

      tracker.trackEvent(event).collect { result ->
        result
          .onSuccess { id ->
            logger.info("Catalog interacted event added. Type: ${interactionType.rawValue}. Id: $id")
          }
          .onFailure {
            logger.info("Catalog interacted event not added. Type: ${interactionType.rawValue}. Reason: ${it.message}")
          }
      }
    }
  }

  /**
   * Interaction is fixed to HOTSPOT, with the hotspot's derived type and url attached.
   */
  private suspend fun trackHotspotInteractionWithCoroutine(catalog: RenmeBex, hotspot: RenmeBexHotspot, order: Int) {
    sessionId?.let { sessionIdValue ->
      val event =
        CatalogEvent(
          sessionId = sessionIdValue,
          catalogId = catalog.id,
          title = catalog.name,
          eventType = CatalogSessionEventType.INTERACTED,
          hotspotType = getHotspotRawType(hotspot),
          hotspotUrl = hotspot.url,
          interaction = CatalogSessionInteractionType.HOTSPOT,
          position = null,
          targetPage = order,
          timestamp = Timestamp(System.currentTimeMillis()),
        )

      tracker.trackEvent(event).collect { result ->
        result
          .onSuccess { id ->
            logger.info("Catalog interacted event added. Type: ${CatalogSessionInteractionType.HOTSPOT.rawValue}. Id: $id")
          }
          .onFailure {
            logger.info("Catalog interacted event not added. Type: ${CatalogSessionInteractionType.HOTSPOT.rawValue}. Reason: ${it.message}")
          }
      }
    }
  }

  /**
   * A SHOWN event uses order as position and leaves interaction and targetPage empty.
   */
  private suspend fun trackCatalogueShownWithCoroutine(catalogue: Catalogue, order: Int) {
    sessionId?.let { sessionIdValue ->
      val event =
        CatalogEvent(
          sessionId = sessionIdValue,
          catalogId = catalogue.id,
          title = catalogue.name,
          eventType = CatalogSessionEventType.SHOWN,
          hotspotType = null,
          hotspotUrl = null,
          interaction = null,
          position = order,
          targetPage = null,
          timestamp = Timestamp(System.currentTimeMillis()),
        )

      // Failures are only logged; refreshCatalogues marks the catalogue shown either way.
      tracker.trackEvent(event).collect { result ->
        result
          .onSuccess { id ->
            logger.info("Catalog interacted event added. Type: ${CatalogSessionEventType.SHOWN}. Id: $id, ")
          }
          .onFailure {
            logger.info("Catalog interacted event not added. Type: ${CatalogSessionEventType.SHOWN}. Reason: ${it.message}")
          }
      }
    }
  }
}
