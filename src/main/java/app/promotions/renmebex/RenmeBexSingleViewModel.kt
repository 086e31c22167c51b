/*
 * Loads one e-catalogue by id from the cache store, then its details, and flattens the spreads
 * into the pages the pager shows. The loaded catalogue is kept in a field; session tracking and
 * sharing use it and are skipped until start has loaded it. A hotspot tap is matched by id against
 * the published pages and turns into a one-shot ConsumableValue on one of several LiveData
 * streams, or a video url on a shared flow. Swipes, zooms and hotspot taps are reported to the
 * catalogue session with selectedPage as last set by swipePage. Hint and toggle state follow the
 * catalog store's tooltip settings while that collection runs.
 */
package app.promotions.renmebex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.session.CatalogSessionManager
import app.catalogue.CatalogCacheStore
import app.companion.veldevo.FeatureIntroManager
import app.errors2.ConsumableValue
import app.hotspot.Hotspot
import app.hotspots.CatalogStore
import app.logging2.logErrorByName
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.ecatalogs.HotspotType
import com.pelratro.app.companion.data.models.ecatalogs.HotspotsSettings
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBex
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexHotspot
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexPage
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogSessionInteractionType
import com.pelratro.app.companion.data.repositories.ECataloguesRepository
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.io.Serializable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import states.CatalogDetailedInfoEvent
import states.FeatureIntroductionEvent
import states.HotspotState
import states.HotspotToggle

/**
 * One e-catalogue shown page by page: loads the catalogue and its spreads, and turns hotspot taps
 * into the screen's actions (browser, product, several products, tooltip, page jump, video).
 * page is the page to open first (-1 for the first one), source the screen it was opened from.
 */
class RenmeBexSingleViewModel(
    private val catalogueId: Int,
    private val startPage: Int,
    private val source: Serializable?,
    private val catalogManager: CatalogCacheStore,
    private val eCataloguesRepository: ECataloguesRepository,
    private val catalogStore: CatalogStore,
    private val featureIntroManager: FeatureIntroManager,
    private val trackingClient: TrackingClient,
) : StateViewModel() {

    /**
     * With no replay, a url emitted while nothing collects is lost; the one-slot extra buffer lets
     * tryEmit, which never suspends, pass a url to a busy collector instead of failing.
     */
    private val videoEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val videoUrls: SharedFlow<String> = videoEvents.asSharedFlow()

    /**
     * Each one-shot value is wrapped in ConsumableValue; here the value is a string resource id
     * for the message.
     */
    private val snackbarData = MutableLiveData<ConsumableValue<Int>>()
    val snackbarMessages: LiveData<ConsumableValue<Int>> = snackbarData
    private val titleData = MutableLiveData<String>()
    val catalogTitle: LiveData<String> = titleData
    private val pagesData = MutableLiveData<List<RenmeBexPage>>()
    val pages: LiveData<List<RenmeBexPage>> = pagesData
    private val browserData = MutableLiveData<ConsumableValue<String>>()
    val openBrowser: LiveData<ConsumableValue<String>> = browserData
    private val productData = MutableLiveData<ConsumableValue<RenmeBexProduct.Article>>()
    val openProductPage: LiveData<ConsumableValue<RenmeBexProduct.Article>> = productData
    private val multiProductData = MutableLiveData<ConsumableValue<LongArray>>()
    val openMultiProductPage: LiveData<ConsumableValue<LongArray>> = multiProductData
    /**
     * The info text product with the tap position x and y, where the tooltip is to appear.
     */
    private val tooltipData = MutableLiveData<ConsumableValue<Triple<RenmeBexProduct.InfoText, Float, Float>>>()
    val tooltipInfo: LiveData<ConsumableValue<Triple<RenmeBexProduct.InfoText, Float, Float>>> = tooltipData
    /**
     * Zero-based index into the flattened pages; set once after loading when startPage is given,
     * and on page reference taps.
     */
    private val currentPageData = MutableLiveData<ConsumableValue<Int>>()
    val currentPage: LiveData<ConsumableValue<Int>> = currentPageData
    private val shareData = MutableLiveData<ConsumableValue<String>>()
    val shareText: LiveData<ConsumableValue<String>> = shareData
    private val veldeVoData = MutableLiveData<FeatureIntroductionEvent>()
    val veldeVo: LiveData<FeatureIntroductionEvent> = veldeVoData
    private val detailedInfoData = MutableLiveData<CatalogDetailedInfoEvent>()
    val catalogDetailedInfo: LiveData<CatalogDetailedInfoEvent> = detailedInfoData
    private val hotspotHintData = MutableLiveData<HotspotState>()
    val hotspotHint: LiveData<HotspotState> = hotspotHintData
    private val toggleData = MutableLiveData<HotspotToggle>()
    val hotspotsToggle: LiveData<HotspotToggle> = toggleData

    /**
     * Null until start loads the catalogue, and it stays null if loading fails.
     */
    private var catalogue: RenmeBex? = null
    /**
     * Last position passed to swipePage, starting at 0; it is not set from startPage, and zoom and
     * hotspot tracking report it.
     */
    private var selectedPage = 0

    companion object {
        private const val TAG = "RenmeBexSingleViewModel"
        private const val SCREEN = "promotions-eCatalogs-single"
    }

    /**
     * The source is logged only when it is a FirebaseSource; any other Serializable, or null,
     * skips that event.
     */
    fun start() {
        trackingClient.logViewAppearEventWithName(SCREEN)
        (source as? FirebaseParameters.FirebaseSource)?.let {
            trackingClient.logEvent("ECatalogs.Single.Open", EventParams("source", it.trackingName))
        }
        launch {
            val result = catalogManager.observeCatalogue(catalogueId).first()
            // On failure the hint shows its error state, a general error snackbar is raised, and
            // nothing more is loaded.
            val loaded = result.getOrElse {
                it.logErrorByName(TAG, "observeCatalogue")
                hotspotHintData.value = HotspotState.Error
                snackbarData.value = ConsumableValue(R.string.General_Error)
                return@launch
            }
            catalogue = loaded
            titleData.value = loaded.name.orEmpty()
            // A startPage below zero is reported to the session as no page.
            CatalogSessionManager.trackCatalogInteraction(CatalogSessionInteractionType.OPEN, loaded, startPage.takeIf { it >= 0 })
            val details = eCataloguesRepository.loadCatalogDetails(null, catalogueId, loaded.slug, loaded.groupSlug).filterNotNull().first()
            // Each image of a spread is one page; the spread's hotspots sit on its first page.
            pagesData.value = details.spreads.flatMap { spread ->
                spread.pages.mapIndexed { index, image -> RenmeBexPage(image, if (index == 0) spread.hotspots else emptyList()) }
            }
            // Indices count the flattened pages. Example: spreads of one and two images give pages
            // 0, 1 and 2, and the second spread's hotspots sit on page 1 only.
            if (startPage >= 0) currentPageData.value = ConsumableValue(startPage)
            // Collected in a child coroutine, so the settings collection does not hold up
            // refreshVeldeVo.
            launch { observeHotspotSettings() }
            refreshVeldeVo()
        }
    }

    private suspend fun observeHotspotSettings() {
        // TooltipRequired points the hint toward the product screen; ToggleRequired also switches
        // hotspots on.
        catalogStore.observeTooltipState().collect { settings ->
            when (settings) {
                HotspotsSettings.TooltipRequired -> hotspotHintData.value = HotspotState.ActionToProductFragment
                HotspotsSettings.ToggleRequired -> {
                    hotspotHintData.value = HotspotState
                    toggleData.value = HotspotToggle.On
                }
            }
        }
    }

    /**
     * Leaving the screen refreshes the catalogue session's catalogues.
     */
    fun onDisappear() {
        trackingClient.logViewDisappearEventWithName(SCREEN)
        CatalogSessionManager.refreshCatalogues()
    }

    /**
     * Publishes the companion notification event when a feature intro is visible for the single
     * catalogue feature, otherwise None.
     */
    fun refreshVeldeVo() {
        launch {
            veldeVoData.value = if (featureIntroManager.getVisibleVeldeVo(Feature.ECatalogsSingle) != null) {
                FeatureIntroductionEvent.NotificationSectionCompanion(Feature.ECatalogsSingle)
            } else {
                FeatureIntroductionEvent.None
            }
        }
    }

    fun logPageChange() = trackingClient.logViewActionEventWithName("$SCREEN-swipe")

    /**
     * Records the position for later zoom and hotspot tracking even before the catalogue has
     * loaded.
     */
    fun swipePage(position: Int) {
        selectedPage = position
        catalogue?.let { CatalogSessionManager.trackCatalogInteraction(CatalogSessionInteractionType.SWIPE, it, position) }
    }

    fun zoomPage() {
        catalogue?.let { CatalogSessionManager.trackCatalogInteraction(CatalogSessionInteractionType.ZOOM, it, selectedPage) }
    }

    fun onHotspotClick(hotspot: Hotspot, x: Float, y: Float) {
        // All pages are searched for a hotspot whose id equals the tapped itemId, the first match
        // winning. An unknown id, or no pages loaded yet, ignores the tap.
        val pageHotspot = pagesData.value.orEmpty().flatMap { it.hotspots }.firstOrNull { it.id == hotspot.itemId } ?: return
        catalogue?.let { CatalogSessionManager.trackHotspotInteraction(it, pageHotspot, selectedPage) }
        // Each type raises at most one event. A missing url or page number raises nothing;
        // example: page reference 5 jumps to index 4. A video is sent only when its metadata marks
        // it full screen.
        when (pageHotspot.type) {
            HotspotType.ExternalLink -> pageHotspot.url?.let { browserData.value = ConsumableValue(it) }
            // Page numbers of the catalogue start at 1.
            HotspotType.PageReference -> pageHotspot.pageNumber?.let { currentPageData.value = ConsumableValue(it - 1) }
            HotspotType.Video -> pageHotspot.videoMetadata.videoUrl
                ?.takeIf { pageHotspot.videoMetadata.isFullScreenVideo() }
                ?.let { videoEvents.tryEmit(it) }
            HotspotType.Product -> openProducts(pageHotspot, x, y)
            else -> Unit
        }
    }

    /**
     * One product opens by its kind; several open the product list of the hotspot.
     */
    private fun openProducts(hotspot: RenmeBexHotspot, x: Float, y: Float) {
        // More than one product opens the product list by their ids as a LongArray; a hotspot with
        // no products does nothing.
        val items = hotspot.hotspotProducts.orEmpty()
        if (items.size > 1) {
            multiProductData.value = ConsumableValue(items.map { it.id }.toLongArray())
            return
        }
        val item = items.firstOrNull() ?: return
        launch {
            // A product carried by the hotspot is used as is; otherwise it is looked up by id in
            // the cache store, and a failed lookup shows the general error.
            val product = item.product ?: catalogManager.observeProduct(item.id).first().getOrElse {
                it.logErrorByName(TAG, "observeProduct")
                snackbarData.value = ConsumableValue(R.string.General_Error)
                return@launch
            }
            // An Article opens the product page, a ProductLink opens its webshop url in the
            // browser, and an InfoText opens a tooltip at the tap point.
            when (product) {
                is RenmeBexProduct.Article -> productData.value = ConsumableValue(product)
                is RenmeBexProduct.ProductLink -> browserData.value = ConsumableValue(product.webshopUrl)
                is RenmeBexProduct.InfoText -> tooltipData.value = ConsumableValue(Triple(product, x, y))
            }
        }
    }

    /**
     * Only logs the product's variant id; it raises no screen event.
     */
    fun openArticleDetails(product: RenmeBexProduct.Article) {
        trackingClient.logEvent("ECatalogs.Single.Product", EventParams("id", product.shopVariantId))
    }

    /**
     * The share action is logged even when nothing is shared, that is before the catalogue has
     * loaded or when it has no url.
     */
    fun shareCatalogue() {
        trackingClient.logViewActionEventWithName("$SCREEN-share")
        catalogue?.url?.let { shareData.value = ConsumableValue(it) }
    }

    fun showHotspotSettings() {
        trackingClient.logViewActionEventWithName("$SCREEN-hotspots-info")
        detailedInfoData.value = CatalogDetailedInfoEvent.ShowDialog
    }

    /**
     * Marks the tooltip shown in the catalog store, so it can stop requesting it, and hides the
     * detailed info dialog.
     */
    fun dismissHotspotHint() {
        catalogStore.markTooltipShown()
        detailedInfoData.value = CatalogDetailedInfoEvent.Hidden
        hotspotHintData.value = HotspotState
    }

    /**
     * Logs the new switch state, then publishes the toggle that HotspotToggle.of gives for it.
     */
    fun setToggleOn(isOn: Boolean) {
        trackingClient.logEvent("ECatalogs.Single.Hotspots", EventParams("on", isOn))
        toggleData.value = HotspotToggle.of(isOn)
    }

    /**
     * The error view's appearance and its automatic hiding are logged under separate names.
     */
    fun logErrorShow() = trackingClient.logViewAppearEventWithName("$SCREEN-error")

    fun logErrorHideAuto() = trackingClient.logViewDisappearEventWithName("$SCREEN-error-auto")
}
