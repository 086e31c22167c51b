/*
 * Drives a paged article search screen that has two sources, a keyword/category assortment search
 * and a ranked-promotions list. The active SearchFilters held in searchParams decides which source
 * and which tracking names apply. Every UI event either logs a tracking action or recomputes a
 * state object and hands it to setSearchState, which publishes it to searchStateFlow. Each Pager
 * keeps the controllers it loads in searchItems or promotionItems, so later calls can find
 * articles by position. initSearch must run before any path reaches loadSearchState, because that
 * method throws while searchParams is null.
 */
package app.search3

import app.article.price.ArticlePriceViewModel.ControllerCompanion
import app.article.price.WebshopArticleController
import app.search5.isEnabled
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import android.os.Bundle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import app.auth2.CustomerSaver
import app.blockstatus.MShopBlockStatusRepository
import app.cart.BasketManager
import app.category.CategoryType
import app.tallevik.CountryRepository2
import app.customer.session.CustomerSessionManager
import app.datadog.DataDogEventSender
import app.errors.ApiException
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.safeSubList
import app.eligibility2.GetSelectedCustomer
import app.filter.FilterManager
import app.filter.FilterOptions
import app.logging2.logErrorByName
import app.personallist3.ActionFlowProvider
import app.personallist3.BundleInAnyListContract
import app.personallist3.CheckUserTypeUseCase
import app.promotions.ClearRankedPromotions
import app.search.ArticleSearchFactory
import app.search.RankedPromotionsPagingSourceFactory
import app.searchhint.SearchHintManager
import app.stores.StoreManager
import app.store.GetSelectedStore
import app.webshop.search.WebshopArticleSearch
import app.webshop.search2.ClearAllWebshopSearchCache
import app.webshop.search2.GetWebshopSearch
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.repositories.RankedPromotionsV2Repository
import com.pelratro.app.companion.ui.search.BrowseAssortment
import app.search5.SearchState as BrowseAssortmentState
import com.pelratro.app.companion.ui.search.models.SearchFilterUtils
import app.search5.SearchFilters
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.customviews.EmptyState
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.companion.util.CustomerFeatureChecker
import app.auth.GetAlexRealmClientToken
import kotlin.properties.Delegates
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import paging.PagingError
import java.util.ConcurrentModificationException

/**
 * Saves a non-empty query as a search hint, then publishes an auto-search availability state
 * computed by the view model.
 */
class ArticleResolveContinuation(private val query: String?, private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        // A null or empty query skips saving the hint, but the state is still recomputed.
        query?.takeUnless { it.isEmpty() }?.let {
            viewModel.searchHintManager.saveSearchHint(it)
        }
        // loadSearchState throws IllegalStateException if the view model's searchParams is still
        // null.
        viewModel.setSearchState(viewModel.loadSearchState(true))
    }
}

/**
 * Used as a suspend function from article to controller, so it can be passed wherever such a
 * mapper is expected. Every call appends to the view model's promotionItems, whatever search
 * source is active.
 */
class ArticleCartContinuation(private val viewModel: SearchViewModel, private val store: Store, private val price: ConfigurationModel.Default.Price, private val result: AssortmentSearchFilters.Result, private val isBasketAvailable: Boolean, private val isShoppingListAvailable: Boolean) : suspend (WebshopArticle) -> WebshopArticleController {
    // Builds the controller, marks whether its bundle is in the personal list and in the cart, and registers it.
    override suspend operator fun invoke(article: WebshopArticle): WebshopArticleController {
        // The first companion flag comes from the current searchParams, so it is read at mapping
        // time and not at construction time.
        val controller = WebshopArticleController(article, ControllerCompanion(viewModel.searchParams.isEnabled(), store.isDepot, price, result, false, null, false, isBasketAvailable, isShoppingListAvailable))
        val controllerCompanion = controller.controllerCompanion
        val inPersonal = viewModel.isBundleInPersonalList.isBundleInAnyList(controller.article.shopVariantId ?: "", controller.bundle?.shopBundleId ?: "")
        controllerCompanion.isInPersonalList = inPersonal
        // A missing current cart or a bundle without an id that the cart recognises leaves
        // isInBasket false.
        controller.controllerCompanion.isInBasket = viewModel.basketManager.getCurrentCart()?.hasBundle(controller.bundle?.shopBundleId) ?: false
        // Append order sets the position that getArticleIndex, getVisibleArticles and
        // updateBundleInList later use to find this controller.
        viewModel.promotionItems.add(controller)
        return controller
    }
}

/**
 * subscribeToPersonalListActions is not stored and is only invoked once from init. The
 * AssortmentListener methods all forward to sessionTracker.
 */
class SearchViewModel(
    internal val countryManager: CountryRepository2,
    private val userManagerCompanion: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val storeManager: StoreManager,
    internal val userTypeMatcher: CustomerFeatureChecker,
    internal val searchHintManager: SearchHintManager,
    private val trackingClient: TrackingClient,
    private val filterManager: FilterManager,
    private val mshopBlockStatusManager: MShopBlockStatusRepository,
    private val clearWebshopCache: ClearAllWebshopSearchCache,
    private val clearRankedPromotions: ClearRankedPromotions,
    internal val getSelectedStore: GetSelectedStore,
    private val searchAssortment: WebshopArticleSearch,
    private val getArticlesFromCache: GetWebshopSearch,
    private val sendDataDogEvent: DataDogEventSender,
    private val rankedPromotionsRepository: RankedPromotionsV2Repository,
    private val getCustomerAccessToken: CustomerSaver,
    private val getAlexRealmClientToken: GetAlexRealmClientToken,
    internal val basketManager: BasketManager,
    internal val isBundleInPersonalList: BundleInAnyListContract,
    internal val isPersonalListAvailable: CheckUserTypeUseCase,
    subscribeToPersonalListActions: ActionFlowProvider,
) : StateViewModel(), AssortmentListener {

    /**
     * Every AssortmentListener callback and session start, restart or stop goes through this
     * reference.
     */
    private val sessionTracker = AssortmentSessionTracker
    /**
     * Set only by onSearchStarted and never reset, so isSearchStarted stays true for the rest of
     * this view model's life.
     */
    private var loadStarted: Boolean = false
    /**
     * Null until initSearch. The SearchFilterUtils helpers receive it as it is, even when it is
     * null, but loadSearchState refuses to run without it.
     */
    internal var searchParams: SearchFilters? = null

    /**
     * Carries the position and the updated controller of a bundle whose personal-list state
     * changed. The one-slot buffer lets one emission pass without waiting for a slow collector.
     */
    internal val pagingTrigger = MutableSharedFlow<Pair<Int, WebshopArticleController>>(extraBufferCapacity = 1)
    val pagingFlow: Flow<Pair<Int, WebshopArticleController>> = pagingTrigger

    /**
     * Every assignment is pushed into searchStateFlow, also one equal to the current state (a
     * second search submitted while the first one's state is still current). A slow collector
     * may see only the latest of several quick assignments.
     */
    private var assortmentState: BrowseAssortmentState by Delegates.observable<BrowseAssortmentState>(
        BrowseAssortmentState.SearchPartialState(
            isCategorySearchAvailable = false,
            isPromotionsAvailable = false,
            isSearchAvailable = false,
            isStoreSelectable = false,
            filtersLabel = null,
            promotionsAvailable = false
        )
    ) { _, _, newState -> searchState.tryEmit(newState) }
    /**
     * replay = 1 hands the latest state to each new collector, and DROP_OLDEST means tryEmit never
     * fails. The apply seeds the initial partial state; the observer above fires only on later
     * assignments, so it never sees this field uninitialised.
     */
    private val searchState = MutableSharedFlow<BrowseAssortmentState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .apply { tryEmit(assortmentState) }
    val searchStateFlow: Flow<BrowseAssortmentState> = searchState
    /**
     * Written only by processLoadStates from the source append state. It starts as not loading
     * with end of pagination not reached.
     */
    private val appendLoadState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.NotLoading(false))
    val appendStateFlow: Flow<LoadState> = appendLoadState

    /**
     * Cleared each time createAssortmentPagingSource builds a new source, so positions restart at
     * zero with every new search. Readers catch ConcurrentModificationException in
     * getArticleIndex.
     */
    internal val searchItems = mutableListOf<WebshopArticleController>()
    /**
     * Cleared each time createPromotionPagingSource builds a new source. It is appended to by
     * ArticleCartContinuation as well.
     */
    internal val promotionItems = mutableListOf<WebshopArticleController>()

    // Every loaded promotion item is remembered so it can be looked up by position later.
    val promotionFlow: Flow<PagingData<WebshopArticleController>> = Pager(
        config = PagingConfig(pageSize = 7),
        initialKey = 1,
        pagingSourceFactory = ::createPromotionPagingSource
    ).flow
        .let { PromotionFlow(it, this) }
        .cachedIn(this)

    // Every loaded search item is remembered so it can be looked up by position later.
    val assortmentFlow: Flow<PagingData<WebshopArticleController>> = Pager(
        config = PagingConfig(pageSize = 5),
        initialKey = 1,
        pagingSourceFactory = ::createAssortmentPagingSource
    ).flow
        .let { SearchFlow(it, this) }
        .cachedIn(this)

    /**
     * Registers two long-lived collectors in this view model's scope: logout events and
     * personal-list actions.
     */
    init {
        // Within a burst of logout events arriving less than 500 ms apart, only the last one
        // triggers the reset.
        userManagerCompanion.logoutEventsFlow
            .debounce(500L)
            .onEach {
                // A partial state is shown first so the screen can reflect the loading step while
                // the customer and store are resolved again.
                setSearchState(
                    BrowseAssortmentState.SearchPartialState(
                        isCategorySearchAvailable = isCategoryFilterAvailable(),
                        isPromotionsAvailable = isPromotionFilterAvailable(),
                        isSearchAvailable = userTypeMatcher.isSearchAvailable(),
                        isStoreSelectable = countryManager.loadSearchConfig()?.storeSelector != null,
                        filtersLabel = getSearchLabel(),
                        promotionsAvailable = isSearchPromotion() || isRankedPromotions()
                    ))

                // resolveSearchStateAsync returns only SearchConfirmationState or
                // SearchNotAvailable, so the else branch does nothing in practice.
                when (val newState = resolveSearchStateAsync()) {
                    is BrowseAssortmentState.SearchConfirmationState -> {
                        // The confirmation is emitted before the availability state replaces it,
                        // so collectors see the resolved customer store before the search runs.
                        setSearchState(newState)
                        setSearchState(loadSearchState(true))
                    }
                    is BrowseAssortmentState.SearchNotAvailable -> setSearchState(newState)
                    else -> Unit
                }
            }
            .launchIn(this)

        // Only BundleUpdatedInList actions are handled; every other personal-list action is
        // ignored.
        subscribeToPersonalListActions()
            .onEach { action: PersonalListsAction ->
                when (action) {
                    is PersonalListsAction.BundleUpdatedInList -> onBundleUpdatedInList(action)
                    else -> Unit
                }
            }.launchIn(this)
    }

    /**
     * Searches whichever list matches the active source. For example, with searchItems holding
     * variants A, B and C and target "B", it returns 1. It returns -1 when nothing matches or when
     * the list changes during the scan. A null target matches the first controller whose
     * shopVariantId is null.
     */
    fun getArticleIndex(targetShopVariantId: String?): Int {
        val articlesSource = if (isRankedPromotions()) promotionItems else searchItems
        try {
            return articlesSource.indexOfFirst { it.article.shopVariantId == targetShopVariantId }
        } catch (ex: ConcurrentModificationException) {
            logErrorByName(ex, "SearchViewModel", "getArticleIndex(), indexOfFirst()")
        }
        return -1
    }

    /**
     * Picks the list of the active source, adjusts first and last through the errors2 index
     * helpers before slicing, and returns the underlying articles, not the controllers.
     */
    fun getVisibleArticles(first: Int, last: Int): List<WebshopArticle> {
        val articlesSource = if (isRankedPromotions()) promotionItems else searchItems
        val sanitizedFirst = articlesSource.clampIndex(first)
        return articlesSource.safeSubList(fromIndex = sanitizedFirst, toIndex = articlesSource.nextIndex(last))
            .map { it.article }
    }

    /**
     * Appear and disappear share getSearchScreenName, so each pair is logged under the same screen
     * name.
     */
    private fun onViewAppear(isCameraPermission: Boolean = false) {
        val screenName = getSearchScreenName(isCameraPermission)
        trackingClient.logViewAppearEventWithName(screenName)
    }

    private fun onViewDisappear(isCameraPermission: Boolean = false) {
        val screenName = getSearchScreenName(isCameraPermission)
        trackingClient.logViewDisappearEventWithName(screenName)
    }

    /**
     * The camera flag wins over the source. A promotions-source search showing the camera prompt
     * is logged as "search-cameraPermission", not as a promotions screen.
     */
    private fun getSearchScreenName(isCameraPermission: Boolean): String {
        return if (isCameraPermission) {
            "search-cameraPermission"
        } else if (isPromotionsSource()) {
            "promotions-search"
        } else {
            "search"
        }
    }

    fun onCameraPermissionShown() {
        onViewAppear(true)
    }

    fun onCameraPermissionHidden() {
        onViewDisappear(true)
    }

    fun onCameraPermissionAllowed() {
        trackingClient.logViewActionEventWithName("search-cameraPermission-allow")
    }

    fun onCameraPermissionCancelled() {
        trackingClient.logViewActionEventWithName("metroCardScanner-cameraPermission-cancel-denied")
    }

    /**
     * hidden == true logs a disappear event; false logs an appear event.
     */
    fun onSearchVisibilityChanged(hidden: Boolean) {
        if (hidden) onViewDisappear() else onViewAppear()
    }

    fun onCameraPermissionSystemAllowed() {
        trackingClient.logViewActionEventWithName("search-cameraPermission-system-allow")
    }

    fun onCameraPermissionSystemDenied() {
        trackingClient.logViewActionEventWithName("search-cameraPermission-system-deny")
    }

    fun onCameraPermissionSettings() {
        trackingClient.logViewActionEventWithName("search-cameraPermission-settings")
    }

    /**
     * Acts only for the ranked-promotions source; onRefreshLoadStates is the mirror for every
     * other source. Each pager's states are processed only while it is the active one.
     */
    fun onLoadStatesChanged(state: CombinedLoadStates) {
        if (!isRankedPromotions()) {
            return
        }
        launch {
            processLoadStates(state)
        }
    }

    /**
     * The append state is published before anything else, whatever the branch. Refreshing is
     * judged from source.refresh, while errors combine the mediated refresh with any source error.
     * For example, a source refresh Loading with no errors gives a partial state. Refresh
     * NotLoading with append Error(PageError) gives an error state. All NotLoading with no errors
     * gives an availability state. Refreshing together with an error changes nothing.
     */
    private suspend fun processLoadStates(state: CombinedLoadStates) {
        appendLoadState.value = state.source.append
        val refresh = state.refresh
        val sourceLoadStates = state.source

        val isRefreshing = isSourceRefreshing(sourceLoadStates)
        val refreshError = refresh is LoadState.Error
        val sourceError = hasSourceError(sourceLoadStates)

        // Both operands are already computed, so the non-short-circuit or has no side effects to
        // skip.
        val hasError = refreshError or sourceError

        if (isRefreshing && !hasError) {
            logRefreshAutoView()
            setSearchState(
                BrowseAssortmentState.SearchPartialState(
                    isCategorySearchAvailable = isCategoryFilterAvailable(),
                    isPromotionsAvailable = isPromotionFilterAvailable(),
                    isSearchAvailable = userTypeMatcher.isSearchAvailable(),
                    isStoreSelectable = countryManager.loadSearchConfig()?.storeSelector != null,
                    filtersLabel = getSearchLabel(),
                    promotionsAvailable = isSearchPromotion() || isRankedPromotions()
                )
            )
        } else if (hasError && !isRefreshing) {
            // A source error is preferred over the combined refresh error, and extractLoadError
            // itself prefers refresh, then append, then prepend. Since hasError is true here, the
            // bare Throwable fallback matches neither case below.
            val error = when {
                sourceError -> extractLoadError(sourceLoadStates)
                refreshError -> (refresh as LoadState.Error).error
                else -> Throwable()
            }

            // Only PagingError.PageError and PagingError.EmptyResult change the state. Any other
            // throwable leaves the current state in place.
            when (error) {
                is PagingError.PageError -> {
                    // The tracking name depends on the source and on whether the cause is a
                    // network exception.
                    logSearchError(error.cause)
                    // cardScanning is true only when a selected card barcode has a pending
                    // block-status notice.
                    setSearchState(
                        BrowseAssortmentState.SearchErrorState(
                            error = error.cause,
                            retryable = error.retryable,
                            cardScanning = checkSelectedCardBarcode(),
                            isCategorySearchAvailable = isCategoryFilterAvailable(),
                            isPromotionsAvailable = isPromotionFilterAvailable(),
                            isSearchAvailable = userTypeMatcher.isSearchAvailable(),
                            isStoreSelectable = countryManager.loadSearchConfig()?.storeSelector != null,
                            filtersLabel = getSearchLabel(),
                            promotionsAvailable = isSearchPromotion() || isRankedPromotions()
                    ))
                }
                is PagingError.EmptyResult -> setSearchState(
                    BrowseAssortmentState.SearchTermState(
                        term = getSearchQuery(),
                        isCategorySearchAvailable = isCategoryFilterAvailable(),
                        isPromotionsAvailable = isPromotionFilterAvailable(),
                        isSearchAvailable = userTypeMatcher.isSearchAvailable(),
                        isStoreSelectable = countryManager.loadSearchConfig()?.storeSelector != null,
                        filtersLabel = getSearchLabel(),
                        promotionsAvailable = isSearchPromotion() || isRankedPromotions(),
                )
                )
                else -> Unit
            }
        } else if (!isRefreshing) {
            // The success event is logged only for the promotions source; the state update below
            // happens for every source.
            logRequestSuccessEvent()
            setSearchState(loadSearchState(isAutoSearch = false))
        }
    }

    /**
     * The flag is set before the coroutine is launched, so isSearchStarted returns true
     * immediately. The sequence then matches the logout handler: partial state, resolve,
     * confirmation, then auto-search availability.
     */
    fun onSearchStarted() {
        loadStarted = true
        launch {
            setSearchState(
                BrowseAssortmentState.SearchPartialState(
                    isCategorySearchAvailable = isCategoryFilterAvailable(),
                    isPromotionsAvailable = isPromotionFilterAvailable(),
                    isSearchAvailable = userTypeMatcher.isSearchAvailable(),
                    isStoreSelectable = countryManager.loadSearchConfig()?.storeSelector != null,
                    filtersLabel = getSearchLabel(),
                    promotionsAvailable = isSearchPromotion() || isRankedPromotions()
                ))

            when (val newState = resolveSearchStateAsync()) {
                is BrowseAssortmentState.SearchConfirmationState -> {
                    setSearchState(newState)
                    setSearchState(loadSearchState(isAutoSearch = true))
                }
                is BrowseAssortmentState.SearchNotAvailable -> setSearchState(newState)
                else -> Unit
            }
        }
    }

    fun isSearchStarted(): Boolean {
        return loadStarted
    }

    fun onRefreshLoadStates(state: CombinedLoadStates) {
        if (isRankedPromotions()) {
            return
        }
        launch {
            processLoadStates(state)
        }
    }

    /**
     * The category is applied only if filters exist. The state reload still calls loadSearchState,
     * which needs searchParams.
     */
    fun onCategorySelected(category: FilterOptions) {
        searchParams?.setCategory(category)
        launch {
            setSearchState(loadSearchState(isAutoSearch = true))
        }
    }

    fun initSearch(browseAssortment: BrowseAssortment) {
        launch {
            when (val newState = resolveSearchStateAsync()) {
                is BrowseAssortmentState.SearchConfirmationState -> {
                    setSearchState(newState)
                    setSearchState(loadSearchState(isAutoSearch = false))
                }
                is BrowseAssortmentState.SearchNotAvailable -> setSearchState(newState)
                else -> Unit
            }
            // The source passed here feeds only the second tracking event. The first one reads
            // searchParams.source.
            sendFeatureOpenEvent(browseAssortment.trackingSource)
        }
        // getCurrentFeature on the next line reads searchParams, so this assignment must come
        // before it.
        searchParams = SearchFilters(browseAssortment.trackingSource, browseAssortment.showRankedPromotions, filterManager)
        startAssortmentSession(getCurrentFeature())
        onViewAppear()
    }

    /**
     * Clears the webshop search cache and the ranked promotions before reloading the state, so the
     * next page loads cannot reuse earlier results. restartSearch does the same and also restarts
     * the tracking session.
     */
    fun refreshFilters() {
        launch {
            clearWebshopCache.clearAll()
            clearRankedPromotions()
            setSearchState(loadSearchState(isAutoSearch = true))
        }
    }

    /**
     * Recomputes the state without clearing any cache.
     */
    fun refreshSearchState() {
        launch {
            setSearchState(loadSearchState(isAutoSearch = true))
        }
    }

    fun onSearchRefreshed() {
        onArticleListShown()
        onViewAppear()
    }

    /**
     * Stops the session for the feature that the current filters select. A filter change before
     * closing therefore stops that feature's session.
     */
    fun onSearchClosed() {
        onViewDisappear()
        logCloseFeature()
        stopAssortmentSession(getCurrentFeature())
    }

    fun onNoResultsShown() {
        trackingClient.logViewActionEventWithName("search-list-empty-noResults")
    }

    fun onBarcodeScannerOpened() {
        trackingClient.logViewActionEventWithName("search-barcodeScanner")
    }

    /**
     * The event name follows the tracking source, not the ranked-promotions flag.
     */
    fun onListScrolled() {
        trackingClient.logViewActionEventWithName(
            if (isPromotionsSource()) "promotions-search-scroll" else "search-list-scroll"
        )
    }

    fun onStoreSelectorOpened() {
        trackingClient.logViewActionEventWithName("search-storeSelector")
    }

    fun onSearchHidden() {
        onViewDisappear()
    }

    fun onQueryFieldActivated() {
        trackingClient.logViewActionEventWithName("search-queryField-activate")
    }

    /**
     * Only updates the filter query; no state is published until a submit, a suggestion or a
     * manual search.
     */
    fun onSearchQueryChanged(query: CharSequence?) {
        searchParams?.setQuery(query?.toString())
    }

    /**
     * The flag is set first, so the feature notified and the state computed below both reflect the
     * new value.
     */
    fun onPromotionsFilterChanged(enabled: Boolean) {
        searchParams?.setPromotionEnabled(enabled)

        if (enabled) {
            trackingClient.logViewActionEventWithName("search-filter-promotions-on")
        } else {
            trackingClient.logViewActionEventWithName("search-filter-promotions-off")
        }
        notifyFeatureOpened(getCurrentFeature())
        launch {
            setSearchState(loadSearchState(isAutoSearch = true))
        }
    }

    fun onCategoryFilterSelected() {
        trackingClient.logViewActionEventWithName("search-filter-category")
    }

    /**
     * The chosen hint becomes the query and is saved again as a hint, which the hint manager may
     * use to keep it among recent entries.
     */
    fun onSearchSuggestionSelected(hintItem: String, isSuggestion: Boolean) {
        val action = if (isSuggestion) "suggestions-item" else "recent-item"
        trackingClient.logViewActionEventWithName("search-searchSuggestions-$action")
        launch {
            trackingClient.logViewActionEventWithName("search-doSearch-manual")
            searchParams?.setQuery(hintItem)
            searchHintManager.saveSearchHint(hintItem)
            setSearchState(loadSearchState(isAutoSearch = true))
        }
    }

    /**
     * The query is applied synchronously, while saving the hint and reloading the state run in the
     * coroutine. A null query clears the filter query and saves no hint.
     */
    fun onSearchSubmitted(query: String?) {
        trackingClient.logViewActionEventWithName("search-doSearch-manual")
        searchParams?.setQuery(query)
        launch {
            query?.let { searchHintManager.saveSearchHint(it) }
            setSearchState(loadSearchState(isAutoSearch = true))
        }
    }

    /**
     * A non-null error state first logs the matching retry event; the rest is the same as
     * onSearchSubmitted.
     */
    fun onManualSearch(errorState: EmptyState.State2?, query: String?) {
        errorState?.let { onEmptyStateRetry(it) }
        trackingClient.logViewActionEventWithName("search-doSearch-manual")
        searchParams?.setQuery(query)
        launch {
            query?.let { searchHintManager.saveSearchHint(it) }
            setSearchState(loadSearchState(isAutoSearch = true))
        }
    }

    /**
     * Maps each of the three empty-state kinds to its own retry event name.
     */
    fun onEmptyStateRetry(errorState: EmptyState.State2) {
        when (errorState) {
            EmptyState.State2.NO_CONNECTION ->
                trackingClient.logViewActionEventWithName("search-list-empty-noInternet-retry")
            EmptyState.State2.ERROR ->
                trackingClient.logViewActionEventWithName("search-list-empty-unknown-retry")
            EmptyState.State2.EMPTY ->
                trackingClient.logViewActionEventWithName("search-list-empty-noResults-retry")
        }
    }

    /**
     * The position is recorded twice: as the interaction index in the session tracker and as the
     * "index" event parameter.
     */
    fun onArticleSelected(article: WebshopArticle, position: Int) {
        onArticleInteracted(ArticleInteraction.OpenDetails(), article, position)
        trackingClient.logViewActionEventWithName(
            if (isPromotionsSource()) "promotions-search-item-select" else "search-list-item-select"
        )
        trackingClient.logEvent(
            if (isPromotionsSource()) "Promotions.Search.Item.Select" else "Search.List.Item.Select",
            EventParams("index", position)
        )
    }

    /**
     * An out-of-range position throws inside the try and is only logged. A controller without a
     * bundle returns without tracking anything.
     */
    fun onBundleAddToShoppingList(position: Int) {
        try {
            val articlesSource = if (isRankedPromotions()) promotionItems else searchItems
            val bundle = articlesSource[position].bundle ?: return
            onBundleArticleInteracted(ArticleInteraction.AddToMShopShoppingLists(), bundle, position, getCurrentFeature())
        } catch (ex: Exception) {
            logErrorByName(ex, "SearchViewModel", "Error in onArticleAddedToShoppingList()")
        }
    }

    /**
     * Restarting the session happens synchronously; the cache clearing and state reload follow in
     * the coroutine.
     */
    fun restartSearch() {
        notifyFeatureOpened(getCurrentFeature())

        launch {
            clearWebshopCache.clearAll()
            clearRankedPromotions()
            setSearchState(loadSearchState(isAutoSearch = true))
        }
    }

    /**
     * Any failure from getSelectedCustomer is rethrown inside this launched coroutine.
     */
    fun markBlockStatusShown() {
        launch {
            validateCustomerBarcode()
        }
    }

    /**
     * Only a successful update is emitted to pagingTrigger; failures are already logged by
     * updateBundleInList.
     */
    private fun onBundleUpdatedInList(action: PersonalListsAction.BundleUpdatedInList) {
        launch {
            updateBundleInList(action).onSuccess { pagingTrigger.emit(it) }
        }
    }

    /**
     * Finds the controller at the action's position in the active list and recomputes its list
     * membership from the action's article and bundle ids. It then changes the controller's
     * companion in place. An out-of-range position becomes a failed Result rather than an
     * exception.
     */
    private suspend fun updateBundleInList(
        action: PersonalListsAction.BundleUpdatedInList
    ): Result<Pair<Int, WebshopArticleController>> {
        return try {
            val position = action.position
            val articlesSource = if (isRankedPromotions()) promotionItems else searchItems
            val controller = articlesSource[position]
            val listState = controller.controllerCompanion
            val isInList = isBundleInPersonalList.isBundleInAnyList(action.articleId, action.bundleId)
            listState.isInPersonalList = isInList
            Result.success(Pair(position, controller))
        } catch (ex: Exception) {
            logErrorByName(ex, "SearchViewModel", "Error in onArticleAddedToShoppingList()")
            Result.failure(ex)
        }
    }

    /**
     * Picks the availability variant from the filters in order. Ranked with promotions enabled
     * gives Hidden, ranked alone gives Pending, search promotion gives Enabled, and anything else
     * gives Pending. All variants carry the same flags and label, computed once above.
     */
    internal suspend fun loadSearchState(isAutoSearch: Boolean): BrowseAssortmentState {
        // Fails fast when initSearch has not yet set the filters.
        val filters = searchParams ?: throw IllegalStateException()
        val currentCategoryAvailable = isCategoryFilterAvailable()
        val currentPromotionsAvailable = isPromotionFilterAvailable()
        val userTypeSearch = userTypeMatcher.isSearchAvailable()
        val isStoreSelectable = countryManager.loadSearchConfig()?.storeSelector != null
        val filtersLabel = SearchFilterUtils.getFiltersLabel(filters)

        return when {
            SearchFilterUtils.isRankedPromotion(filters) && filters.isPromotionEnabled() -> {
                BrowseAssortmentState.SearchAvailabilityState.HiddenSearchAvailability(
                    autoSearch = isAutoSearch,
                    isCategorySearchAvailable = currentCategoryAvailable,
                    isPromotionsAvailable = currentPromotionsAvailable,
                    isSearchAvailable = userTypeSearch,
                    isStoreSelectable = isStoreSelectable,
                    filtersLabel = filtersLabel
                )
            }
            SearchFilterUtils.isRankedPromotion(filters) -> {
                BrowseAssortmentState.SearchAvailabilityState.PendingSearchAvailability(
                    autoSearch = isAutoSearch,
                    isCategorySearchAvailable = currentCategoryAvailable,
                    isPromotionsAvailable = currentPromotionsAvailable,
                    isSearchAvailable = userTypeSearch,
                    isStoreSelectable = isStoreSelectable,
                    filtersLabel = filtersLabel
                )
            }
            SearchFilterUtils.isSearchPromotion(filters) -> {
                BrowseAssortmentState.SearchAvailabilityState.EnabledSearchAvailability(
                    autoSearch = isAutoSearch,
                    isCategorySearchAvailable = currentCategoryAvailable,
                    isPromotionsAvailable = currentPromotionsAvailable,
                    isSearchAvailable = userTypeSearch,
                    isStoreSelectable = isStoreSelectable,
                    filtersLabel = filtersLabel
                )
            }
            else -> {
                BrowseAssortmentState.SearchAvailabilityState.PendingSearchAvailability(
                    autoSearch = isAutoSearch,
                    isCategorySearchAvailable = currentCategoryAvailable,
                    isPromotionsAvailable = currentPromotionsAvailable,
                    isSearchAvailable = userTypeSearch,
                    isStoreSelectable = isStoreSelectable,
                    filtersLabel = filtersLabel
                )
            }
        }
    }

    /**
     * A missing search config or filter list gives false.
     */
    private suspend fun isPromotionFilterAvailable(): Boolean {
        return countryManager.loadSearchConfig()
            ?.availableFilters()
            ?.any { it == CategoryType.PROMOTION } ?: false
    }

    /**
     * Same rule as isPromotionFilterAvailable: no config or filter list means the category filter
     * is unavailable.
     */
    private suspend fun isCategoryFilterAvailable(): Boolean {
        return countryManager.loadSearchConfig()
            ?.availableFilters()
            ?.any { it == CategoryType.CATEGORIES} == true
    }

    /**
     * Marks the selected card's barcode as shown. A customer without a selected card marks
     * nothing, and a failed customer lookup is rethrown by getOrThrow.
     */
    private suspend fun validateCustomerBarcode() {
        getSelectedCustomer()
            .onSuccess { userManager ->
                userManager.selectedCard?.let {
                    mshopBlockStatusManager.markShown(it.barcodeNumber)
                }
            }
            .getOrThrow()
    }

    /**
     * Reads the current filters each time the pager asks for a new source, so filter changes take
     * effect only after the paging data is refreshed.
     */
    private fun createAssortmentPagingSource(): PagingSource<Int, WebshopArticle> {
        val terms = SearchFilterUtils.getQuery(searchParams)
        val category = SearchFilterUtils.getCategory(searchParams)
        val activeFlags = SearchFilterUtils.getActiveFlags(searchParams)
        val searchPagingSource = ArticleSearchFactory.createSearchPagingSource(
            searchTerm = terms,
            categoryId = category,
            searchFilters = activeFlags,
            countryManager = countryManager,
            getArticlesFromCache = getArticlesFromCache,
            searchAssortment = searchAssortment,
            getSelectedStore = getSelectedStore,
            getSelectedCustomer = getSelectedCustomer,
            sendDataDogEvent = sendDataDogEvent,
            filterManager = filterManager,
            mshopBlockStatusManager = mshopBlockStatusManager,
        )
        // Cleared when the new source is built, so controllers from the previous source cannot
        // shift positions in the new one.
        searchItems.clear()
        return searchPagingSource
    }

    private fun createPromotionPagingSource(): PagingSource<Int, WebshopArticle> {
        val promotionPagingSource = RankedPromotionsPagingSourceFactory.create(
            rankedPromotionsRepository = rankedPromotionsRepository,
            searchAssortment = searchAssortment,
            getArticlesFromCache = getArticlesFromCache,
            getCustomerAccessToken = getCustomerAccessToken,
            getAlexRealmClientToken = getAlexRealmClientToken,
            getSelectedCustomer = getSelectedCustomer,
            countryManager = countryManager,
            filterManager = filterManager,
            getSelectedStore = getSelectedStore
        )
        // Same reset as for searchItems, applied to the promotions list.
        promotionItems.clear()
        return promotionPagingSource
    }

    /**
     * Returns SearchNotAvailable when search is not offered to this customer type. Otherwise it
     * returns a confirmation whose customerStore pair says whether a customer is selected, plus
     * the store when one is selectable and found. For example, no customer gives (false, null),
     * and a customer with a non-selectable store gives (true, null).
     */
    private suspend fun resolveSearchStateAsync(): BrowseAssortmentState {
        if (!userTypeMatcher.searchAvailableFor()) {
            return BrowseAssortmentState.SearchNotAvailable
        }

        val customerStore = if (userManagerCompanion.hasSelectedCustomer()) {
            val storeSelectable = countryManager.loadCataloguesConfig()
            // The store lookup runs only when the catalogue config allows store selection.
            val validStore = if (storeManager.isSelectable(storeSelectable)) findSelectedStore() else null
            Pair<Boolean, MetroStore?>(true, validStore)
        } else {
            Pair<Boolean, MetroStore?>(false, null)
        }
        val categoryAvailable = isCategoryFilterAvailable()
        val promotionsAvailable = isPromotionFilterAvailable()
        val userTypeSearch = userTypeMatcher.isSearchAvailable()
        val isStoreSelectable = countryManager.loadSearchConfig()?.storeSelector != null
        val filtersLabel = getSearchLabel()

        return BrowseAssortmentState.SearchConfirmationState(
            isCategorySearchAvailable = categoryAvailable,
            isPromotionsAvailable = promotionsAvailable,
            isSearchAvailable = userTypeSearch,
            isStoreSelectable = isStoreSelectable,
            filtersLabel = filtersLabel,
            customerStore = customerStore
        )
    }

    /**
     * Returns false when there is no customer, no selected card or no barcode. Otherwise it asks
     * the block-status repository whether a notice is pending.
     */
    private suspend fun checkSelectedCardBarcode(): Boolean {
        val storedBarcode = getSelectedCustomer().getOrNull()
            ?.selectedCard
            ?.barcodeNumber ?: return false

        return mshopBlockStatusManager.isPendingShow(storedBarcode)
    }

    /**
     * Returns null when the selected store's id is not among the stores the store manager lists.
     */
    private suspend fun findSelectedStore(): MetroStore? {
        val id = getSelectedStore().id
        return storeManager.getStores()
            .firstOrNull { it.id == id }
    }

    private fun isResolvedState(state: BrowseAssortmentState): Boolean {
        return state is BrowseAssortmentState.SearchConfirmationState ||
            state is BrowseAssortmentState.SearchNotAvailable
    }

    /**
     * Assigning the observable property pushes the state into searchState; this is the single
     * write path used by every caller.
     */
    internal fun setSearchState(newState: BrowseAssortmentState) {
        assortmentState = newState
    }

    /**
     * A promotions-source search reports both PromotedArticles and AssortmentSearch combined, and
     * any other source reports AssortmentSearch alone.
     */
    fun getSearchFeatureSource(): FirebaseSource {
        return if (isPromotionsSource()) FirebaseSource.PromotedArticles.plus(FirebaseSource.AssortmentSearch)
        else FirebaseSource.AssortmentSearch
    }

    fun isRankedPromotions(): Boolean {
        return SearchFilterUtils.isRankedPromotion(searchParams)
    }

    fun isSearchPromotion(): Boolean {
        return SearchFilterUtils.isSearchPromotion(searchParams)
    }

    private fun getSearchLabel(): String? {
        return SearchFilterUtils.getFiltersLabel(searchParams)
    }

    private fun getSearchQuery(): String? {
        return SearchFilterUtils.getQuery(searchParams)
    }

    override fun onArticleInteracted(
        interaction: ArticleInteraction,
        webshopArticle: WebshopArticle,
        index: Int,
        feature: SessionFeature?
    ) {
        sessionTracker.onArticleInteracted(interaction, webshopArticle, index, feature)
    }

    override fun onBundleArticleInteracted(
        interaction: ArticleInteraction,
        bundle: CompanionBundle,
        index: Int?,
        feature: SessionFeature?
    ) {
        sessionTracker.onBundleArticleInteracted(interaction, bundle, index, feature)
    }

    override fun onArticleListShown(
        itemFeature: SessionFeature?,
        feature: SessionFeature?
    ) {
        // The itemFeature argument is not forwarded; the feature from the current filters is sent
        // in its place.
        sessionTracker.onArticleListShown(getCurrentFeature(), feature)
    }

    override fun onArticlesChanged(
        itemId: String?,
        feature: SessionFeature?
    ) {
        sessionTracker.onArticlesChanged(itemId, feature)
    }

    override fun stopAssortmentSession(feature: SessionFeature?) {
        sessionTracker.stopAssortmentSession(feature)
    }

    /**
     * Ranked promotions take precedence over search promotion. For example, filters matching both
     * give RANKED_PROMOTIONS.
     */
    fun getCurrentFeature(): SessionFeature {
        return when {
            isRankedPromotions() -> SessionFeature.RANKED_PROMOTIONS
            isSearchPromotion() -> SessionFeature.SEARCH_PROMOTION
            else -> SessionFeature.ASSORTMENT_SEARCH
        }
    }

    fun notifyFeatureOpened(sessionFeature: SessionFeature) {
        sessionTracker.restartSession(sessionFeature)
    }

    fun startAssortmentSession(sessionFeature: SessionFeature) {
        sessionTracker.startSession(sessionFeature)
    }

    /**
     * Sends two events. Feature.Open takes its source from searchParams, falling back to Unknown
     * when there are none. The feature event takes its source from the argument and includes the
     * selected customer when one is found.
     */
    private suspend fun sendFeatureOpenEvent(sourceName: FirebaseSource) {
        val feature = EventParams("name", "search")
        val source = EventParams(
            "source",
            searchParams?.source?.trackingName ?: FirebaseSource.Unknown.trackingName
        )
        trackingClient.logEvent("Feature.Open", feature, source)

        val selectedCustomer = getSelectedCustomer().getOrNull()
        val params = Bundle().apply {
            putString("source", sourceName.trackingName)
        }
        trackingClient.logFeatureEvent(
            selectedCustomer,
            "assortmentSearch",
            "assortmentSearch",
            "assortmentSearch_feature",
            params
        )
    }

    /**
     * The promotions source takes precedence. For other sources, a network exception gives the
     * no-internet event, and any other or null error gives the unknown event.
     */
    private fun logSearchError(error: Throwable?) {
        val scanner = when {
            isPromotionsSource() -> "promotions-search-request-error"
            error is ApiException.NetworkException -> "search-list-empty-noInternet"
            else -> "search-list-empty-unknown"
        }
        trackingClient.logViewActionEventWithName(scanner)
    }

    private fun logCloseFeature() {
        val event = EventParams("name", "search")
        trackingClient.logEvent("Feature.Close", event)
    }

    private fun logRefreshAutoView() {
        trackingClient.logViewActionEventWithName(
            if (isPromotionsSource()) "promotions-search-refresh-auto" else "search-doSearch-auto"
        )
    }

    private fun logRequestSuccessEvent() {
        if (isPromotionsSource()) {
            trackingClient.logViewActionEventWithName("promotions-search-request-success")
        }
    }

    private fun isSourceRefreshing(loadStates: LoadStates): Boolean {
        return loadStates.refresh is LoadState.Loading
    }

    /**
     * Any of the three source states being an error counts.
     */
    private fun hasSourceError(loadStates: LoadStates): Boolean {
        return loadStates.append is LoadState.Error || loadStates.prepend is LoadState.Error ||
            loadStates.refresh is LoadState.Error
    }

    /**
     * Refresh errors come first, then append, then prepend. The bare Throwable is returned only
     * when none is an error.
     */
    private fun extractLoadError(loadStates: LoadStates): Throwable {
        val refreshError = loadStates.refresh as? LoadState.Error
        val appendError = loadStates.append as? LoadState.Error
        val prependError = loadStates.prepend as? LoadState.Error

        return when {
            refreshError != null -> refreshError.error
            appendError != null -> appendError.error
            prependError != null -> prependError.error
            else -> Throwable()
        }
    }

    /**
     * Returns false while searchParams is null.
     */
    fun isPromotionsSource(): Boolean {
        return searchParams?.source == FirebaseSource.Promotions
    }

}
