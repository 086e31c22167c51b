/*
 * Loads two preview rows in parallel: ranked promoted articles, and the e-catalogues valid today.
 * Each row is cut to PREVIEW_SIZE, published as adapter items ending in a footer cell, and summed
 * up in a SectionStatus that tells the screen which of the loading, error, empty or content parts
 * to show. The loaded lists stay in fields, so the adapters can look items up by id or index range
 * and an opened catalogue can be published again without its new marker. resumedState fills the
 * filter, depot and price values the offers adapter reads, and the fetch getters load and keep any
 * value still missing. The other methods pass screen lifecycle events and taps on to tracking and
 * to the assortment and catalogue sessions.
 */
package app.promotions.preview

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assortment.tracking.AssortmentSessionTracker
import app.assortment.tracking2.AssortmentListener
import app.catalog.session.CatalogSessionManager
import app.catalogue.CatalogCacheStore
import app.eligibility2.GetSelectedCustomer
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.safeSubList
import app.logging2.logErrorByName
import app.promotion.adapters.PromotionItem
import app.promotions.PromotionsExpiryChecker
import app.promotions.RankedPromotionsFetcher
import app.storage.CatalogueSeenStorage
import app.store.FindStoreById
import app.store.GetSelectedStore
import app.stores.StoreManager
import app.tallevik.CountryRepository2
import app.webshop.filter.AssortmentFilter
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import com.pelratro.app.companion.data.services.catalogues.model.CatalogueParams
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The promotions start screen: a short row of ranked promoted articles and one of the current
 * e-catalogues, each ending in a "show all" cell.
 */
class PromotionsPreviewViewModel(
    private val rankedPromotionsFetcher: RankedPromotionsFetcher,
    private val promotionsExpiryChecker: PromotionsExpiryChecker,
    private val catalogManager: CatalogCacheStore,
    private val cataloguesSeenStorage: CatalogueSeenStorage,
    private val countryManager: CountryRepository2,
    private val storeManager: StoreManager,
    private val getSelectedStore: GetSelectedStore,
    private val findStoreById: FindStoreById,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
    private val assortmentSessionTracker: AssortmentSessionTracker,
) : StateViewModel() {

    /**
     * What the screen shows of each section after a load.
     */
    data class SectionStatus(
        val storeSelectorVisible: Boolean,
        val swipeRefreshVisible: Boolean,
        val errorSwipeRefreshVisible: Boolean,
        val isLoading: Boolean,
        val isEmpty: Boolean,
        val hasError: Boolean,
        val offersVisible: Boolean,
        val cataloguesVisible: Boolean,
    )

    /**
     * Session key passed to every assortment session start, restart and stop call in this class.
     */
    val feature = SessionFeature.RANKED_PROMOTIONS

    /**
     * Holds one WebshopArticleItem per loaded article plus a FooterItem, or an empty list when no
     * article was loaded.
     */
    private val searchItemsData = MutableLiveData<List<PromotionItem>>()
    val searchItemsLive: LiveData<List<PromotionItem>> = searchItemsData

    /**
     * Holds one CatalogueItem per loaded catalogue plus a FooterItem, or an empty list when no
     * catalogue was loaded.
     */
    private val rankedItemsData = MutableLiveData<List<PromotionItem>>()
    val rankedItemsLive: LiveData<List<PromotionItem>> = rankedItemsData

    /**
     * True from the start of startPreviewLoad until both fetches have finished and both rows are
     * published.
     */
    private val loadingData = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loadingData

    private val sectionStatusData = MutableLiveData<SectionStatus>()
    val sectionStatusLive: LiveData<SectionStatus> = sectionStatusData

    /**
     * Each load replaces these with its trimmed results, so a failed fetch leaves an empty list
     * rather than the previous one.
     */
    private var articles: List<WebshopArticle> = emptyList()
    private var catalogues: List<Catalogue> = emptyList()
    /**
     * True once at least one of the two fetches has succeeded; while it stays false,
     * startPreviewRefresh reloads on every resume.
     */
    private var hasLoaded = false
    /**
     * Set by onTrackingSourceSelected and cleared by onSelectionResumed.
     */
    private var selectedSource: FirebaseParameters.FirebaseSource? = null

    // Read by the offers adapter while binding; filled off the main thread by resumedState.
    private var searchFilters: AssortmentSearchFilters.Result? = null
    /**
     * Null means not read yet; resumedState or isDepotStore fills it on first need.
     */
    private var depotStore: Boolean? = null
    /**
     * Null means not read yet; resumedState or getConfigurationPrice fills it.
     */
    private var configurationPrice: ConfigurationModel.Default.Price? = null

    // Offer item views currently attached, so the article session starts with the first one.
    private var shownOfferViews = 0

    /**
     * Starts as the same empty cart that setWebshopCart substitutes for a null cart.
     */
    var webshopCart: WebshopCart = WebshopCart(null, 0, emptyList(), null)
        private set

    /**
     * Follows the trimmed list of the last load, so it is false after a failed or empty article
     * fetch.
     */
    val isPromotionsVisible: Boolean get() = articles.isNotEmpty()

    companion object {
        private const val TAG = "PromotionsPreviewViewModel"

        // Articles and catalogues shown in each row before the "show all" cell.
        private const val PREVIEW_SIZE = 10
    }

    /**
     * Both fetches return a Result, so a failure is logged and becomes an empty row instead of
     * ending the load. Both are awaited before either row is published, so the two rows always
     * change together.
     */
    fun startPreviewLoad() {
        launch {
            loadingData.value = true
            // Computed before the fetches, from the lists the previous load left; isLoading forces
            // isEmpty to false here.
            sectionStatusData.value = sectionStatus(isLoading = true, hasError = false)
            val articlesResult = async { rankedPromotionsFetcher() }
            val cataloguesResult = async { loadCatalogues() }
            val loadedArticles = articlesResult.await()
            val loadedCatalogues = cataloguesResult.await()
            loadedArticles.exceptionOrNull()?.logErrorByName(TAG, "rankedPromotions")
            loadedCatalogues.exceptionOrNull()?.logErrorByName(TAG, "catalogues")
            articles = loadedArticles.getOrNull().orEmpty().take(PREVIEW_SIZE)
            catalogues = loadedCatalogues.getOrNull().orEmpty().take(PREVIEW_SIZE)
            // Example: articles fail and catalogues succeed, giving hasLoaded true and hasError
            // false, so only the catalogue row shows. Only when both fail does the error status
            // appear and hasLoaded stay false.
            hasLoaded = loadedArticles.isSuccess || loadedCatalogues.isSuccess
            searchItemsData.value = articles.withFooter { PromotionItem.WebshopArticleItem(it) }
            rankedItemsData.value = catalogues.withFooter { PromotionItem.CatalogueItem(it) }
            sectionStatusData.value = sectionStatus(
                isLoading = false,
                hasError = loadedArticles.isFailure && loadedCatalogues.isFailure
            )
            loadingData.value = false
        }
    }

    /**
     * Runs on every resume: loads when nothing is loaded yet or the first page of ranked
     * promotions has expired.
     */
    fun startPreviewRefresh() {
        // startPreviewLoad launches its own coroutine, so this one only decides whether to start
        // it.
        launch {
            if (!hasLoaded || promotionsExpiryChecker.checkFirstPageExpired()) {
                startPreviewLoad()
            }
        }
    }

    /**
     * A manual pull always reloads, whereas startPreviewRefresh reloads only when nothing is
     * loaded or the first page has expired.
     */
    fun onRefreshStarted() {
        trackingClient.logViewActionEventWithName("promotions-preview-refresh-manual")
        startPreviewLoad()
    }

    /**
     * Example: three catalogues give three CatalogueItems and one FooterItem, four items in all;
     * no catalogues give no items, footer included.
     */
    private fun <T> List<T>.withFooter(item: (T) -> PromotionItem): List<PromotionItem> =
        if (isEmpty()) emptyList() else map(item) + PromotionItem.FooterItem()

    /**
     * swipeRefreshVisible and errorSwipeRefreshVisible are always opposite. Example: a finished
     * load with both lists empty and no error gives isEmpty true, so only the error refresh shows.
     * The store selector flag reads the country's catalogue config on every call.
     */
    private suspend fun sectionStatus(isLoading: Boolean, hasError: Boolean): SectionStatus {
        val isEmpty = !isLoading && !hasError && articles.isEmpty() && catalogues.isEmpty()
        return SectionStatus(
            storeSelectorVisible = storeManager.isSelectable(countryManager.loadCataloguesConfig()),
            swipeRefreshVisible = !hasError && !isEmpty,
            errorSwipeRefreshVisible = hasError || isEmpty,
            isLoading = isLoading,
            isEmpty = isEmpty,
            hasError = hasError,
            offersVisible = articles.isNotEmpty(),
            cataloguesVisible = catalogues.isNotEmpty(),
        )
    }

    /**
     * The catalogues valid today, in their current order, with isNew set from the seen urls.
     */
    private suspend fun loadCatalogues(): Result<List<Catalogue>> {
        // A depot store is requested with the address scope, any other store with the store scope;
        // storeRssName is null when findStoreById finds no store.
        val store = getSelectedStore()
        val params = CatalogueParams(
            country = countryManager.country.codeLowerCase,
            scope = if (store.isDepot) "address" else "store",
            store = store.id,
            storeRssName = findStoreById(store.id)?.rssName,
            resolution = 600,
        )
        // One timestamp for the whole filter, so every catalogue is checked against the same
        // instant.
        val now = Date()
        val seenUrls = cataloguesSeenStorage.getSeenCatalogues()
        // Only the first emission of the cached flow is used, without forcing an update, and a
        // failed Result passes through map unchanged. Kept catalogues are sorted by
        // sequenceCurrent, ties by validFrom and then name, and isNew is set on the catalogue
        // objects themselves.
        return catalogManager.observeCatalogues(forceUpdate = false, catalogueParams = params).first().map { list ->
            list.filter {
                // A catalogue with no visibleFrom is dropped, and a missing validTo means it has
                // no end. Both bounds include now: visibleFrom equal to now or validTo equal to
                // now still passes.
                it.visibleFrom != null && !it.visibleFrom!!.after(now) && (it.validTo == null || !it.validTo!!.before(now))
            }.sortedWith(compareBy<Catalogue> { it.sequenceCurrent }.thenBy { it.validFrom }.thenBy { it.name })
                .onEach { it.isNew = !seenUrls.contains(it.url) }
        }
    }

    /**
     * Loads what the offers adapter reads while binding, so binding never waits on a repository.
     */
    suspend fun resumedState(source: AssortmentListener.VisibleArticleSource) {
        // depotStore is set first, and the same value goes into the filter lookup, so the two
        // cached values agree.
        val isDepot = getSelectedStore().isDepot
        depotStore = isDepot
        searchFilters = AssortmentFilter.resultFor(countryManager, Feature.Promotions, isDepot)
        configurationPrice = countryManager.loadConfiguration().default.price
        // The count is the number of articles the source reports as visible at this resume.
        trackingClient.logEvent("Promotions.RankedPromotions.Shown", EventParams("count", source.getVisibleArticles(null).size))
    }

    /**
     * Before resumedState has run, the filters are loaded by blocking the calling thread and then
     * kept; isDepotStore may block as well and fills depotStore on the way.
     */
    fun fetchSearchFilters(): AssortmentSearchFilters.Result = searchFilters ?: runBlocking {
        AssortmentFilter.resultFor(countryManager, Feature.Promotions, isDepotStore())
    }.also { searchFilters = it }

    /**
     * Blocks the calling thread for the store lookup only the first time, then returns the kept
     * value.
     */
    fun isDepotStore(): Boolean = depotStore ?: runBlocking { getSelectedStore().isDepot }.also { depotStore = it }

    /**
     * A price that loads as null is stored as null, so the next call loads it again.
     */
    fun getConfigurationPrice(): ConfigurationModel.Default.Price? = configurationPrice
        ?: runBlocking { countryManager.loadConfiguration().default.price }.also { configurationPrice = it }

    /**
     * No cart (nothing loaded yet) counts as an empty one.
     */
    fun setWebshopCart(cart: WebshopCart?) {
        webshopCart = cart ?: WebshopCart(null, 0, emptyList(), null)
    }

    /**
     * Searches only the trimmed list, so an article beyond the first PREVIEW_SIZE gives null, as
     * does an unknown id.
     */
    fun indexOfArticleVariant(shopVariantId: String): Int? =
        articles.indexOfFirst { it.shopVariantId == shopVariantId }.takeIf { it >= 0 }

    fun indexOfCatalogue(catalogueId: Int): Int? =
        catalogues.indexOfFirst { it.id == catalogueId }.takeIf { it >= 0 }

    /**
     * Both bounds go through clampIndex and nextIndex on the list, then safeSubList, rather than
     * straight into subList.
     */
    fun getSearchItemsRange(from: Int, to: Int): List<WebshopArticle?> =
        articles.safeSubList(articles.clampIndex(from), articles.nextIndex(to))

    fun getRankedItemsRange(from: Int, to: Int): List<Catalogue> =
        catalogues.safeSubList(catalogues.clampIndex(from), catalogues.nextIndex(to))

    /**
     * An opened catalogue is no longer new: its row is published again without the indicator.
     */
    fun updateCatalogueAt(position: Int) {
        // An out-of-range position is ignored. Marking the url seen means the next loadCatalogues
        // also gives this catalogue isNew false; a catalogue with no url loses the marker only
        // until the next load.
        val catalogue = catalogues.getOrNull(position) ?: return
        catalogue.url?.let { cataloguesSeenStorage.markCatalogueSeen(it) }
        catalogues = catalogues.mapIndexed { index, it -> if (index == position) it.copy(isNew = false) else it }
        rankedItemsData.value = catalogues.withFooter { PromotionItem.CatalogueItem(it) }
    }

    /**
     * Logs the view action and the item event with the row position and the article's variant id,
     * empty when it has none.
     */
    fun onArticleClicked(article: WebshopArticle, position: Int) {
        trackingClient.logViewActionEventWithName("promotions-preview-rankedPromotions-item")
        trackingClient.logEvent("Promotions.RankedPromotions.Item", EventParams("index", position), EventParams("id", article.shopVariantId.orEmpty()))
    }

    /**
     * Logged from a coroutine because the selected customer is looked up first; a failed lookup
     * sends the event with no customer.
     */
    fun onTrackingSourceSelected(source: FirebaseParameters.FirebaseSource) {
        selectedSource = source
        launch {
            trackingClient.logFeatureEvent(
                customer = getSelectedCustomer().getOrNull(),
                feature = "promotions",
                pageTitle = "promotions",
                event = "promotions_feature",
                paramsBundle = Bundle().apply { putString("source", source.trackingName) }
            )
        }
    }

    /**
     * The screen is gone: the source it was opened from is no longer the selection.
     */
    fun onSelectionResumed() {
        selectedSource = null
    }

    /**
     * Appearing starts the assortment and catalogue sessions, resuming restarts both, hiding stops
     * only the assortment session, and pausing stops both.
     */
    fun onPreviewAppeared() {
        trackingClient.logViewAppearEventWithName("promotions-preview")
        assortmentSessionTracker.startSessionFlow(feature).launchIn(this)
        CatalogSessionManager.startSession()
    }

    fun onPreviewResumed() {
        trackingClient.logViewAppearEventWithName("promotions-preview")
        assortmentSessionTracker.restartSessionFlow(feature).launchIn(this)
        CatalogSessionManager.restartSession()
    }

    fun onPreviewHidden() {
        trackingClient.logViewDisappearEventWithName("promotions-preview")
        assortmentSessionTracker.stopSessionFlow(feature).launchIn(this)
    }

    fun onPreviewPaused() {
        assortmentSessionTracker.stopSessionFlow(feature).launchIn(this)
        CatalogSessionManager.stopSession()
    }

    /**
     * Only the step from zero to one attached view starts the session, so further offer views do
     * not start it again.
     */
    fun onSectionShown() {
        shownOfferViews++
        if (shownOfferViews == 1) assortmentSessionTracker.startSessionFlow(feature).launchIn(this)
    }

    fun onSectionHidden() {
        // Clamped at zero so an extra hidden call cannot make the count negative. Example: shown,
        // shown, hidden leaves a count of 1, and the session keeps running.
        shownOfferViews = (shownOfferViews - 1).coerceAtLeast(0)
        if (shownOfferViews == 0) assortmentSessionTracker.stopSessionFlow(feature).launchIn(this)
    }

    /**
     * Each handler from here to the end only logs one view action name and changes no state.
     */
    fun onScrolled() = trackingClient.logViewActionEventWithName("promotions-preview-swipe")

    fun logShowAllHeader() = trackingClient.logViewActionEventWithName("promotions-preview-eCatalogs-showAll-header")

    fun logShowAllCell() = trackingClient.logViewActionEventWithName("promotions-preview-eCatalogs-showAll-cell")

    fun logRankedShowAllHeader() = trackingClient.logViewActionEventWithName("promotions-preview-rankedPromotions-showAll-header")

    fun logRankedShowAllCell() = trackingClient.logViewActionEventWithName("promotions-preview-rankedPromotions-showAll-cell")

    fun logRankedScroll() = trackingClient.logViewActionEventWithName("promotions-preview-rankedPromotions-scroll")

    fun logECatalogsScroll() = trackingClient.logViewActionEventWithName("promotions-preview-eCatalogs-scroll")

    fun logStoreSelectorOpen() = trackingClient.logViewActionEventWithName("promotions-preview-storeSelector")
}
