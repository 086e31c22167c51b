/*
 * Backs a personal list screen: it loads the list through the fetcher, runs a debounced assortment
 * search whose hits can be added to the list, and loads recently bought suggestions. Results reach
 * the UI through state and shared flows, while the fields articles, searchResults and
 * recentlyBoughtResults keep the latest data that the index and range lookups read back for
 * session tracking. onStart fills basket, price, filter and suggestion state, and
 * onPersonalListOpened and onRefresh reload the list. Adding or deleting an article sets loading,
 * calls the matching use case, then reloads the list and, in some cases, the suggestions.
 * AssortmentListener callbacks are passed unchanged to AssortmentSessionTracker.
 */
package app.personallist2

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.article.price.ArticlePriceViewModel
import app.article.price.WebshopArticleController
import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import app.companion.util.CustomerFeatureChecker
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.safeSubList
import app.logging2.logErrorByName
import app.personallist.PersonalListViewState
import app.webshop.filter.AssortmentFilter
import app.webshop.search.WebshopArticleSearch
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.personallist.ChangeArticlesInListResult
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.personallist.uimodels.ArticleUi
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.tallevik.CountryRepository2
import app.eligibility.Eligibility
import app.cart.BasketManager
import app.personallist3.AddArticleToPersonalList
import app.personallist3.DeleteArticleFromList
import app.suggestions.SuggestionsInteractor
import app.personallist3.BundleInCurrentListContract
import app.personallist3.PersonalListFetcherContract
import app.store.GetSelectedStore
import app.companion.util.VersionProvider
import app.logging2.BuildInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * listId names the single list that every load, add, delete and membership check in this class
 * targets.
 */
class PersonalListViewModel(

    private val listId: String,
    private val getPersonalList: PersonalListFetcherContract,
    private val getSelectedStore: GetSelectedStore,
    private val deleteArticlesInPersonalList: DeleteArticleFromList,
    private val countryManager: CountryRepository2,
    private val isBasketVisible: Eligibility,
    private val basketManager: BasketManager,
    private val versionProvider: VersionProvider,
    private val searchAssortment: WebshopArticleSearch,
    private val addArticleInList: AddArticleToPersonalList,
    private val isBundleInPersonalList: BundleInCurrentListContract,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val getPersonalListSuggestions: SuggestionsInteractor
) : StateViewModel(), AssortmentListener {

    /**
     * Holds the coroutine of the latest search, so a newer debounced query can cancel it before
     * starting its own.
     */
    private var searchJob: Job? = null
    private val sessionTracker = AssortmentSessionTracker

    /**
     * With no replay and a one-slot buffer that drops the oldest value, tryEmit never fails or
     * suspends; if queries arrive faster than they are handled, only the newest one waits.
     */
    private val _searchQueryFlow = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Set to true at the start of a list load, add or delete, and back to false when the list
     * reload finishes or an add fails.
     */
    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingState


    /**
     * Entries of the last successful list load; a failed load leaves the previous entries in
     * place.
     */
    private var articles: List<ArticleUi> = emptyList()

    // Loaded personal list, null when loading failed
    private val _loadedList = MutableSharedFlow<PersonalListUi?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * With no replay, a collector that subscribes after an emission does not receive that list.
     */
    val loadedListFlow: SharedFlow<PersonalListUi?> = _loadedList

    // Errors from loading or changing the list, null after a successful load
    private val _errors = MutableSharedFlow<Throwable?>()
    /**
     * Without a buffer, emit suspends until every active collector takes the value; with no
     * collectors the value is dropped.
     */
    val errorsFlow: Flow<Throwable?> = _errors

    // Default price configuration of the country
    private val _priceConfig = MutableStateFlow<ConfigurationModel.Default.Price?>(null)
    val priceConfigFlow: StateFlow<ConfigurationModel.Default.Price?> = _priceConfig

    // Whether the basket is visible
    private val _basketEligible = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Replay of one lets a collector that subscribes late still get the latest eligibility.
     */
    val basketEligibleFlow: SharedFlow<Boolean> = _basketEligible

    // Number of articles in the cart
    private val _basketArticleCount = MutableSharedFlow<Int?>()
    /**
     * No replay and no buffer, so counts emitted while nothing collects are lost.
     */
    val basketArticleCountFlow: SharedFlow<Int?> = _basketArticleCount

    // Whether the personal list contains articles
    private val _hasArticles = MutableStateFlow(false)
    val hasArticlesFlow: StateFlow<Boolean> = _hasArticles

    private val _basketVisibleState = MutableStateFlow(false)
    /**
     * Filled from basketAvailableFor() in refreshBasketContent, separately from the eligibility in
     * _basketEligible.
     */
    val basketVisibleStateFlow: StateFlow<Boolean> = _basketVisibleState

    /**
     * A snapshot list, so Compose observes clear, addAll and element replacement directly;
     * getSearchResults hands out this same instance.
     */
    private val searchResults = mutableStateListOf<WebshopArticleController>()


    /**
     * Mirrors _viewState and is changed only through setViewState; isViewStateLoaded reads it.
     */
    private var activeSearchState: PersonalListViewState = PersonalListViewState.Idle

    private val _viewState = MutableStateFlow<PersonalListViewState>(PersonalListViewState.Idle)
    val viewStateFlow: StateFlow<PersonalListViewState> = _viewState

    /**
     * Changed only through setRecentlyBought, which also updates _recentlyBoughtState.
     */
    var recentlyBoughtResults = listOf<WebshopArticleController>()
        private set

    private val _recentlyBoughtState = MutableStateFlow<List<WebshopArticleController>>(emptyList())
    val recentlyBoughtStateFlow: StateFlow<List<WebshopArticleController>> = _recentlyBoughtState

    // Search filter result for personal lists
    private val _searchFilters = MutableStateFlow<AssortmentSearchFilters.Result?>(null)
    val searchFiltersFlow: StateFlow<AssortmentSearchFilters.Result?> = _searchFilters


    /**
     * A query is handled only after 350 ms without a newer one; typing "mi", "mil", "milk" 200 ms
     * apart gives one search, for "milk". Queries shorter than two characters reset the view to
     * Idle instead of searching.
     */
    init {
        _searchQueryFlow
            .debounce(350)
            .onEach { filter ->
                searchJob?.cancelChildren()
                // Cancelling before launching means an older search still suspended in its network
                // or price calls stops instead of later writing its results over a newer one's.
                searchJob?.cancel()
                searchJob = launch {
                    if (filter.length < 2) {
                        setViewState(PersonalListViewState.Idle)
                    } else {
                        searchArticles(filter)
                    }
                }
            }.launchIn(this)
    }




    /**
     * position indexes articles; entries without articleDetails are not tracked.
     */
    fun onArticleClicked(position: Int) {
        val articleUi = articles[position]
        val article = articleUi.articleDetails ?: return
        onArticleInteracted(
            ArticleInteraction.OpenDetails(),
            article, position,
            SessionFeature.PERSONAL_LIST
        )
    }


    /**
     * position indexes recentlyBoughtResults, so it must come from the list published by
     * setRecentlyBought.
     */
    fun onRecentlyBoughtArticleClicked(position: Int) {
        val bundleParcel = recentlyBoughtResults[position].article
        onArticleInteracted(
            interaction = ArticleInteraction.OpenDetails(),
            bundleParcel,
            position,
            SessionFeature.PERSONAL_LIST_RECENTLY_BOUGHT
        )
    }


    fun onPersonalListOpened() {
        launch {
            // retainSelection = true is passed on as forceRefresh = true, so opening the screen
            // always asks the fetcher for a forced load.
            refreshPersonalListData(retainSelection = true)
        }
    }

    fun onScreenClosed() {
        // Ends both sessions that onStart and observeStoreChanges may have started.
        stopAssortmentSession(SessionFeature.PERSONAL_LIST)
        stopAssortmentSession(SessionFeature.PERSONAL_LIST_RECENTLY_BOUGHT)
    }
    /**
     * Updates basket eligibility and cart count without reloading the list.
     */
    fun onBasketUpdated() {
        launch {
            _basketEligible.emit(isBasketVisible.isEligible())
            refreshCartCount()
        }
    }

    fun onSearchCleared(){
        setViewState(PersonalListViewState.Idle)
    }

    fun onSearchTermChanged(searchTerm: String) {
        _searchQueryFlow.tryEmit(searchTerm)
    }

     fun onRefresh() {
        launch {
            _basketEligible.emit(isBasketVisible.isEligible())
            refreshCartCount()
            // Uses the default retainSelection of false, so the fetcher is called with
            // forceRefresh = false.
            refreshPersonalListData()
        }
    }

    /**
     * Runs in its own coroutine; when getOrLoadCart fails, no count is emitted and the previous
     * one stays on screen.
     */
    fun refreshCartCount(){
        launch {
         val cart =   basketManager.getOrLoadCart()
            cart.onSuccess {
                launch {
                    _basketArticleCount.emit(it.articleCount)
                }
            }
        }
    }
    /**
     * Performs one check when called: suggestions are tracked and loaded only if search, invoices
     * and recently bought are all available for the customer.
     */
    private fun observeStoreChanges() {
        launch {
            val available = userTypeMatcher.searchAvailableFor()
            val invoiceAvailable = userTypeMatcher.invoicesAvailableFor()

            if (available && invoiceAvailable) {
                if (isSuggestionsAvailable()) {
                    trackFeature(SessionFeature.PERSONAL_LIST_RECENTLY_BOUGHT)
                    loadSuggestions()
                }
            }
        }
    }

    /**
     * Loads the selected country and publishes its price configuration for price display.
     */
    private fun refreshPrice() {
        launch {
            val country = countryManager.loadSelectedCountry()
             _priceConfig.emit(country.price)
        }
    }

    private fun refreshBasketContent() {
        launch {
            _basketVisibleState.emit(userTypeMatcher.basketAvailableFor())
        }
    }

    fun setRecentlyBought(value: List<WebshopArticleController>) {
        recentlyBoughtResults = value
        _recentlyBoughtState.value = value
    }

    fun trackFeature(sessionFeature: SessionFeature) {
        sessionTracker.startSession(sessionFeature)
    }

    fun hasRecentlyBought(): Boolean{
        return recentlyBoughtResults.isNotEmpty()
    }

    /**
     * Maps the list tag to one of the three backing lists, with null or unknown tags falling back
     * to articles. It returns the position of the first entry whose shopVariantId matches, or -1
     * when the list is empty, nothing matches or a ConcurrentModificationException is caught
     * during the scan; for example, the search tag with a match in the third controller returns 2.
     */
    fun getArticleIndex(listName: String?, articleShopVariantId: String?): Int {
        return try {
            // Determine which list to search based on the list name
            val searchList = when {
                listName == SessionFeature.PERSONAL_LIST.tag -> {
                     articles
                }
                listName == SessionFeature.PERSONAL_LIST_SEARCH.tag -> {
                     searchResults
                }
                listName == SessionFeature.PERSONAL_LIST_RECENTLY_BOUGHT.tag -> {
                     recentlyBoughtResults
                }
                else -> articles
            }
            if (searchList.isEmpty()) {
                return -1
            }
            
            // Search for the article by shopVariantId
            searchList.indexOfFirst {
                // The branches differ in element type, so each entry is checked by type to reach
                // its shopVariantId.
                when (it) {
                    is ArticleUi -> it.shopVariantId == articleShopVariantId
                    is WebshopArticleController -> it.article.shopVariantId == articleShopVariantId
                    else -> false
                }
            }
        } catch (e: ConcurrentModificationException) {
            logErrorByName(e, "PersonalListViewModel", "getArticleIndex(), indexOfFirst()")
            -1 // Return -1 if index couldn't be found safely
        }
    }


    /**
     * versionProvider is returned as a BuildInfo, so VersionProvider has to be a BuildInfo
     * subtype.
     */
    fun getBuildInfo(): BuildInfo {
        return versionProvider
    }

    /**
     * This and the following AssortmentListener overrides forward their arguments unchanged to
     * sessionTracker.
     */
    override fun stopAssortmentSession(feature: SessionFeature?) {
        sessionTracker.stopAssortmentSession(feature)
    }

    override fun onArticleInteracted(
        interaction: ArticleInteraction,
        article: WebshopArticle,
        index: Int,
        feature: SessionFeature?
    ) {
        sessionTracker.onArticleInteracted(interaction, article, index, feature)
    }

    override fun onArticleListShown(feature: SessionFeature?, currentFeature: SessionFeature?) {
        sessionTracker.onArticleListShown(feature, currentFeature)
    }

    override fun onBundleArticleInteracted(
        interaction: ArticleInteraction,
        connectProduct: CompanionBundle,
        index: Int?,
        feature: SessionFeature?
    ) {
        sessionTracker.onBundleArticleInteracted(interaction, connectProduct, index, feature)
    }

    override fun onArticlesChanged(listName: String?, feature: SessionFeature?) {
        sessionTracker.onArticlesChanged(listName, feature)
    }

    /**
     * Returns the live list itself, so callers see each later clear, addAll and replacement.
     */
    fun getSearchResults(): SnapshotStateList<WebshopArticleController> {
        return searchResults
    }

    /**
     * Get articles within a given range.
     * Handles index clamping and safe sublist creation.
     *
     * @param listName The name of the list to get articles from
     * @param startIndex The starting index
     * @param endIndex The ending index
     * @return A list of WebshopArticle
     */
    fun getArticlesInRange(listName: String?, startIndex: Int, endIndex: Int): List<WebshopArticle> {
        // Uses the same tag-to-list mapping as getArticleIndex, so an index from there addresses
        // the same list here.
        val searchList = when (listName) {
            SessionFeature.PERSONAL_LIST.tag -> articles
            SessionFeature.PERSONAL_LIST_SEARCH.tag -> searchResults
            SessionFeature.PERSONAL_LIST_RECENTLY_BOUGHT.tag -> recentlyBoughtResults
            else -> articles
        }

        // The requested bounds pass through clampIndex, nextIndex and safeSubList before slicing.
        val safeStartIndex = searchList.clampIndex(startIndex)
        val safeEndIndex = searchList.nextIndex(endIndex)
        val safeSubList = searchList.safeSubList(safeStartIndex, safeEndIndex)

        // Convert ArticleUi/WebshopArticleController to WebshopArticle
        return safeSubList.mapNotNull {
            when (it) {
                is ArticleUi -> it.articleDetails
                is WebshopArticleController -> it.article
                else -> null
            }
        }
    }

     /**
      * True once any search state other than Idle is set, such as Loading, Results or NoResults.
      */
     fun isViewStateLoaded(): Boolean{
       return !(activeSearchState is PersonalListViewState.Idle)
    }
    fun isDepot(): Boolean{
        // Reads the selected store again on each call, so a store change shows up right away.
        val selectedStore = getSelectedStore()
        return selectedStore.isDepot
    }
    /**
     * Starts a child coroutine and returns at once, so callers do not wait for the load, and later
     * steps in their success chains run while the list is still loading. Inside, loading is set,
     * the list fetched, and success or failure published before loading is cleared.
     */
    private suspend fun refreshPersonalListData(retainSelection: Boolean = false) {
        launch {
            loadingState.emit(true)
            getPersonalList.getList(listName = listId, forceRefresh = retainSelection)
                .onSuccess { articlesList ->
                    _errors.emit(null)
                    // articles is replaced before the list is emitted, so collectors that call
                    // back into getArticleIndex or getArticlesInRange already see the new list.
                    // On failure the previous articles stay in place.
                    this@PersonalListViewModel.articles = articlesList.articles
                    // Buffer of one with drop-oldest, so this emit never suspends.
                    _loadedList.emit(articlesList)
                    _hasArticles.emit(articlesList.articles.isNotEmpty())
                    // The list-shown tracking event fires only after a successful load.
                    onArticleListShown(SessionFeature.PERSONAL_LIST)
                }.onFailure { e ->
                    _loadedList.emit(null)
                    // On failure the null list goes out before the error, and articles keeps its
                    // previous entries.
                    _errors.emit(e)
                }
            // Reached after either outcome, so loading is cleared even when the load fails.
            loadingState.emit(false)
        }

    }
    /**
     * Both ids are required; metadataId is matched against shopVariantId in the search or recently
     * bought controllers, depending on recentlyBought.
     */
    fun addArticleToList(articleId: String?, metadataId: String?,  recentlyBought: Boolean = false) {
        if (metadataId == null) return
        if (articleId == null) return
        launch {
            loadingState.emit(true)
            // The sources always contain PersonalLists and Articles, plus RecentlyBought or
            // AssortmentSearch depending on where the add started.
            val sources = FirebaseParameters.FirebaseSource.PersonalLists + FirebaseParameters.FirebaseSource.Articles +
                    (if (recentlyBought) FirebaseParameters.FirebaseSource.RecentlyBought else FirebaseParameters.FirebaseSource.AssortmentSearch)
            addArticleInList.addArticleToList(listId, metadataId, articleId, sources).onSuccess { result ->
                when (result) {
                    is ChangeArticlesInListResult.Success ->  {
                        val articlesList = if(recentlyBought) recentlyBoughtResults else searchResults
                        // Looks up the controller that started the add by shopVariantId, in the
                        // list chosen by recentlyBought.
                        val articlePosition = articlesList.indexOfFirst { articleController-> articleController.article.shopVariantId == metadataId  }
                        val articleController = articlesList[articlePosition]
                        // Builds a new controller from copies of the article and companion with
                        // isInPersonalList set, so the replaced snapshot entry redraws as already
                        // added.
                        val updatedArticle = WebshopArticleController(articleController.article.copy(), articleController.controllerCompanion.copy(isInPersonalList = true))
                        if (recentlyBought) {
                            recentlyBoughtResults[articlePosition]
                        } else {
                            searchResults[articlePosition] = updatedArticle
                        }
                        // For articles with a bundle, the add is tracked against the originating
                        // list's feature and position.
                        updatedArticle.bundle?.let { bundle ->
                            onBundleArticleInteracted(
                             interaction =   ArticleInteraction.AddToMShopShoppingLists(),
                                connectProduct =  bundle,
                                index =  articlePosition,
                                feature =  if(recentlyBought) SessionFeature.PERSONAL_LIST_RECENTLY_BOUGHT else SessionFeature.PERSONAL_LIST_SEARCH,
                            )
                        }
                    }
                    is ChangeArticlesInListResult.WithErrors -> {
                        // Passes the service-unavailable string resource to loggingOut.
                        loggingOut(R.string.General_Service_NotAvailable)
                    }
                }
            }.onSuccess {
                // A chained onSuccess runs for any successful result, WithErrors as well, and the
                // reload clears loading afterwards.
                refreshPersonalListData(retainSelection = true)
            }.onSuccess {
                // Suggestions are reloaded only for adds from the recently bought list.
                if (recentlyBought) {
                    loadSuggestions()
                }
            }.onFailure { e ->
                logErrorByName(e, "PersonalListViewModel", "Error in onAddArticleToList()")
                // No reload runs after a failure, so loading is cleared here.
                loadingState.emit(false)
            }
        }
    }

    /**
     * Inside the coroutine, eligibility is emitted and emitSuggestions finishes in order, while
     * refreshCartCount, observeStoreChanges, refreshPrice and refreshBasketContent each start
     * their own coroutine. The PERSONAL_LIST session is started directly, outside that coroutine.
     */
    fun onStart(){
         launch {
             _basketEligible.emit(isBasketVisible.isEligible())
             refreshCartCount()
             observeStoreChanges()
             emitSuggestions()
             refreshPrice()
             refreshBasketContent()
        }
        trackFeature(SessionFeature.PERSONAL_LIST)
    }


 fun onDeleteItem(position: Int, bundle: CompanionBundle) {
     // Bundles without shopBundleId are ignored and nothing is deleted.
     val id = bundle.shopBundleId ?: return
        launch {
            loadingState.emit(true)
            deleteArticlesInPersonalList.deleteArticleFromList(listId, id)
                .onSuccess {
                    // After a delete the list is reloaded with forceRefresh = false and
                    // suggestions are reloaded.
                    refreshPersonalListData(retainSelection = false)
                }.onSuccess {
                    loadSuggestions()
                }.onFailure { e ->
                    logErrorByName(e, "PersonalListViewModel", "Error in onDeleteItem()")
                    // The error is logged and also published to errorsFlow for the screen.
                    _errors.emit(e)
                }
        }
    }

    /**
     * Sets Loading, searches, keeps only hits that pass the PersonalLists filter, wraps each in a
     * controller with price and list membership, replaces searchResults, and finally sets Results
     * or NoResults with the search term.
     */
    private suspend fun searchArticles(searchTerm: String) {

        setViewState(PersonalListViewState.Loading)
        val selectedStore = getSelectedStore()
        val inStorePurchase = selectedStore.isDepot


        // The filter is built from the store's depot flag read before the search starts.
        val articleFilter = AssortmentFilter.filtersFor(countryManager, Feature.PersonalLists, inStorePurchase)
        val configurationModel = searchAssortment.search(
            searchTerm,
            1,
            "0",
            false,
            emptySet(),

            true
        )

        configurationModel
            .onSuccess { searchResultPage ->
                val isDepot = getSelectedStore().isDepot
                val filterResult = AssortmentFilter.resultFor(countryManager, Feature.Search, isDepot)
                val filteredArticles = articleFilter.filterArticles(
                    searchResultPage.result
                )
                // map is inline, so fetchPrice may suspend here; the country is loaded once per
                // article.
                val newSearchResults = filteredArticles.map { article ->
                    val price = fetchPrice()
                    val companionControllerConfig = ArticlePriceViewModel.ControllerCompanion(
                        false,
                        isDepot,
                        priceConfiguration = price,
                        searchFilterResult = filterResult,
                        isBasketAvailable = true
                    )
                    // Each controller is marked as in the list when its variant or bundle is
                    // already in this list.
                    WebshopArticleController(article, companionControllerConfig).also { controller ->
                        controller.controllerCompanion.isInPersonalList = isBundleInPersonalList.isBundleInCurrentList(
                            listId,
                            controller.article.shopVariantId ?: "",
                            controller.bundle?.shopBundleId ?: ""
                        )
                    }
                }

                // Clearing and refilling in place keeps the instance handed out by
                // getSearchResults valid.
                searchResults.clear()
                searchResults.addAll(newSearchResults)
                if (newSearchResults.isNotEmpty()) {
                    // The search list-shown event is tracked only when there are hits, with
                    // PERSONAL_LIST as the current feature.
                    onArticleListShown(SessionFeature.PERSONAL_LIST_SEARCH, SessionFeature.PERSONAL_LIST)
                }
                if (newSearchResults.isNotEmpty()) {
                    setViewState(PersonalListViewState.Results)
                } else {
                    setViewState(PersonalListViewState.NoResults(searchTerm))
                }
            }.onFailure { e ->
                logErrorByName(e, "ShoppingListSearchViewModel", "Error in search()")
                // A failed search shows NoResults instead of an error, and searchResults keep
                // their earlier contents.
                setViewState(PersonalListViewState.NoResults(searchTerm))
            }
    }

    private suspend fun fetchPrice(): ConfigurationModel.Default.Price {
        val country = countryManager.loadSelectedCountry()
        return country.price
    }

    /**
     * Every view state change goes through here, so activeSearchState and _viewState stay in step.
     */
    private fun setViewState(state: PersonalListViewState) {
        activeSearchState = state
        _viewState.value = state
    }

    private suspend fun getPersonalListsFilterResult() =
        AssortmentFilter.resultFor(countryManager, Feature.PersonalLists, getSelectedStore().isDepot)

    /**
     * Publishes the PersonalLists filter result for the selected store to searchFiltersFlow.
     */
    private suspend fun emitSuggestions() {
        _searchFilters.emit(getPersonalListsFilterResult())
    }

    /**
     * Recently bought suggestions are offered only when this customer check passes.
     */
    private suspend fun isSuggestionsAvailable(): Boolean {
        return userTypeMatcher.mShopRecentlyBoughtAvailableFor()
    }

     /**
      * Loads suggestions, filters each bundle by the store's delivery mode and promotion from the
      * search config, drops nulls, applies the PersonalLists article filter and wraps the rest in
      * controllers like the search hits.
      */
     private suspend fun loadSuggestions() {
         val store = getSelectedStore()
        val inStorePurchase = store.isDepot
        val articleFilter = AssortmentFilter.filtersFor(countryManager, Feature.PersonalLists, inStorePurchase)
        val suggestions = getPersonalListSuggestions.loadSuggestions()

         suggestions
            .onSuccess { bundleList ->
                val deliveryModes = countryManager.loadSearchConfig()?.searchFilters?.store?.result?.deliveryMode
                val selectedPromotion = countryManager.loadSearchConfig()?.searchFilters?.store?.result?.promotion
                // filterBy returns null for bundles that do not pass, and mapNotNull removes them.
                val currentBundleList = bundleList.mapNotNull {article-> article.filterBy(deliveryModes, selectedPromotion )
                }

                if (currentBundleList.isNotEmpty()) {
                    val filterResult = AssortmentFilter.resultFor(countryManager, Feature.Search, inStorePurchase)
                    val controllers = articleFilter.filterArticles(currentBundleList).map { article ->
                        val price = fetchPrice()
                        val companionControllerConfig = ArticlePriceViewModel.ControllerCompanion(
                            false,
                            inStorePurchase,
                            priceConfiguration = price,
                            searchFilterResult = filterResult,
                            isBasketAvailable = true
                        )
                        WebshopArticleController(article, companionControllerConfig).also { controller ->
                            controller.controllerCompanion.isInPersonalList = isBundleInPersonalList.isBundleInCurrentList(
                                listId,
                                controller.article.shopVariantId ?: "",
                                controller.bundle?.shopBundleId ?: ""
                            )
                        }
                    }
                    setRecentlyBought(controllers)
                    // Controllers can still be empty after articleFilter, so the list-shown event
                    // waits for at least one entry.
                    if (controllers.isNotEmpty()) {
                        onArticleListShown(SessionFeature.PERSONAL_LIST_RECENTLY_BOUGHT)
                    }
                } else {
                    _recentlyBoughtState.emit(emptyList())
                }
            }
            .onFailure { e ->

                setRecentlyBought(emptyList())
                // On failure the recently bought list and its state flow are both emptied before
                // logging.
                logErrorByName(e, "SuggestionsViewModel", "getSuggestions()")
            }
    }
}
