/*
 * Loads e-catalogues for the selected store and country, splits them into current and future tabs,
 * and publishes the active tab's list through shared flows that the screen collects.
 * loadCataloguesForDate is the core path: it builds request parameters, collects the cache store's
 * result flow, and for each success filters, sorts, marks unseen entries and hands the list to
 * onCataloguesLoaded. The catalogues field holds the last non-empty published list and backs the
 * index and range lookups. The tab field decides which tab's list is published, so selectTab must
 * set it before triggering a reload. Session tracking goes to a single shared
 * CatalogSessionManager, and analytics go to TrackingClient.
 */
package com.pelratro.app.companion.ui.promotion.catalogues

import android.os.Bundle
import app.catalog.session.CatalogSessionManager
import app.catalogue.CatalogCacheStore
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.errors2.clampIndex
import app.errors2.isAfterDay
import app.errors2.isTrue
import app.errors2.nextIndex
import app.errors2.safeSubList
import app.logging2.logErrorByName
import app.settings.SettingsStore
import app.stores.StoreManager
import app.storage.CatalogueSeenStorage
import app.store.FindStoreById
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBex
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogSessionInteractionType
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.services.catalogues.model.Catalogue
import com.pelratro.app.companion.data.services.catalogues.model.CatalogueParams
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CataloguesViewModel(
    private val catalogManager: CatalogCacheStore,
    private val trackingClient: TrackingClient,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val storeManager: StoreManager,
    private val customerRepository: CustomerRepository,
    private val cataloguesSeenStorage: CatalogueSeenStorage,
    private val debugPreferences: SettingsStore,
    private val getSelectedStore: GetSelectedStore,
    private val findStoreById: FindStoreById
) : StateViewModel() {

    /**
     * trackingNameTap is logged as an action when the tab is selected; trackingNameMode is sent as
     * the "tab" parameter of the item-open event.
     */
    enum class CatalogueTab(
        val trackingNameTap: String,
        val trackingNameMode: String
    ) {
        CURRENT(
            "promotions-eCatalogs-list-tab-current",
            Parameters.Values.Promotions.ECatalogs.Tab.CURRENT.rawValue
        ),
        FUTURE(
            "promotions-eCatalogs-list-tab-future",
            Parameters.Values.Promotions.ECatalogs.Tab.FUTURE.rawValue
        )
    }

    /**
     * This refers to a single shared instance, so session state is not owned by this ViewModel and
     * outlives it.
     */
    private val session = CatalogSessionManager
    private var sessionStarted = false

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails, and a slow collector sees only the
     * newest list. There is no replay, so a late subscriber gets nothing until the next load.
     */
    private val cataloguesEvents =
        MutableSharedFlow<List<Catalogue>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val cataloguesFlow = cataloguesEvents.asSharedFlow()

    /**
     * These flows have no buffer or replay. emit suspends until current subscribers take the
     * value, and a value emitted with no subscriber is lost.
     */
    private val emptyCatalogues = MutableSharedFlow<Unit>()
    val emptyCataloguesEventFlow = emptyCatalogues.asSharedFlow()

    private val loadingState = MutableSharedFlow<Boolean>()

    val loadingStateFlow = loadingState.asSharedFlow()

    private val loadSuccess = MutableSharedFlow<Boolean>()

    private val success = loadSuccess.asSharedFlow()

    private val loadError = MutableSharedFlow<Throwable>()

    val loadErrorFlow = loadError.asSharedFlow()

    private var catalogues: List<Catalogue> = emptyList()
    private val calendar = lazy { createCalendar() }

    private val futureCataloguesEmpty = MutableSharedFlow<Boolean>()
    val futureCataloguesEmptyFlow: SharedFlow<Boolean> = futureCataloguesEmpty.asSharedFlow()

    private val selectedStoreState = MutableSharedFlow<MetroStore>()
    val selectedStoreStateFlow: SharedFlow<MetroStore> = selectedStoreState.asSharedFlow()

    /**
     * The default overflow policy suspends, so a second emit waits until the first is collected.
     */
    private val selectedCatalogueEvents =
        MutableSharedFlow<RenmeBex?>(extraBufferCapacity = 1)

    val selectedCatalogueFlow: SharedFlow<RenmeBex?> = selectedCatalogueEvents.asSharedFlow()

    private var tab = CatalogueTab.CURRENT

    private fun createCalendar() = Calendar.getInstance()

    private fun getCalendar() = calendar.value

    companion object {
        private const val TAG = "CatalogueViewModel"
    }

    /**
     * Works on the last published list, not on a pending load. When the clamped start passes the
     * end index, the result is an empty list rather than an exception.
     */
    fun getCataloguesInRange(from: Int, to: Int): List<Catalogue> {
        val startIndex = catalogues.clampIndex(from)
        val endIndex = catalogues.nextIndex(to)
        return if (startIndex > endIndex) {
            emptyList()
        } else {
            catalogues.safeSubList(startIndex, endIndex)
        }
    }

    fun refreshCatalogues(date: Date, isCustomerLoggedIn: Boolean = false, isManualRefresh: Boolean = false) {
        if (isManualRefresh) {
            trackingClient.logViewActionEventWithName(
                "promotions-eCatalogs-list-refresh-manual"
            )
        } else {
            trackingClient.logViewActionEventWithName(
                "promotions-eCatalogs-list-refresh-auto"
            )
        }
        // A null limit publishes the whole filtered list.
        loadCataloguesForDate(date, isCustomerLoggedIn, null)
    }

    fun onAppear() {
        logAppearEvent()
    }

    fun reloadCatalogues() {
        // Passing true forces the cache store to update, because the flag is forwarded as
        // forceUpdate.
        refreshCatalogues(Date(), true, false)
        resumeSession()
    }

    /**
     * Only this method writes the field, so lookups stay in step with what the flow last
     * delivered.
     */
    private fun publishCatalogues(list: List<Catalogue>) {
        catalogues = list
        cataloguesEvents.tryEmit(list)
    }

    fun reloadForToday() {
        // The calendar is created on first use and reused afterwards.
        getCalendar().let {
            refreshCatalogues(it.time, false, false)
        }

        launch {
            syncStoreWhenLoggedIn()
        }
        logAppearEvent()
    }

    private suspend fun syncStoreWhenLoggedIn() {
        val isCustomerLoggedIn = customerRepository.isCustomerLoggedIn()

        if (isCustomerLoggedIn) {
            // The store is emitted only when the country allows store selection and the selected
            // id matches a known store; otherwise nothing is emitted.
            launch {
                val countryCode = countryManager.loadCataloguesConfig()
                if (storeManager.isSelectable(countryCode)) {
                    val selectedStoreId = getSelectedStore().id
                    storeManager.getStores().find { it.id == selectedStoreId }
                        ?.let { selectedStoreState.emit(it) }
                }
            }
        }
    }

    /**
     * Returns -1 when the id is not in the last published list.
     */
    fun getCataloguesIndex(catalogueId: Int) = catalogues.indexOfFirst { it.id == catalogueId }

    private fun logCatalogueItemEvent(itemIndex: Int, isNew: Boolean, itemUrl: String) {
        trackingClient.logViewActionEventWithName("promotions-eCatalogs-list-item")
        trackingClient.logEvent(
            "Promotions.ECatalogs.Item",
            EventParams("index", itemIndex),
            EventParams("tab", tab.trackingNameMode),
            EventParams("new", isNew),
            EventParams("url", itemUrl)
        )
    }

    fun isDebugEnabled() =
        debugPreferences.useNativeECatalogs

    fun logAppearEvent() {
        trackingClient.logViewAppearEventWithName("promotions-eCatalogs-list")
    }

    fun logDisappearEvent() {
        trackingClient.logViewDisappearEventWithName("promotions-eCatalogs-list")
    }

    private suspend fun trackFeatureEvent(source: FirebaseParameters.FirebaseSource) {
        val bundle = Bundle().apply {
            putString("source", source.trackingName)
        }
        trackingClient.logFeatureEvent(
            customer = getSelectedCustomer().getOrNull(),
            feature = "eCatalogs",
            pageTitle = "eCatalogs",
            event = "eCatalogs_feature",
            paramsBundle = bundle
        )
    }

    fun refreshForSource(source: FirebaseParameters.FirebaseSource) {
        // Starts a session only when none is running, so repeated calls do not restart one.
        if (!isSessionActive()) {
            startSession()
            sessionStarted = true
        }

        launch {
            trackFeatureEvent(source)
        }
    }

    fun startSession() {
        session.startSession()
    }

    /**
     * Both suspend methods resolve to the no-argument overload below, which delegates to the
     * session manager and does not reload catalogues.
     */
    fun suspendSession() {
        refreshCatalogues()
    }

    fun suspendSessionWhenHidden() {
        refreshCatalogues()
    }

    fun resumeSession() {
        session.restartSession()
    }

    fun logScrollEvent() {
        trackingClient.logViewActionEventWithName("promotions-eCatalogs-list-scroll")
    }

    private suspend fun emitCataloguesError(throwable: Throwable) {
        loadingState.emit(false)
        throwable.logErrorByName(TAG, "getCatalogues")
        trackingClient.logViewActionEventWithName("promotions-eCatalogs-list-request-error")
        loadSuccess.emit(false)
        loadError.emit(throwable)
    }

    /**
     * The two branches are exact negations, so each catalogue falls into exactly one tab.
     */
    private fun isCatalogueInTab(date: Date, tab: CatalogueTab, catalogue: Catalogue) =
        when (tab) {
            CatalogueTab.CURRENT -> !catalogue.validFrom.isAfterDay(date).isTrue()
            CatalogueTab.FUTURE -> catalogue.validFrom.isAfterDay(date).isTrue()
        }

    fun loadCataloguesForDate(date: Date, isCustomerLoggedIn: Boolean = false, limit: Int? = null) {
        launch {
            val tabMap = mutableMapOf<CatalogueTab, List<Catalogue>>()
            loadingState.emit(true)
            val country =
                countryManager.country

            // The selected store is looked up separately for scope, id and RSS name. A depot is
            // requested with the "address" scope and any other store with "store".
            val catalogueParams = CatalogueParams(
                country = country.codeLowerCase,
                scope = getSelectedStore().let { selectedStore ->
                    if (selectedStore.isDepot) {
                        "address"
                    } else {
                        "store"
                    }
                },
                store = getSelectedStore().id,
                storeRssName = findStoreById(getSelectedStore().id)?.rssName,
                resolution = 600,
            )

            // The customer-login flag doubles as the force-update switch. Each emission of the
            // flow is processed again from the start, so cached and fresh results can both be
            // published.
            catalogManager.observeCatalogues(
                forceUpdate = isCustomerLoggedIn,
                catalogueParams = catalogueParams
            )
                .collect { result ->
                    if (result.isSuccess) {
                        // This shadows the field. The field changes only through publishCatalogues.
                        val catalogues = result.getOrThrow()

                        val currentCatalogues = catalogues.filter {
                            isCatalogueInTab(date, CatalogueTab.CURRENT, it)
                        }
                        val soonCatalogues = catalogues.filter {
                            isCatalogueInTab(date, CatalogueTab.FUTURE, it)
                        }

                        tabMap[CatalogueTab.CURRENT] = currentCatalogues
                        tabMap[CatalogueTab.FUTURE] = soonCatalogues

                        // This is emitted for every successful result whatever tab is active, so
                        // the future tab's emptiness is known while the current tab is shown.
                        futureCataloguesEmpty.emit(soonCatalogues.isEmpty().isTrue())

                        // Start of the given day
                        val currentTime = Calendar.getInstance().apply {
                            // Visibility is compared against midnight of the given day. For
                            // example, with a date of 15 March at 14:30 the cutoff is 15 March at
                            // 00:00. A catalogue visible from 09:00 that day is then hidden until
                            // the next day's load. One valid until 10:00 that day still shows.
                            time = date
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.time
                        val seenUrls =
                            cataloguesSeenStorage.getSeenCatalogues()
                        // The tab field is read at each emission, so a tab change between
                        // emissions changes which list later results publish.
                        tabMap[tab]?.let {
                            // Sorting uses the tab's own sequence number first, then validFrom,
                            // then name as tie-breakers.
                            it.asSequence().sortedWith(
                                compareBy<Catalogue> {
                                    if (tab == CatalogueTab.CURRENT) {
                                        it.sequenceCurrent
                                    } else {
                                        it.sequenceSoon
                                    }
                                }
                                    .thenBy { it.validFrom }
                                    .thenBy { it.name }
                            )
                                .filter {
                                    // Catalogues without visibleFrom are never shown. A missing
                                    // validTo means open-ended.
                                    it.visibleFrom != null && currentTime.time >= it.visibleFrom!!.time &&
                                            if (it.validTo != null) currentTime.time <= it.validTo!!.time else true
                                }.onEach {
                                    // This mutates the shared catalogue objects. The sequence is
                                    // lazy, so it runs only when toList is reached.
                                    it.isNew = !seenUrls.contains(it.url)
                                }
                                .toList()
                                .let { sortedList -> onCataloguesLoaded(sortedList, limit) }
                        }
                    }
                    // A Result is either success or failure, so only one of the two branches fires
                    // per emission.
                    result.exceptionOrNull()?.let { error ->
                        emitCataloguesError(error)
                    }
                }
        }
    }

    private suspend fun onCataloguesLoaded(catalogueList: List<Catalogue>, limit: Int?) {
        // A limit of 0 yields an empty list and triggers the empty event. A negative limit makes
        // take throw.
        val list = if (limit != null) {
            catalogueList.take(limit)
        } else {
            catalogueList
        }

        // An empty result does not call publishCatalogues, so the catalogues field keeps the previous list
        // for index and range lookups.
        if (list.isNotEmpty()) {
            publishCatalogues(list)
        } else {
            emptyCatalogues.emit(Unit)
        }
        // Success is logged and loading is cleared for empty results as well.
        trackingClient.logViewActionEventWithName("promotions-eCatalogs-list-request-success")
        loadSuccess.emit(true)
        loadingState.emit(false)
    }

    fun trackInteraction(interaction: CatalogSessionInteractionType, catalog: Catalogue, id: Int? = null) {
        session.trackInteraction(interaction, catalog, id)
    }

    /**
     * Returns the Job, which keeps collecting until it is cancelled. A failure emits null so the
     * screen can stop waiting for details.
     */
    fun launchCatalogueDetails(catalogue: Catalogue) = launch {
        catalogManager.observeCatalogue(catalogue.id)
            .collect { result ->
                if (result.isSuccess) {
                    selectedCatalogueEvents.emit(result.getOrThrow())
                }
                if (result.exceptionOrNull() != null) {
                    selectedCatalogueEvents.emit(null)
                }
            }
    }

    fun openCatalogue(
        itemPositionInList: Int,
        eCatalogue: Catalogue,
        isCatalogueNew: Boolean
    ) {
        // Recording the URL as seen makes later loads set isNew to false for it.
        cataloguesSeenStorage.markCatalogueSeen(
            eCatalogue.url ?: "",
        )
        trackInteraction(CatalogSessionInteractionType.OPEN, eCatalogue)
        logCatalogueItemEvent(
            itemIndex = itemPositionInList,
            isCatalogueNew,
            eCatalogue.url ?: ""
        )
    }

    fun isSessionActive() = session.isSessionStarted()

    fun refreshCatalogues() = session.refreshCatalogues()

    /**
     * The tab is assigned before the reload so the new load publishes the chosen tab. The reload
     * uses the current date without forcing an update.
     */
    fun selectTab(mode: CatalogueTab) {
        trackingClient.logViewActionEventWithName(mode.trackingNameTap)
        tab = mode
        refreshCatalogues(Date(), false, false)
    }

    fun onDisappear() {
        logDisappearEvent()
    }
}
