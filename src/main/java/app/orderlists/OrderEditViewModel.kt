/*
 * Loads the articles of one order list and publishes the outcome to a screen through flows, while
 * reporting view, search and session events to tracking. setSimpleOrderList must run first:
 * refresh and start read the stored list to choose a fetcher and a session kind. Without it, every
 * check reads as false, so refresh searches with a null list id and start opens an ORDER_LIST
 * session. refresh loads categories, resets the paging counters, picks a source by list kind and
 * hands a successful result to onSearchResult. onSearchResult updates items and emits on the
 * shared flows that the getters expose.
 */
package app.orderlists

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import app.categories.CustomerCategoriesLoader
import app.category.CategoryType
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.auth.LogoutReason
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.data.models.orderlist.OrderListItem
import com.pelratro.app.companion.data.models.orderlist.SimpleOrderList
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.webshop.models.OrderListSearch
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.store.GetSelectedStore
import app.eligibility2.GetSelectedCustomer
import app.datadog.DataDogEventSender
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.orFalse
import app.errors2.safeSubList
import app.webshop.filter.AssortmentFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.companion.orderlists.FeatureOrderListsFetcher
import app.companion.orderlists.FeatureOrderListsRefresher
import app.logging2.logErrorByName
import org.slf4j.LoggerFactory
import orderlists.OrderListsManager
import app.personallist3.ActionFlowProvider
import app.personallist3.BundleInAnyListContract
import app.searchhint.WebshopSearchSource
import app.orderlist.ui.CategoriesDataHolder
import app.customer.session.CustomerSessionManager
import app.stores.StoreManager
import app.companion.util.CustomerFeatureChecker

/**
 * The AssortmentListener calls (onArticleInteracted, onArticleListShown, stopAssortmentSession)
 * are delegated to AssortmentSessionTracker, the same instance that start() opens sessions on, so
 * every instance of this view model shares one tracker.
 */
class OrderEditViewModel(
    private val source: FirebaseParameters.FirebaseSource,
    private val countryManager: CountryRepository2,
    userManagerCompanion: CustomerSessionManager,
    private val storeManager: StoreManager,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val categoriesManager: CustomerCategoriesLoader,
    private val orderListsManager: OrderListsManager,
    private val trackingClient: TrackingClient,
    private val searchManager: WebshopSearchSource,
    private val getSelectedStore: GetSelectedStore,
    private val sendDataDogEventUseCase: DataDogEventSender,
    private val getCipListWithArticleData: FeatureOrderListsFetcher,
    private val getRecentlyBoughtListWithArticleData: FeatureOrderListsRefresher,
    private val isBundleInPersonalList: BundleInAnyListContract,
    private val getSelectedCustomer: GetSelectedCustomer,
    subscribeToPersonalListActions: ActionFlowProvider,
) : StateViewModel(), AssortmentListener by AssortmentSessionTracker {
    private var isFetching = false
    private var searchActive = false
    private var loading = false
    /**
     * Null until the first successful result; isSearchChanged compares it against the currently
     * selected store.
     */
    private var lastSearchedStoreId: Int? = null
    /**
     * Size of the last successful result, reported as "articles" in Search.List.Response; reset to
     * 0 before each load.
     */
    private var articleCount = 0
    private var page = 1
    private var offset = 0
    /**
     * Decides which fetcher loadOrderLists uses, whether the store selector shows and which
     * tracking source is returned.
     */
    private var orderListUi: OrderListUi? = null
    /**
     * Holds the list's title and drives the session kind and feature tags in start; set together
     * with orderListUi.
     */
    private var simpleOrderList: SimpleOrderList? = null
    /**
     * Passed to searchManager.describe for the empty-search event, and checked for CATEGORIES in
     * categoryName.
     */
    private var selectedCategories: MutableSet<CategoryType> = LinkedHashSet()
    /**
     * Plain copy of the list read by onItemClick; the flow below carries the same value.
     */
    private var items: List<OrderListItem> = emptyList()
    /**
     * Seeded from items. setItems writes both so they stay equal; onItemClick reads items, while
     * the lookups read itemsFlow.
     */
    private val _items = MutableStateFlow(items)
    private val itemsFlow: StateFlow<List<OrderListItem>> = _items
    /**
     * No replay and no buffer: a collector that subscribes after an emit misses that value, and an
     * emit with no collector is dropped.
     */
    private val _loading = MutableSharedFlow<Boolean>()
    private val loadingFlow: SharedFlow<Boolean> = _loading
    private val _error = MutableSharedFlow<Throwable>()
    private val error: SharedFlow<Throwable> = _error
    private val _searchResults = MutableSharedFlow<Unit>()
    private val searchResults: SharedFlow<Unit> = _searchResults
    private val _categories = MutableSharedFlow<List<CategoriesDataHolder>>()
    private val categories: SharedFlow<List<CategoriesDataHolder>> = _categories
    /**
     * One buffered slot, so an emit does not suspend while a collector is still busy.
     */
    private val _refresh = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val refresh: SharedFlow<Unit> = _refresh
    private val _searchAvailable = MutableSharedFlow<Boolean>()
    private val searchAvailable: SharedFlow<Boolean> = _searchAvailable
    private val _userTypeMatched = MutableSharedFlow<Boolean>()
    private val userTypeMatched: SharedFlow<Boolean> = _userTypeMatched
    private val _storeSelector = MutableSharedFlow<Boolean>()
    private val storeSelector: SharedFlow<Boolean> = _storeSelector
    private val _logoutEvents = MutableSharedFlow<Unit>()
    private val logoutEventsFlow: SharedFlow<Unit> = _logoutEvents
    private val _storeSelectionEvents = MutableSharedFlow<MetroStore>()
    private val storeSelectionEvents: SharedFlow<MetroStore> = _storeSelectionEvents
    /**
     * The actions flow is obtained once, at construction, and the same instance is handed to every
     * caller.
     */
    private val personalListActions: Flow<Any?> = subscribeToPersonalListActions()

    /**
     * The 500 ms debounce means only the last logout reason in a burst is handled. REGULAR_LOGOUT
     * is forwarded to the screen; any other reason only re-emits search availability. The
     * collector runs in this view model's own scope.
     */
    init {
        prepareLoading()
        userManagerCompanion.logoutEventsFlow
            .debounce(500L)
            .onEach { reason ->
                when (reason) {
                    LogoutReason.REGULAR_LOGOUT -> _logoutEvents.emit(Unit)
                    else -> emitSearchAvailability()
                }
            }
            .launchIn(this)
    }

    private fun prepareLoading() {
    }

    /**
     * forceRefresh reaches only the CIP and recently bought fetchers; the search branch does not
     * take it.
     */
    fun refresh(forceRefresh: Boolean = false) {
        logRefreshAuto()
        loadCategories(forceRefresh)
    }

    /**
     * The loaded categories themselves are not used here; only success gates the load. On failure
     * the error is emitted and loading is never set to true.
     */
    private fun loadCategories(forceRefresh: Boolean) {
        isFetching = false
        launch {
            categoriesManager.getCategories().onSuccess { categories ->
                setLoading(true)
                // Counters go back to their start before each load, so a failed load reports page
                // 1 with 0 articles.
                page = 1
                articleCount = 0
                offset = 0
                loadOrderLists(forceRefresh)
            }.onFailure {
                _error.emit(it)
                logErrorByName(it, "OrderListDetailsViewModel", "search(), getCategories()")
            }
        }
    }

    /**
     * The CIP check comes first, so a list flagged as both CIP and recently bought is fetched as
     * CIP. With no list set, both flags read as false and the filtered search runs with a null
     * list id.
     */
    private suspend fun loadOrderLists(forceRefresh: Boolean) {
        val listId = orderListUi?.listId
        val isRecentlyBoughtList = orderListUi?.isRecentlyBoughtList.orFalse()
        val result = if (orderListUi?.isCipList.orFalse()) {
            getCipListWithArticleData.fetchFeatureOrderLists(forceRefresh, Feature.OrderLists)
        } else if (isRecentlyBoughtList) {
            getRecentlyBoughtListWithArticleData.refreshFeatureOrderLists(forceRefresh, Feature.OrderLists)
        } else {
            // Filter parameters depend on whether the selected store is a depot, so the same list
            // can return different articles per store.
            orderListsManager.searchOrderLists(
                orderListId = listId,
                filterParams = AssortmentFilter.queryParamsFor(
                    repository = countryManager,
                    feature = Feature.OrderLists,
                    isCollectAndDeliver = getStore().isDepot,
                ).toList(),
            )
        }
        // Failure stops loading, logs the response with success false and then emits the error;
        // items keep their previous value.
        result.onSuccess { orderList ->
            onSearchResult(orderList)
        }.onFailure {
            LoggerFactory.getLogger(OrderListSearch::class.java).error("Search Error", it)
            setLoading(false)
            logSearchResponse()
            _error.emit(it)
        }
    }

    /**
     * Builds a four-line text (term, filters, store kind, trace-id). Term and trace-id are fixed
     * empty quotes, and getStore is called again for each depot check.
     */
    private suspend fun logEmptySearch() {
        val term = "term: \"\""
        val currentFiltersDescription =
            AssortmentFilter.queryParamsFor(
                repository = countryManager,
                feature = Feature.OrderLists,
                isCollectAndDeliver = getStore().isDepot,
            )
                .let {
                    searchManager.describe(selectedCategories = selectedCategories, filters = it)
                }
        val filters = "filters: " + currentFiltersDescription
        val location = "store: " + if (getStore().isDepot) "depot" else "store"
        val message = term + "\n" +
                filters + "\n" +
                location + "\n" +
                "trace-id: \"\""
        // Sent as an INFO event tagged reason:searchzero, only from onSearchResult when the result
        // has no items.
        sendDataDogEventUseCase.sendEvent(
            DataDogEvent.Simplified(
                title = "Empty Search Results",
                text = message,
                tags = listOf("reason:searchzero"),
                eventType = DataDogEvent.Type.INFO,
            ),
        )
    }

    /**
     * Writing both fields keeps onItemClick, which reads items, in line with the lookups that read
     * the flow.
     */
    private fun setItems(list: List<OrderListItem>) {
        items = list
        _items.value = list
    }

    /**
     * emit suspends until every current collector has taken the value, so callers resume only
     * after the screen has seen the loading change.
     */
    private suspend fun setLoading(isLoading: Boolean) {
        loading = isLoading
        _loading.emit(isLoading)
    }

    private fun logCloseEvent() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "search"))
    }

    /**
     * Only a CIP list gets distinct tags; a recently bought list and the default case both report
     * the recently ordered names. The customer is null when its lookup fails.
     */
    private fun logListFeatureEvent() {
        launch {
            val context = getSelectedCustomer().getOrNull()
            val tagAction = if (simpleOrderList?.orderList?.isRecentlyBoughtList == true) {
                "mShopRecentlyOrderedList"
            } else if (simpleOrderList?.orderList?.isCipList == true) {
                "mShopCIPList"
            } else {
                "mShopRecentlyOrderedList"
            }
            val featureName = if (simpleOrderList?.orderList?.isRecentlyBoughtList == true) {
                "mShopRecentlyOrderedList_feature"
            } else if (simpleOrderList?.orderList?.isCipList == true) {
                "mShopCIPList_feature"
            } else {
                "mShopRecentlyOrderedList_feature"
            }

            val featureParams = Bundle().apply {
                putString("source", source.trackingName)
            }

            trackingClient.logFeatureEvent(
                customer = context,
                feature = tagAction,
                pageTitle = tagAction,
                event = featureName,
                paramsBundle = featureParams,
            )
        }
    }

    private fun logRefreshAuto() {
        trackingClient.logViewActionEventWithName("orderLists-list-refresh-auto")
    }

    /**
     * Without an argument the response is logged as failed. Example: after a load of 12 items the
     * event carries page 1, category "none" unless CATEGORIES is selected, promotion false,
     * articles 12 and success true.
     */
    private fun logSearchResponse(success: Boolean = false) {
        val page = EventParams("page", page)
        val isMainCategory = categoryName()
        val category = EventParams("category", isMainCategory)
        val promotion = EventParams("promotion", false)
        val articles = EventParams("articles", articleCount)
        val success = EventParams("success", success)

        trackingClient.logEvent("Search.List.Response", page, category, promotion, articles, success)
    }

    private fun categoryName(): String {
        return if (selectedCategories.contains(CategoryType.CATEGORIES)) "0" else "none"
    }

    private fun logViewAppear(openCamera: Boolean = false) {
        trackingClient.logViewAppearEventWithName(viewName(openCamera))
    }

    private fun logViewDisappear(openCamera: Boolean = false) {
        trackingClient.logViewDisappearEventWithName(viewName(openCamera))
    }

    private fun viewName(openCamera: Boolean): String {
        return if (openCamera) "search-cameraPermission" else "orderLists-list"
    }

    /**
     * Example: a result with 12 items sets articleCount to 12, logs success, stops loading, emits
     * its categories all unselected and replaces the items. An empty result emits on searchResults
     * and sends the empty-search event but leaves the previous items in place.
     */
    private suspend fun onSearchResult(list: OrderListSearch) {
        lastSearchedStoreId = getStore().id
        articleCount = list.items.size
        logSearchResponse(true)
        setLoading(false)
        if (list.items.isEmpty()) {
            _searchResults.emit(Unit)
            logEmptySearch()
        } else {
            _categories.emit(list.categories.map { CategoriesDataHolder(it, false) })
            setItems(list.items)
        }
    }

    /**
     * Emits only when the customer lookup succeeds, stores are selectable under the catalogues
     * config and the store list contains the selected store's id; with no match, nothing is
     * emitted.
     */
    fun onSelectedStoreLoaded() {
        launch {
            getSelectedCustomer().onSuccess {
                if (storeManager.isSelectable(countryManager.loadCataloguesConfig())) {
                    val currentSelectedStoreId = getStore().id
                    storeManager.getStores()
                        .firstOrNull { item -> item.id == currentSelectedStoreId }?.let { store ->
                            _storeSelectionEvents.emit(store)
                        }
                }
            }
        }
    }

    fun emitUserTypeMatch() {
        viewModelScope.launch {
            _userTypeMatched.emit(userTypeMatcher.orderListsAvailableFor())
        }
    }

    fun emitSearchAvailability() {
        viewModelScope.launch {
            _searchAvailable.emit(userTypeMatcher.searchAvailableFor())
        }
    }

    /**
     * The selector shows only when the config for the list's kind has a non-null storeSelector;
     * any other list gets false.
     */
    fun emitStoreSelectorVisibility() {
        launch {
            val showStoreSelector = if (orderListUi?.isCipList == true) {
                countryManager.loadMShopCipListsConfig()?.storeSelector != null
            } else if (orderListUi?.isRecentlyBoughtList == true) {
                countryManager.loadMShopRecentlyBoughtListsConfig()?.storeSelector != null
            } else {
                false
            }
            _storeSelector.emit(showStoreSelector)
        }
    }

    /**
     * Stops the ORDER_LIST session explicitly, whereas onClose stops whatever session the
     * tracker's default targets.
     */
    fun stopOrderListSession() {
        stopAssortmentSession(SessionFeature.ORDER_LIST)
    }

    /**
     * Same precedence as loading: CIP wins over recently bought, and anything else becomes
     * ORDER_LIST.
     */
    fun start() {
        AssortmentSessionTracker.startSession(
            when {
                simpleOrderList?.orderList?.isCipList == true -> SessionFeature.CIP_LIST
                simpleOrderList?.orderList?.isRecentlyBoughtList == true -> SessionFeature.RECENTLY_ORDERED
                else -> SessionFeature.ORDER_LIST
            },
        )
        logListFeatureEvent()
        logViewAppear()
    }

    fun onClose() {
        logViewDisappear()
        logCloseEvent()
        stopAssortmentSession()
    }

    fun logFetchError() {
        trackingClient.logViewActionEventWithName("orderLists-list-fetch-error")
    }

    fun onViewVisibilityChanged(isHidden: Boolean) {
        if (isHidden) {
            logViewDisappear()
        } else {
            logViewAppear()
        }
    }

    /**
     * position indexes the full list, including non-Item entries, which are ignored. An index
     * outside the list throws.
     */
    fun onItemClick(position: Int) {
        (items[position] as? OrderListItem.Item)?.article?.let {
            onArticleInteracted(ArticleInteraction.AddToMShopShoppingLists(), it, position)
        }
    }

    fun onArticleSelected(article: WebshopArticle, position: Int) {
        onArticleInteracted(ArticleInteraction.OpenDetails(), article, position)
        trackingClient.logViewActionEventWithName("orderLists-list-item-select")
    }

    fun onViewDisappear() {
        logViewDisappear()
    }

    fun logNoResults() {
        trackingClient.logViewActionEventWithName("search-list-empty-noResults")
    }

    fun onScrollStart() {
        onArticleListShown()
        logViewAppear()
    }

    fun logScroll() {
        trackingClient.logViewActionEventWithName("orderLists-list-scroll")
    }

    /**
     * runBlocking blocks the calling thread until the filter result is built; it uses
     * Feature.Search together with the current store's depot flag.
     */
    fun filtersResult(): AssortmentSearchFilters.Result = runBlocking {
        AssortmentFilter.resultFor(
            countryManager,
            Feature.Search,
            getStore().isDepot,
        )
    }

    fun setSimpleOrderList(list: SimpleOrderList) {
        simpleOrderList = list
        orderListUi = list.orderList
    }

    /**
     * Index among Item entries only, so it can differ from the adapter position that onItemClick
     * takes; -1 when no article matches.
     */
    fun indexOfArticle(shopVariantId: String) =
        itemsFlow.value.filterIsInstance<OrderListItem.Item>().indexOfFirst { it.article.shopVariantId == shopVariantId }

    /**
     * Blocks the calling thread until the selected country configuration loads.
     */
    fun loadConfiguration(): ConfigurationModel.Default = runBlocking {
        countryManager.loadSelectedCountry()
    }

    fun loadingFlow(): SharedFlow<Boolean> {
        return loadingFlow
    }

    /**
     * True before any successful load, or once the selected store differs from the one the last
     * result was loaded for.
     */
    fun isSearchChanged(): Boolean {
        return (lastSearchedStoreId == null || lastSearchedStoreId != getStore().id)
    }

    fun getSearchResults(): SharedFlow<Unit> {
        return searchResults
    }

    fun getCategories(): SharedFlow<List<CategoriesDataHolder>> {
        return categories
    }

    fun getRefresh(): SharedFlow<Unit> {
        return refresh
    }

    fun getSearchAvailable(): SharedFlow<Boolean> {
        return searchAvailable
    }

    fun getUserTypeMatched(): SharedFlow<Boolean> {
        return userTypeMatched
    }

    fun getStoreSelector(): SharedFlow<Boolean> {
        return storeSelector
    }

    fun getLogoutEvents(): SharedFlow<Unit> {
        return logoutEventsFlow
    }

    fun getStoreSelectionEvents(): SharedFlow<MetroStore> {
        return storeSelectionEvents
    }

    fun getPersonalListActions(): Flow<Any?> {
        return personalListActions
    }

    fun getError(): SharedFlow<Throwable> {
        return error
    }

    fun getItemsFlow(): StateFlow<List<OrderListItem>> {
        return itemsFlow
    }

    /**
     * Each call asks the use case again, so values can change between calls within one method.
     */
    fun getStore(): Store = getSelectedStore()

    fun orderListTitle(): String? {
        return simpleOrderList?.title
    }

    /**
     * Any list that is not CIP, including one with no flags, reports the recently ordered source.
     */
    fun firebaseSourceForList(): FirebaseParameters.FirebaseSource = when {
        orderListUi?.isCipList == true -> FirebaseParameters.FirebaseSource.MShopCipLists
        orderListUi?.isRecentlyBoughtList == true -> FirebaseParameters.FirebaseSource.MShopRecentlyOrderedList
        else -> FirebaseParameters.FirebaseSource.MShopRecentlyOrderedList
    }

    /**
     * from and to index Item entries only, not the full list. Both pass through clampIndex and
     * nextIndex before safeSubList, and only the articles are returned.
     */
    fun articles(from: Int, to: Int): List<WebshopArticle> {
        val list = itemsFlow.value.filterIsInstance<OrderListItem.Item>()
        return list.safeSubList(list.clampIndex(from), list.nextIndex(to)).map { it.article }
    }

    /**
     * Delegates straight to the contract, suspending for as long as its check takes.
     */
    suspend fun isBundleInAnyList(bundleId: String, bundleType: String) =
        isBundleInPersonalList.isBundleInAnyList(bundleId, bundleType)

    fun isSearchActive(): Boolean {
        return searchActive
    }

    companion object
}
