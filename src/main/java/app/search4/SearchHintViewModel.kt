/*
 * Drives a search screen's suggestion lists: stored search hints from SearchHintManager go out
 * through suggestions, and remote suggestion texts for a typed term go out through
 * suggestionTexts. Calls from the screen launch coroutines on the StateViewModel scope, fetch or
 * delete hints, and then emit results and an Availability into refreshState. computeShouldShow
 * derives that Availability from stored hints, the fetched list and showRankedPromotions.
 * loadInitialState fills countryCode and selectedStoreId, which remote requests read, so a request
 * made before it finishes uses the construction-time country and -1. Screen appear and disappear
 * calls log tracking events and reset the remote texts' replay.
 */
package app.search4

import app.tallevik.CountryRepository2
import app.logging2.logErrorByName
import app.search5.Availability
import app.searchhint.SearchHintManager
import app.store.GetSelectedStore
import com.pelratro.app.companion.ui.search.BrowseAssortment
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import java.util.Locale

class SearchHintViewModel(
    private val searchHintManager: SearchHintManager,
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore,
) : StateViewModel() {

    init {
        loadInitialState()
    }

    /**
     * Each event pairs a hint with its source flag; the one-slot extra buffer lets tryEmit succeed
     * without suspending while a subscriber is still handling the previous event.
     */
    private val _events = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 1)
    private val events: Flow<Pair<String, Boolean>> = _events

    /**
     * Replay of 1 keeps the last remote texts for a late collector until onScreenDisappear clears
     * them.
     */
    private val _suggestionTexts = MutableSharedFlow<List<String>>(replay = 1)
    val suggestionTexts: SharedFlow<List<String>> get() = _suggestionTexts.asSharedFlow()

    private val _texts = MutableSharedFlow<String>()
    /**
     * Replay of 1 hands the latest stored terms to the suggestions screen, which starts collecting
     * only once it is composed, after the terms were loaded.
     */
    private val _suggestions: MutableSharedFlow<List<String>> = MutableSharedFlow(replay = 1)
    val suggestions: SharedFlow<List<String>> get() = _suggestions.asSharedFlow()

    private val _refreshState = MutableStateFlow<Availability>(Availability.HiddenState)

    /**
     * Read once at construction and then overwritten by loadInitialState; both remote suggestion
     * paths pass it to searchSuggestions.
     */
    private var countryCode: String = countryManager.country.codeLowerCase
    private lateinit var locale: String
    /**
     * Stays -1 until loadInitialState stores the selected store's id.
     */
    private var selectedStoreId: Int = -1

    init {
        // mapLatest cancels the block still running for an older text when a new one arrives, so
        // only the newest text's matches are emitted; texts under two characters emit nothing and
        // leave the previous list in place.
        _texts
            .mapLatest { text ->
                if (text.length < 2) return@mapLatest

                logSuggestionsDisappearEvent()

                // For text "ap", the stored hints "Apple", "apricot" and "grape" give ["Apple",
                // "apricot"], because matchHints compares prefixes ignoring case.
                val suggestions = matchHints(text)
                    .filter { it.isNotBlank() }

                _suggestions.emit(suggestions)
            }
            .launchIn(this)
    }

    fun clearRecentSearches() {
        trackingClient.logViewActionEventWithName("search-searchSuggestions-recent-deleteAll")
        launch {
            searchHintManager.deleteAllSearchHints()
        }
    }

    fun getCountryCode(): String = countryCode
    fun getEvents(): Flow<Pair<String, Boolean>> = events
    fun getRefreshState(): StateFlow<Availability> = _refreshState
    fun getSelectedStoreId(): Int = selectedStoreId

    /**
     * Set by onBrowseAssortment and read only by computeShouldShow in search mode.
     */
    private var showRankedPromotions: Boolean = false

    fun selectRecentHint(hint: String) {
        // The Boolean marks the source: false from selectRecentHint, true from saveHint.
        _events.tryEmit(hint to false)
        _refreshState.value = Availability.HiddenState
    }

    fun saveHint(hint: String) {
        _events.tryEmit(hint to true)
        _refreshState.value = Availability.HiddenState
    }

    private fun logSearchAppear() {
        trackingClient.logViewAppearEventWithName("search-searchSuggestions")
    }

    private fun logSearchDisappear() {
        trackingClient.logViewDisappearEventWithName("search-searchSuggestions")
    }

    private fun logFetchEmpty() {
        trackingClient.logViewActionEventWithName("search-searchSuggestions-fetch-empty")
    }

    private fun logSuggestionsDisappearEvent() {
        trackingClient.logViewActionEventWithName("search-searchSuggestions-suggestions-disappear")
    }

    fun onScreenAppear() {
        logSearchAppear()
        refreshSuggestions()
    }

    fun onScreenDisappear() {
        logSearchDisappear()
        // Clearing the replay stops a collector that subscribes on the next appearance from
        // receiving stale remote texts.
        _suggestionTexts.resetReplayCache()
    }

    fun reload() {
        _refreshState.value = Availability.HiddenState
    }

    fun hideSuggestions() {
        _refreshState.value = Availability.HiddenState
    }

    private suspend fun loadHints(): List<String> {
        return searchHintManager.getSearchHints()
    }

    private suspend fun matchHints(text: String): List<String> {
        return loadHints().filter { it.isNotBlank() }
            .filter { it.startsWith(text, ignoreCase = true) }
    }

    fun loadInitialState() {
        launch {
            // The selected store's id becomes selectedStoreId, which searchSuggestions receives.
            setSelectedStoreId(getSelectedStore().id)

            setCountryCode(countryManager.country.codeLowerCase)
            // Locale.toString yields forms such as "en_US", which are kept in locale.
            setLocale(Locale.getDefault().toString())
        }
    }

    fun refreshSuggestions() {
        launch {
            val results = loadHints()
            if (results.isNotEmpty()) {
                logFetchSuccessAndAppear()
            } else {
                logFetchEmpty()
            }
            // An empty list is emitted as well, so the collector replaces any earlier hints
            // instead of keeping them.
            _suggestions.emit(results)
        }
    }

    fun setCountryCode(value: String) {
        countryCode = value
    }

    fun setLocale(value: String) {
        locale = value
    }

    fun setSelectedStoreId(value: Int) {
        selectedStoreId = value
    }

    fun search(term: String?) {
        launch {
            // With isSearchMode false and no list, the result depends only on whether stored hints
            // exist.
            _refreshState.emit(computeShouldShow(false, null))
            val immediate = listOf(
                fetchHintsScoped(),
                fetchSearchResultsScoped(term),
            )
            // Each helper's coroutineScope waits for its async child before returning, so the
            // hints fetch finishes before the suggestions fetch starts, and awaitAll receives
            // Deferreds that have already completed.
            awaitAll(*immediate.toTypedArray())
        }
    }

    fun removeHint(hintItem: String) {
        launch {
            // Deleting before refreshing means the reloaded list no longer holds the removed hint.
            searchHintManager.deleteSearchHint(hintItem)
            refreshSuggestions()
        }
    }

    fun onBrowseAssortment(browseAssortment: BrowseAssortment) {
        // The flag is stored before launching, so computeShouldShow already reads the new value.
        showRankedPromotions = browseAssortment.showRankedPromotions
        launch {
            _refreshState.emit(computeShouldShow(isSearchMode = true, list = null))
        }
    }

    private suspend fun fetchHintsScoped(): Deferred<Unit> = coroutineScope {
        async {
            val result = searchHintManager.getSearchHints()
            _suggestions.emit(result)
        }
    }

    private suspend fun fetchSearchResultsScoped(searchText: String?): Deferred<Unit> = coroutineScope {
        async {
            // A null term emits nothing, while a term under two characters clears the remote texts
            // without changing refreshState.
            if (searchText == null) return@async

            if (searchText.length < 2) {
                _suggestionTexts.emit(emptyList())
                return@async
            }

            val result =
                searchHintManager.searchSuggestions(searchText, getCountryCode(), getSelectedStoreId())

            result
                .onSuccess { suggestions ->
                    val texts = suggestions.map { it.text.toString() }
                    _suggestionTexts.emit(texts)
                    _refreshState.emit(computeShouldShow(isSearchMode = false, list = texts))
                }
                .onFailure { throwable ->
                    trackingClient.logViewActionEventWithName("search-searchSuggestions-fetch-error")
                    // On failure nothing is emitted, so the earlier texts and availability stay as
                    // they were.
                    logErrorByName(
                        throwable,
                        "SearchHintViewModel",
                        "search()"
                    )

                }
        }
    }


    fun onSearchTermChanged(searchTerm: String) {
        launch {
            // Follows the same rules as fetchSearchResultsScoped but reads countryCode and
            // selectedStoreId directly; each call launches its own coroutine, so earlier requests
            // are not cancelled.
            if (searchTerm.length < 2) {
                _suggestionTexts.emit(emptyList())
                return@launch
            }

            searchHintManager.searchSuggestions(searchTerm, countryCode, selectedStoreId)
                .onSuccess {
                    val items = it.map { it.text.toString() }
                    _suggestionTexts.emit(items)
                    _refreshState.emit(computeShouldShow(isSearchMode = false, list = items))
                }
                .onFailure { error ->
                    trackingClient.logViewActionEventWithName("search-searchSuggestions-fetch-error")
                    logErrorByName(
                        error,
                        "SearchHintViewModel",
                        "search()"
                    )
                }
        }
    }

    // In search mode suggestions show only when stored hints exist and ranked promotions are off;
    // otherwise stored hints or a non-empty fetched list make them available.
    private suspend fun computeShouldShow(isSearchMode: Boolean, list: List<String>? = null): Availability {
        return when {
            isSearchMode -> {
                val hasHints = searchHintManager.hasSearchHints()
                // For example, stored hints that exist while showRankedPromotions is true still
                // give HiddenState.
                if (hasHints && !showRankedPromotions) {
                    Availability.AvailableState
                } else {
                    Availability.HiddenState
                }
            }
            else -> {
                when {
                    searchHintManager.hasSearchHints() -> Availability.AvailableState
                    // The fetched list is consulted only when no stored hints exist; a null list
                    // and an empty list both fall through to HiddenState.
                    !list.isNullOrEmpty() -> Availability.AvailableState
                    else -> Availability.HiddenState
                }
            }
        }
    }

    /**
     * Called from refreshSuggestions when the stored hint list is non-empty, and logs two action
     * events one after the other.
     */
    private fun logFetchSuccessAndAppear() {
        trackingClient.logViewActionEventWithName("search-searchSuggestions-fetch-success")
        trackingClient.logViewActionEventWithName("search-searchSuggestions-suggestions-appear")
    }

    companion object
}
