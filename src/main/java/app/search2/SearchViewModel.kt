/*
 * Drives the search screen: a Pager of recommended-article pages is wrapped into price
 * controllers, and Paging load states, logout events and user actions are turned into SearchState
 * values. Every state change goes through assortmentState, whose observer forwards only selected
 * old-to-new transitions to assortmentStateFlow, so the screen sees a filtered sequence rather
 * than every assignment. The articles list is the shared index space: pagingDataFlow appends to
 * it, each new paging source clears it, and bundle updates, index lookups, range reads and
 * tracking calls read it by position. Tracking and session calls are passed on to the tracking
 * client and the session tracker object.
 */
package app.search2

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
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.article.price.ArticlePriceViewModel
import app.article.price.WebshopArticleController
import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import app.blockstatus.MShopBlockStatusRepository
import app.cart.BasketManager
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.safeSubList
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.logging2.logErrorByName
import app.personallist3.ActionFlowProvider
import app.personallist3.BundleInAnyListContract
import app.personallist3.CheckUserTypeUseCase
import app.recommendations.LoadRecommendedArticlesPageUseCase
import app.recommendations.RecommendationsCacheCleaner
import app.search.create as createRecommendedArticlesPagingSource
import paging.PagingError
import app.search5.SearchState
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import java.util.ConcurrentModificationException
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel for the search screen that pages recommended articles and tracks the assortment session.
 */
class SearchViewModel(
    private val trackingSource: FirebaseParameters.FirebaseSource,
    private val countryManager: CountryRepository2,
    userManagerCompanion: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val trackingClient: TrackingClient,
    private val mshopBlockStatusManager: MShopBlockStatusRepository,
    private val getSelectedStore: GetSelectedStore,
    private val loadRecommendedArticlesPage: LoadRecommendedArticlesPageUseCase,
    private val clearAllRecommendedArticles: RecommendationsCacheCleaner,
    private val basketManager: BasketManager,
    private val isBundleInPersonalList: BundleInAnyListContract,
    private val isPersonalListAvailable: CheckUserTypeUseCase,
    subscribeToPersonalListActions: ActionFlowProvider
) : BaseViewModel(), AssortmentListener {

    /**
     * Held as a reference to the tracker object rather than an instance made here, so session
     * start, stop and interaction calls from this ViewModel act on state that lives outside it.
     */
    private val sessionTrackerManager = AssortmentSessionTracker
    /**
     * Carries the list position and the refreshed controller for rows whose personal-list flag
     * changed. With no replay, an update emitted while nothing collects refreshFlow is dropped;
     * the one extra buffer slot lets a single update wait for a slow collector before emit
     * suspends.
     */
    private val refreshEvents = MutableSharedFlow<Pair<Int, ArticlePriceViewModel>>(
        extraBufferCapacity = 1
    )

    // Only the state transitions the screen reacts to are forwarded to the state flow.
    private var assortmentState: SearchState by Delegates.observable<SearchState>(
        SearchState.SearchPartialState(false, false, false, false, null, false)
    ) { _, oldValue, newValue ->
        when {
            // Forwarded transitions are: partial to a terminal state; a terminal state to
            // availability or term; availability to availability, partial, error or term; partial
            // to availability, error or term; and error or term to availability. Any other pair,
            // such as partial to partial, a terminal state to partial, or error to error, only
            // updates the field. For example, if the field holds a confirmation when a logout
            // arrives, the partial assignment is not forwarded, but the confirmation assigned
            // right after it is.
            oldValue is SearchState.SearchPartialState && newValue.isTerminalState() -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue.isTerminalState() && newValue is SearchState.SearchAvailabilityState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue.isTerminalState() && newValue is SearchState.SearchTermState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue is SearchState.SearchAvailabilityState &&
                    newValue is SearchState.SearchAvailabilityState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue is SearchState.SearchAvailabilityState &&
                    newValue is SearchState.SearchPartialState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue is SearchState.SearchAvailabilityState &&
                    newValue is SearchState.SearchErrorState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue is SearchState.SearchAvailabilityState &&
                    newValue is SearchState.SearchTermState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue is SearchState.SearchPartialState && newValue is SearchState.SearchAvailabilityState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue is SearchState.SearchPartialState && newValue is SearchState.SearchErrorState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue is SearchState.SearchPartialState && newValue is SearchState.SearchTermState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue is SearchState.SearchErrorState && newValue is SearchState.SearchAvailabilityState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }

            oldValue is SearchState.SearchTermState && newValue is SearchState.SearchAvailabilityState -> {
                assortmentStateFlowSource.tryEmit(newValue)
            }
        }
    }

    /**
     * Seeded with the delegate's initial partial state, so collectors see that value before any
     * forwarded transition. Because this is a StateFlow, tryEmit never fails, and a value equal to
     * the current one is not delivered again.
     */
    private val assortmentStateFlowSource = MutableStateFlow(assortmentState)

    /**
     * Mirrors the source append state on every load-state change. It starts as not loading, with
     * the end of pagination not reached.
     */
    private val appendStateFlowSource = MutableStateFlow<LoadState>(LoadState.NotLoading(false))

    /**
     * Controllers in the order the paging transform produced them. handleBundleUpdated,
     * getArticleIndex, getArticlesInRange and addArticleToMShopList all index into these
     * positions. The list is cleared whenever a new paging source is made.
     */
    private val articles = ArrayList<WebshopArticleController>()
    /**
     * Pages start at key 1 with five items per page. PagingConfig's default initial load is three
     * pages, so the first load asks for fifteen items. cachedIn shares the transformed pages
     * within this scope, so a second collector reuses them instead of running the transform again.
     */
    val pagingDataFlow: Flow<PagingData<WebshopArticleController>> =
        Pager(
            config = PagingConfig(pageSize = 5),
            initialKey = 1,
            pagingSourceFactory = { createPagingSource() }
        ).flow
            .map { pagingData ->
                val store = getSelectedStore()
                // Store, filters, default price and basket availability are read once per
                // PagingData generation, that is, after each refresh. Every controller built from
                // that generation shares them.
                val searchFilters = AssortmentFilter.resultFor(countryManager, Feature.Search, store.isDepot)
                val price = countryManager.loadConfiguration().default.price
                val isBasketAvailable = userTypeMatcher.basketAvailableFor()
                pagingData.map { article ->
                    val isDepot = store.isDepot
                    // Unlike the values above, the personal-list availability check runs once per
                    // article.
                    val personalListAvailable = isPersonalListAvailable.checkUserType()
                    val controller = WebshopArticleController(
                        article,
                        ArticlePriceViewModel.ControllerCompanion(
                            false,
                            isDepot,
                            price,
                            searchFilters,
                            isBasketAvailable = isBasketAvailable,
                            isShoppingListAvailable = personalListAvailable
                        )
                    )
                    // Seeds each row's personal-list and basket flags when the row is created;
                    // later personal-list changes reach rows through handleBundleUpdated instead.
                    // A missing variant or bundle id is passed as an empty string, and with no
                    // current cart the basket flag is false.
                    controller.controllerCompanion.isInPersonalList = isBundleInPersonalList.isBundleInAnyList(
                        controller.article.shopVariantId ?: "",
                        controller.bundle?.shopBundleId ?: ""
                    )
                    controller.controllerCompanion.isInBasket =
                        basketManager.getCurrentCart()?.hasBundle(controller.bundle?.shopBundleId) ?: false
                    // Appending as items are transformed keeps articles in step with the paging
                    // list for the generation started by the matching createPagingSource.
                    articles.add(controller)
                    controller
                }
            }
            .cachedIn(this)

    /**
     * Called by the Pager for the first load and again after each invalidation or refresh.
     */
    private fun createPagingSource(): PagingSource<Int, WebshopArticle> {
        val source = createRecommendedArticlesPagingSource(
            loadRecommendedArticlesPage,
            countryManager,
            getSelectedStore
        )
        // Clearing here resets positions for the new generation, so index 0 again refers to the
        // first article the new source produces.
        articles.clear()
        return source
    }

    init {
        // Logout events are debounced by 500 ms, so a burst collapses into one reset. Each reset
        // first shows a partial state and then resolves availability. A confirmation is followed
        // at once by a pending availability state marked as caused by a customer change, while
        // not-available is kept as the final state.
        userManagerCompanion.logoutEventsFlow
            .debounce(500)
            .onEach {
                val storeSelectionPending = isStoreSelectionPending()
                val bundleLoadingPending = isBundleLoadingPending()
                val isSelectStoreOptionEnabled = countryManager.loadPersonalizedRecommendationsConfig()?.storeSelector != null
                assortmentState = SearchState.SearchPartialState(
                    storeSelectionPending,
                    bundleLoadingPending,
                    false,
                    isSelectStoreOptionEnabled,
                    null,
                    false
                )
                val state = fetchSearchState()
                if (state is SearchState.SearchConfirmationState) {
                    assortmentState = state
                    assortmentState = fetchPersonalizedState(triggeredByCustomerChange = true)
                } else if (state is SearchState.SearchNotAvailable) {
                    assortmentState = state
                }
            }.launchIn(this)

        // Only bundle updates in a personal list are handled; every other action is ignored here.
        subscribeToPersonalListActions()
            .onEach { action ->
                when (action) {
                    is PersonalListsAction.BundleUpdatedInList -> publishBundleUpdate(action)
                    else -> {}
                }
            }.launchIn(this)
    }

    /**
     * Confirmation and not-available count as terminal for the transition rules in the
     * assortmentState observer.
     */
    private fun SearchState.isTerminalState(): Boolean {
        return this is SearchState.SearchConfirmationState || this is SearchState.SearchNotAvailable
    }

    private fun isStoreSelectionPending(): Boolean {
        return false
    }

    private fun isBundleLoadingPending(): Boolean {
        return false
    }

    private fun logCloseFeature() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "search"))
    }

    /**
     * The customer may be null when the lookup fails, and the event is logged anyway; its bundle
     * carries the screen's tracking source name.
     */
    private suspend fun logPersonalizedRecommendations() {
        val customer = getSelectedCustomer().getOrNull()
        val bundle = Bundle().apply {
            putString("source", trackingSource.trackingName)
        }

        trackingClient.logFeatureEvent(
            customer,
            "personalizedRecommendations",
            "personalizedRecommendations",
            "personalizedRecommendations_feature",
            bundle
        )
    }

    private fun logDoSearchAuto() {
        trackingClient.logViewActionEventWithName("search-doSearch-auto")
    }

    private fun logScreenAppear() {
        trackingClient.logViewAppearEventWithName("search")
    }

    private fun logScreenDisappear() {
        trackingClient.logViewDisappearEventWithName("search")
    }

    /**
     * Marks the selected card's barcode as shown in the block status repository. A failed customer
     * lookup, or a customer without a selected card, leaves it untouched.
     */
    private suspend fun syncSelectedCardBarcode() {
        getSelectedCustomer().onSuccess { selectedCustomer ->
            val selectedCard = selectedCustomer.selectedCard
            if (selectedCard != null) {
                mshopBlockStatusManager.markShown(selectedCard.barcodeNumber)
            }
        }
    }

    /**
     * Turns Paging load states into screen states; here "refreshing" means the source refresh is
     * Loading. Refreshing without any error shows a partial state and logs an automatic search. An
     * error while not refreshing maps an EmptyResult to an empty term state and a PageError to an
     * error state. No error and not refreshing moves to pending availability. An error while
     * refreshing changes nothing. Example: refresh NotLoading with append Error(PageError) gives
     * an error state, while refresh Loading with no errors gives a partial state.
     */
    private suspend fun handleLoadStates(states: CombinedLoadStates) {
        // Updated before any branching, so the append footer follows every change, including the
        // early return on errors.
        appendStateFlowSource.value = states.source.append

        val refreshState = states.refresh
        val isRefreshing = isRefreshLoading(states.source)

        // The combined refresh state is checked as well as the source states, so a refresh error
        // reported only in the combined states still counts.
        val hasLoadError = refreshState is LoadState.Error || hasErrorState(states.source)

        if (!isRefreshing || hasLoadError) {
            if (hasLoadError && !isRefreshing) {

                // Source errors win over the combined refresh error, and extractLoadError picks
                // the first one in the order refresh, append, prepend.
                val throwable = when {
                    hasErrorState(states.source) -> extractLoadError(states.source)
                    refreshState is LoadState.Error -> refreshState.error
                    else -> Throwable()
                }

                // Only the two PagingError kinds change the state. Any other throwable returns
                // without an update, so the previous state stays on screen.
                when (throwable) {
                    is PagingError.EmptyResult -> {
                        val storeSelectionPending = isStoreSelectionPending()
                        val bundleLoadingPending = isBundleLoadingPending()
                        val isSelectStoreOptionEnabled = countryManager.loadPersonalizedRecommendationsConfig()?.storeSelector != null
                        assortmentState = SearchState.SearchTermState(
                            "",
                            storeSelectionPending,
                            bundleLoadingPending,
                            false,
                            isSelectStoreOptionEnabled,
                            null,
                            false
                        )
                    }

                    is PagingError.PageError -> {
                        logEmptyListEvent(throwable.cause)
                        val cause = throwable.cause
                        val retry = throwable.retryable
                        // The error state's blocked flag is the repository's answer for the
                        // selected card's barcode, and it is false when there is no customer or
                        // card.
                        val isBlocked = hasCardBarcode()
                        val storeSelectionPending = isStoreSelectionPending()
                        val bundleLoadingPending = isBundleLoadingPending()
                        val isSelectStoreOptionEnabled = countryManager.loadPersonalizedRecommendationsConfig()?.storeSelector != null
                        assortmentState = SearchState.SearchErrorState(
                            cause,
                            retry,
                            isBlocked,
                            storeSelectionPending,
                            bundleLoadingPending,
                            false,
                            isSelectStoreOptionEnabled,
                            null,
                            false
                        )
                    }

                    else -> {}
                }
                // Returning here keeps the success path below from overwriting the error or empty
                // state just set.
                return
            }

            // True only when there is no error and no refresh in progress. The outer branch is
            // also entered for an error during a refresh, and then this check skips any update.
            if (!isRefreshing) {
                assortmentState = fetchPersonalizedState(triggeredByCustomerChange = false)
            }
        } else {
            // Refreshing with no error: the screen stays partial while the first page loads.
            logDoSearchAuto()
            val storeSelectionPending = isStoreSelectionPending()
            val bundleLoadingPending = isBundleLoadingPending()
            val isSelectStoreOptionEnabled = countryManager.loadPersonalizedRecommendationsConfig()?.storeSelector != null
            assortmentState = SearchState.SearchPartialState(
                storeSelectionPending,
                bundleLoadingPending,
                false,
                isSelectStoreOptionEnabled,
                null,
                false
            )
        }
    }

    /**
     * Returns a plain Throwable when no state holds an error; handleLoadStates then finds no
     * PagingError and makes no change.
     */
    private fun extractLoadError(states: LoadStates): Throwable {
        val sources = listOf(states.refresh, states.append, states.prepend)
        return sources.firstNotNullOfOrNull { state ->
            when (state) {
                is LoadState.Error -> state.error
                else -> null
            }
        } ?: Throwable()
    }

    /**
     * False when the customer lookup fails or there is no selected card; otherwise the result is
     * whatever the repository reports for that barcode.
     */
    private suspend fun hasCardBarcode(): Boolean {
        val customer = getSelectedCustomer().getOrNull() ?: return false
        val barcode = customer.selectedCard?.barcodeNumber ?: return false
        return mshopBlockStatusManager.isBlocked(barcode)
    }

    private fun hasErrorState(states: LoadStates): Boolean {
        return states.append is LoadState.Error ||
                states.prepend is LoadState.Error ||
                states.refresh is LoadState.Error
    }

    private fun isRefreshLoading(states: LoadStates): Boolean = states.refresh is LoadState.Loading

    /**
     * Read-only views over the private flows, so only this ViewModel emits into them.
     */
    val refreshFlow: Flow<Pair<Int, ArticlePriceViewModel>> = refreshEvents
    val appendStateFlow: Flow<LoadState> = appendStateFlowSource
    val assortmentStateFlow: Flow<SearchState> = assortmentStateFlowSource

    /**
     * Runs in its own coroutine. A failed lookup emits nothing, so the row keeps its old flag.
     */
    private fun publishBundleUpdate(list: PersonalListsAction.BundleUpdatedInList) {
        launch {
            val result = handleBundleUpdated(list)
            result.onSuccess { update ->
                refreshEvents.emit(update)
            }
        }
    }

    /**
     * The action's position is used directly as an index into articles, so it must match the order
     * the paging transform built. An index outside the list throws, and the exception is caught,
     * logged and returned as a failure. Otherwise the controller's flag is re-read for the
     * action's article and bundle ids, and the same controller is returned with its position.
     */
    private suspend fun handleBundleUpdated(
        list: PersonalListsAction.BundleUpdatedInList
    ): Result<Pair<Int, ArticlePriceViewModel>> {
        return try {
            val position = list.position
            val changedItem: ArticlePriceViewModel = articles[position]
            changedItem.controllerCompanion.isInPersonalList = isBundleInPersonalList.isBundleInAnyList(list.articleId, list.bundleId)
            Result.success(position to changedItem)
        } catch (e: Exception) {
            logErrorByName(e, "SearchViewModel", "Error in onArticleAddedToShoppingList()")
            Result.failure(e)
        }
    }

    /**
     * A NetworkException cause is logged as no internet; every other cause, including null, is
     * logged as unknown.
     */
    private fun logEmptyListEvent(throwable: Throwable?) {
        if (throwable is ApiException.NetworkException) {
            trackingClient.logViewActionEventWithName("search-list-empty-noInternet")
        } else {
            trackingClient.logViewActionEventWithName("search-list-empty-unknown")
        }
    }

    /**
     * Returns not-available when the user type may not search. Otherwise it returns a confirmation
     * state carrying whether the store selector option is configured; its last argument is a pair
     * of false and null.
     */
    private suspend fun fetchSearchState(): SearchState {
        val isSearchAllowed = userTypeMatcher.searchAvailableFor()
        if (!isSearchAllowed) {
            return SearchState.SearchNotAvailable
        }

        val storeSelectionPending = isStoreSelectionPending()
        val bundleLoadingPending = isBundleLoadingPending()
        val isSelectStoreOptionEnabled = countryManager.loadPersonalizedRecommendationsConfig()?.storeSelector != null
        return SearchState.SearchConfirmationState(
            storeSelectionPending,
            bundleLoadingPending,
            false,
            isSelectStoreOptionEnabled,
            null,
            false to null
        )
    }

    /**
     * The flag tells the screen whether this pending state came from a customer change. It is true
     * after a logout, a search start or opening the store selector, and false after a successful
     * load or opening the feature.
     */
    private suspend fun fetchPersonalizedState(
        triggeredByCustomerChange: Boolean
    ): SearchState {
        val storeSelectionPending = isStoreSelectionPending()
        val bundleLoadingPending = isBundleLoadingPending()
        val isSelectStoreOptionEnabled = countryManager.loadPersonalizedRecommendationsConfig()?.storeSelector != null
        return SearchState.SearchAvailabilityState.PendingSearchAvailability(
            triggeredByCustomerChange,
            storeSelectionPending,
            bundleLoadingPending,
            false,
            isSelectStoreOptionEnabled,
            null
        )
    }

    /**
     * Calls startSession here, whereas setSessionFeatureAsync calls restartSession;
     * onStoreSelectorOpened uses the latter.
     */
    fun setSessionFeature(sessionFeature: SessionFeature) {
        sessionTrackerManager.startSession(sessionFeature)
    }

    fun setSessionFeatureAsync(sessionFeature: SessionFeature) {
        sessionTrackerManager.restartSession(sessionFeature)
    }

    override fun stopAssortmentSession(feature: SessionFeature?) {
        sessionTrackerManager.stopAssortmentSession(feature)
    }

    override fun onArticleInteracted(
        interaction: ArticleInteraction,
        webshopArticle: WebshopArticle,
        index: Int,
        feature: SessionFeature?
    ) {
        sessionTrackerManager.onArticleInteracted(interaction, webshopArticle, index, feature)
    }

    override fun onArticleListShown(
        previousFeature: SessionFeature?,
        feature: SessionFeature?
    ) {
        sessionTrackerManager.onArticleListShown(previousFeature, feature)
    }

    override fun onBundleArticleInteracted(
        interaction: ArticleInteraction,
        bundle: CompanionBundle,
        index: Int?,
        feature: SessionFeature?
    ) {
        sessionTrackerManager.onBundleArticleInteracted(interaction, bundle, index, feature)
    }

    override fun onArticlesChanged(url: String?, feature: SessionFeature?) {
        sessionTrackerManager.onArticlesChanged(url, feature)
    }

    /**
     * Returns -1 both when no article has the id and when the list changes during the search,
     * which is caught and logged. A null id matches articles whose variant id is null.
     */
    fun getArticleIndex(articleId: String?): Int {
        return try {
            articles.indexOfFirst { element ->
                element.article.shopVariantId == articleId
            }
        } catch (e: ConcurrentModificationException) {
            logErrorByName(e, "SearchViewModel", "getArticleIndex(), indexOfFirst()")
            -1
        }
    }

    /**
     * Both bounds go through the list helpers before slicing, and the controllers are then mapped
     * back to their plain articles.
     */
    fun getArticlesInRange(startIndex: Int, endIndex: Int): List<WebshopArticle> {
        val fromIndex = articles.clampIndex(startIndex)
        val toIndex = articles.nextIndex(endIndex)
        return articles.safeSubList(fromIndex, toIndex).map { it.article }
    }

    /**
     * Log AddToMShopShoppingLists interaction for an article at given index.
     */
    fun addArticleToMShopList(
        index: Int,
    ) {
        // index must be a valid position in articles; unlike in handleBundleUpdated, an
        // out-of-range index is not caught here.
        val article = articles[index].article
        onArticleInteracted(
            ArticleInteraction.AddToMShopShoppingLists(),
            article,
            index,
        )
    }

    fun updateMShopBlockStatus() {
        launch {
            syncSelectedCardBarcode()
        }
    }

    /**
     * Resolves availability in a coroutine the same way the logout handler does, but marks the
     * pending state as not caused by a customer change, and then logs the personalized
     * recommendations event. The session feature and the screen-appear event are set from the
     * calling thread without waiting for that coroutine.
     */
    fun onPersonalizedFeatureOpened() {
        launch {
            val state = fetchSearchState()
            if (state is SearchState.SearchConfirmationState) {
                assortmentState = state
                assortmentState = fetchPersonalizedState(triggeredByCustomerChange = false)
            } else if (state is SearchState.SearchNotAvailable) {
                assortmentState = state
            }
            logPersonalizedRecommendations()
        }
        setSessionFeature(SessionFeature.PERSONALIZES_RECOMMENDATIONS)
        logScreenAppear()
    }

    /**
     * Stops the session without naming a feature.
     */
    fun onSearchClosed() {
        logScreenDisappear()
        logCloseFeature()
        stopAssortmentSession()
    }

    fun onScrollStateChanged(isScrolling: Boolean) {
        if (isScrolling) {
            logScreenDisappear()
        } else {
            logScreenAppear()
        }
    }

    /**
     * Records the session interaction first, then two tracking events; the second carries the
     * position under the index key.
     */
    fun onArticleSelected(article: WebshopArticle, position: Int) {
        onArticleInteracted(
            interaction = ArticleInteraction.OpenDetails(),
            webshopArticle = article,
            index = position,
        )
        trackingClient.logViewActionEventWithName("search-list-item-select")
        trackingClient.logEvent("Search.List.Item.Select", EventParams("index", position))
    }

    fun onSearchResumed() {
        logScreenDisappear()
    }

    /**
     * The cache clear and the pending state run in one coroutine, so the state change never runs
     * ahead of the clear.
     */
    fun onSearchStarted() {
        launch {
            clearAllRecommendedArticles.clearForSelectedCustomer()
            assortmentState = fetchPersonalizedState(triggeredByCustomerChange = true)
        }
    }

    fun onEmptyResults() {
        trackingClient.logViewActionEventWithName("search-list-empty-noResults")
    }

    fun onListShown() {
        onArticleListShown()
        logScreenAppear()
    }

    fun onListScrolled() {
        trackingClient.logViewActionEventWithName("search-list-scroll")
    }

    /**
     * Each change is handled in its own coroutine, because handleLoadStates is a suspend function.
     */
    fun onLoadStatesChanged(state: CombinedLoadStates) {
        launch {
            handleLoadStates(state)
        }
    }

    /**
     * Restarts the session for personalized recommendations on the calling thread, then clears
     * cached recommendations and sets a pending state exactly as onSearchStarted does.
     */
    fun onStoreSelectorOpened() {
        setSessionFeatureAsync(SessionFeature.PERSONALIZES_RECOMMENDATIONS)
        launch {
            clearAllRecommendedArticles.clearForSelectedCustomer()
            assortmentState = fetchPersonalizedState(triggeredByCustomerChange = true)
        }
    }

    fun onStoreSelectorShown() {
        trackingClient.logViewActionEventWithName("search-storeSelector")
    }
}
