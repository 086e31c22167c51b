/*
 * Drives a click-and-collect search screen. Terms from onSearchTermChanged go through a debounced
 * flow into performSearch. It queries the webshop search source and filters the articles and their
 * bundles. Each article becomes one SearchItem per matching bundle, sorted by price, and the list
 * is published on searchResultsFlow and kept in items for index lookups. addItem resolves a bundle
 * for a tapped item and asks the basket to raise its quantity from 0 to 1, reporting progress on
 * loadingSignalFlow and the outcome on addedItemsFlow or addItemErrorsFlow. Lifecycle and scroll
 * calls only send tracking events, and article interactions go to the delegated
 * AssortmentListener.
 */
package app.clickcollect

import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import app.basket.SearchItem
import app.tallevik.CountryRepository2
import app.cart.BasketManager
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.safeSubList
import app.logging2.logErrorByName
import app.searchhint.WebshopSearchSource
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlin.comparisons.compareValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * AssortmentListener is delegated to the AssortmentSessionTracker object, so the
 * onArticleInteracted calls in openDetails and addItem are handled there; launch and
 * launchIn(this) use the view model itself as the coroutine scope.
 */
class SearchViewModel(
    private val countryManager: app.tallevik.CountryRepository2,
    private val basketManager: app.cart.BasketManager,
    private val searchManager: app.searchhint.WebshopSearchSource,
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore
) : StateViewModel(),
    AssortmentListener by AssortmentSessionTracker {

    /**
     * Holds the last list given to publishResults and is empty until the first successful search;
     * indexOfVariant and getArticlesInRange read it, so their indexes match the last published
     * results.
     */
    private var items: List<SearchItem> = emptyList()

    /**
     * The one-slot buffer lets the non-suspending tryEmit calls in addItem succeed without
     * waiting for a collector. With no collector the value is dropped.
     */
    private val _loading = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val loadingSignalFlow: Flow<Boolean> = _loading

    /**
     * Emits true when performSearch starts and false on both success and failure, with the same
     * one-slot buffer as _loading.
     */
    private val _loadingState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val loadingStateFlow = _loadingState.asSharedFlow()

    /**
     * Has no buffer, so an emit from onSearchTermChanged waits until the collector started in init
     * takes the term.
     */
    private val searchTermsFlow = MutableSharedFlow<String>()
    /**
     * Has no replay, so a collector that subscribes after a result was emitted does not get it,
     * although items still holds that list.
     */
    private val _searchResult = MutableSharedFlow<List<SearchItem>>()
    val searchResultsFlow = _searchResult.asSharedFlow()

    private val _itemAdded = MutableSharedFlow<SearchItem>()
    val addedItemsFlow = _itemAdded.asSharedFlow()

    private val _addItemError = MutableSharedFlow<Unit>()
    val addItemErrorsFlow = _addItemError.asSharedFlow()

    /**
     * Debounce waits until 350 ms pass with no new term, so quickly typing several terms starts
     * one search. mapLatest cancels a performSearch that is still running when a newer term
     * arrives.
     */
    init {
        searchTermsFlow
            .debounce(350)
            .mapLatest { performSearch(it) }
            .launchIn(this)
    }

    /** Query the search API. */
    private suspend fun performSearch(term: String) {
        _loadingState.emit(true)
        // Net or gross pricing comes from the selected country's price configuration and decides
        // the sort key used in buildBundleItems.
        val isNetPrice = NetDallaBex.isNetPrice(
            (countryManager.loadSelectedCountry() as ConfigurationModel.Default).price
        )
        // This filter object supplies the request's query parameters and is used again on success
        // to drop articles and bundles that do not match.
        val filters = AssortmentFilter.filtersFor(
            countryManager,
            Feature.MShopClickAndCollect,
            getSelectedStore().isDepot
        )
        // Category filtering is off and the filter set is empty, so only the filter's query
        // parameters shape the request.
        val searchRequest = searchManager.buildSearchFilters(
            searchFiltersEnabled = false, categoryId = "0", searchFilters = mutableSetOf(),
            searchFiltersConfig = filters.collectQueryParams()
        )
        // One page (the first) of results, without category or promotion filter.
        searchManager.search(
            query = term, currentPage = 1,
            searchFilters = searchRequest, promotions = null, includeCategories = false, categoryId = "0",
            feature = Feature.MShopClickAndCollect, addToCache = false
        ).fold(
            onSuccess = {
                val bundles = filters.filterArticles(it.result)
                    .map { article -> buildBundleItems(isNetPrice, filters, article) }
                    .flatten()
                publishResults(bundles)
                _loadingState.emit(false)
                logSearchSuccess()
                logSearchStart()
            },
            onFailure = { error ->
                _loadingState.emit(false)
                logErrorByName(error, "SearchViewModel", "search()")
                logSearchError()
                logSearchStart()
            }
        )
    }

    /**
     * Turns one article into one SearchItem per bundle, cheapest first. For example, bundles
     * priced 5, null and 3 sort as null, 3, 5. The null is then dropped, leaving items for 3 and
     * 5, and bundles rejected by matchesBundle are dropped too. An article with null bundles
     * yields an empty list and so does not appear. isInBasket is looked up per bundle id, using an
     * empty id when the id is null.
     */
    private fun buildBundleItems(
        isNetPrice: Boolean,
        searchFilters: AssortmentFilter,
        article: WebshopArticle
    ): List<SearchItem> = article.bundles
        ?.sortedWith(PriceComparator(isNetPrice)).orEmpty()
        .filter { bundle -> bundle != null && searchFilters.matchesBundle(bundle) }
        .map { bundle ->
            SearchItem(
                webshopArticle = article,
                isInBasket = basketManager.hasArticleInCart(bundle?.shopBundleId.orEmpty()),
                bundleId = bundle?.shopBundleId
            )
        }

    /**
     * items is set before the emitting coroutine runs, so index lookups see the new list even when
     * nobody is collecting.
     */
    private fun publishResults(list: List<SearchItem>) {
        items = list
        launch { _searchResult.emit(list) }
    }

    //region Event logging -------------------------------------------------------------------------

    private fun logAddToCartEvent(index: Int) {
        // Sends both a view-action event and a named event carrying the item's list index.
        trackingClient.logViewActionEventWithName("clickCollect-search-item")
        trackingClient.logEvent(
            "MShopClickAndCollect.Search.Add",
            EventParams("index", index)
        )
    }

    private fun logSearchScroll() {
        trackingClient.logViewActionEventWithName("clickCollect-search-scroll")
    }

    private fun logSearchError() {
        trackingClient.logViewActionEventWithName("clickCollect-search-request-error")
    }

    private fun logSearchSuccess() {
        trackingClient.logViewActionEventWithName(" clickCollect-search-request-success")
    }

    private fun logSearchStart() {
        trackingClient.logViewActionEventWithName(" clickCollect-search-request-start")
    }

    private fun logSearchAppear() {
        trackingClient.logViewAppearEventWithName("clickCollect-search")
    }

    private fun logSearchDisappear() {
        trackingClient.logViewDisappearEventWithName("clickCollect-search")
    }

    //endregion ------------------------------------------------------------------------------------

    //region Resource access -----------------------------------------------------------------------

    fun indexOfVariant(shopVariantId: String?) = items
        .indexOfFirst { it.webshopArticle?.shopVariantId == shopVariantId }

    /**
     * from and to are adjusted by clampIndex and nextIndex before slicing. Items without a
     * webshopArticle are skipped, so the result can be shorter than the range.
     */
    fun getArticlesInRange(from: Int, to: Int) = items
        .safeSubList(items.clampIndex(from), items.nextIndex(to))
        .mapNotNull { it.webshopArticle }

    /**
     * Does the same net-price check as performSearch but blocks the calling thread with
     * runBlocking, because this function does not suspend.
     */
    fun isNetPriceEnabled() = NetDallaBex.isNetPrice(
        (runBlocking { countryManager.loadSelectedCountry() } as ConfigurationModel.Default).price
    )

    fun onScreenAppear() {
        logSearchAppear()
    }

    fun onScreenDisappear() {
        logSearchDisappear()
    }

    /**
     * Logs the same disappear event as onScreenDisappear.
     */
    fun onScreenHidden() {
        logSearchDisappear()
    }

    /**
     * Only items with a webshopArticle are reported, and the index is passed on to the listener
     * unchanged.
     */
    fun openDetails(item: SearchItem, index: Int) {
        item.webshopArticle?.let {
            onArticleInteracted(ArticleInteraction.OpenDetails(), it, index)
        }
    }

    /**
     * Logs the same appear event as onScreenAppear.
     */
    fun onScreenResume() {
        logSearchAppear()
    }

    fun onScrollEnd() {
        logSearchScroll()
    }

    /**
     * Blocks until the filter result is built; addItem reads its fulfillmentType when resolving a
     * bundle.
     */
    fun loadFilters(): AssortmentSearchFilters.Result = runBlocking {
        AssortmentFilter.resultFor(
            countryManager,
            Feature.MShopClickAndCollect,
            getSelectedStore().isDepot
        )
    }

    //endregion ------------------------------------------------------------------------------------

    //region User interaction ----------------------------------------------------------------------

    fun addItem(item: SearchItem, index: Int, source: String?) {
        _loading.tryEmit(true)
        item.webshopArticle?.let {
            onArticleInteracted(ArticleInteraction.AddToCart(source), it, index)
        }
        // The bundle is resolved with the current fulfillment type and price mode, and a null
        // result skips the basket change.
        item.resolveBundle(loadFilters().fulfillmentType, false, isNetPriceEnabled())?.let { bundle ->
            launch {
                // The change is always requested as quantity 0 to 1.
                basketManager.changeArticleQuantity(QuantityBundle(bundle, oldQuantity = 0, newQuantity = 1))
                    .onSuccess {
                        logAddToCartEvent(index)
                        // Loading is cleared before the added event is emitted, and the failure
                        // path below keeps the same order.
                        _loading.tryEmit(false)
                        _itemAdded.emit(item)
                    }
                    .onFailure { error ->
                        logErrorByName(error, "SearchViewModel", "addItem()")
                        _loading.tryEmit(false)
                        _addItemError.emit(Unit)
                    }
            }
        }
    }

    /**
     * Only trimmed terms longer than two characters are searched, so "ab " is ignored and " abc"
     * is sent as "abc". Shorter terms leave the current results and any running search alone.
     */
    fun onSearchTermChanged(term: String) {
        if (term.trim().length > 2) {
            launch { searchTermsFlow.emit(term.trim()) }
        }
    }

    //endregion ------------------------------------------------------------------------------------

    companion object
}

/**
 * Ascending by net price when isNetPrice is true, otherwise by gross price. A null bundle or price
 * sorts before any value.
 */
private class PriceComparator(private val isNetPrice: Boolean) : Comparator<CompanionBundle?> {
    /**
     * compareValues ranks null below any value, so comparing a price of 4.0 with a null price
     * returns a positive number and the null one sorts first.
     */
    override fun compare(first: CompanionBundle?, second: CompanionBundle?) = compareValues(
        (if (isNetPrice) first?.price?.articleNet else first?.price?.articleGross),
        (if (isNetPrice) second?.price?.articleNet else second?.price?.articleGross)
    )
}
