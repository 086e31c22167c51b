/*
 * Builds and drives a store-and-address picker: it loads stores, preferred stores, depots and
 * customer delivery addresses, turns them into one sectioned list of SelectorItem rows, and
 * exposes that list through a Paging pipeline. initialize() logs the screen and then buildItems()
 * stores a new SelectionState via updateState(), which invalidates the current paging source so
 * the Pager factory builds a fresh one over the new items. selectAddress() and selectStoreItem()
 * change uiState in place, keeping its selected set of row positions and the rows' selected flags
 * in step, and emit each changed position on selectionEvents. confirmSelection() clears cached
 * per-customer data and then applies uiState.pendingSelection as either a store or a delivery
 * address, posting the resulting store id on selectionCompleted.
 */
package com.pelratro.app.companion.ui.storeselector

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.business.AddressManager
import app.cart.BasketManager
import app.depots.DepotManager
import app.eligibility2.FsdEligibilityChecker
import app.eligibility2.GetSelectedCustomer
import app.errors2.ConsumableValue
import app.logging2.BuildInfo
import app.logging2.logErrorByName
import app.stores.StoreManager
import app.storage.WebshopArticleCache2
import app.store.GetSelectedStore
import app.store.IsStoreSelectionConfirmed
import app.store.SelectStoreUseCase
import app.store.SetDeliveryDepotUseCase
import app.store.StoreAction
import app.suggestions.SuggestionsInteractor
import app.companion.util.BarcodeParser
import Q2.FendeMexInteractor
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.preferredstores.PreferredStore
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import com.pelratro.app.companion.data.models.stores.toStore
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs.ContentMode
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import preferred.stores.ClearAllStoresUseCase
import preferred.stores.GetCustomerStoreUseCase
import storeselection.SelectionState
import storeselection.StoreSelectorPagingSource

/**
 * pagerDispatcher is used only to turn the paged flow into LiveData and defaults to
 * Dispatchers.IO.
 */
internal class StoreSelectorViewModel(
    private val storeSelectorArgs: StoreSelectorArgs,
    private val storeManager: StoreManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val depotManager: DepotManager,
    private val addressManager: AddressManager,
    private val webShopArticleStorage: WebshopArticleCache2,
    private val trackingClient: TrackingClient,
    private val getPreferredStoreForCustomer: GetCustomerStoreUseCase,
    private val suggestionsManager: SuggestionsInteractor,
    private val clearAllPreferredStores: ClearAllStoresUseCase,
    private val versionProvider: BuildInfo,
    private val fendeMexManager: FendeMexInteractor,
    private val selectStore: SelectStoreUseCase,
    private val getSelectedStore: GetSelectedStore,
    private val setDeliveryDepot: SetDeliveryDepotUseCase,
    private val confirmStoreSelection: StoreAction,
    private val isStoreSelectionConfirmed: IsStoreSelectionConfirmed,
    private val basketManager: BasketManager,
    private val isFsdUserAndHasAddresses: FsdEligibilityChecker,
    pagerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : StateViewModel() {

    /**
     * Holds the most recent source built by the Pager factory so updateState() can invalidate it;
     * it stays null until the first page is requested.
     */
    private var pagingSource: StoreSelectorPagingSource? = null

    /**
     * Replaced whole by updateState() after a rebuild, but mutated in place by the selection
     * methods, which change row flags and the selected position set directly.
     */
    private var uiState = SelectionState()

    private val _buttonText = MutableLiveData<Int>()
    val buttonText: LiveData<Int>
        get() = _buttonText

    private val _hasSelection = MutableLiveData<Boolean>()
    val hasSelection: LiveData<Boolean>
        get() = _hasSelection

    private val _titleText = MutableLiveData<Int>()
    val titleText: LiveData<Int>
        get() = _titleText

    /**
     * Each value is the row position whose selected flag just changed, so the UI can redraw only
     * that row.
     */
    private val _selectionEvents = MutableLiveData<ConsumableValue<Int>>()
    val selectionEvents: LiveData<ConsumableValue<Int>>
        get() = _selectionEvents

    /**
     * Carries the id of the store that ends up selected once a confirmation has been applied.
     */
    private val _selectionCompleted = MutableLiveData<ConsumableValue<Int>>()
    val selectionCompleted: LiveData<ConsumableValue<Int>>
        get() = _selectionCompleted

    /**
     * Pages of 20 rows, with the next page fetched when the user is within 5 rows of the end;
     * cachedIn keeps loaded pages alive for the lifetime of viewModelScope.
     */
    private val pagedStoreFlow = Pager(
        config =
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 5,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { createPagingSource() }
    ).flow.cachedIn(viewModelScope)

    val pagedStoreItems = pagedStoreFlow.asLiveData(pagerDispatcher)

    /**
     * Each source captures uiState.items at the moment it is created, so a rebuilt list only shows
     * up after the old source is invalidated and the Pager calls this factory again.
     */
    private fun createPagingSource(): PagingSource<Int, SelectorItem> =
        StoreSelectorPagingSource(uiState.items).also {
            pagingSource = it
        }

    private suspend fun loadSelectedCustomerAddresses(): List<Address> {

        // Ineligible customers get no addresses, and no customer lookup is made.
        if (!isFsdUserAndHasAddresses.checkEligibility()) {
            return emptyList()
        }
        val customer = getSelectedCustomer()

        // A failed customer lookup gives an empty list instead of propagating the error.
        if (customer.isSuccess) {
            return if (isFsdUserAndHasAddresses.checkEligibility()) {
                addressManager.fetchCustomerAddresses(customer.getOrThrow())
            } else {
              emptyList()
            }
        }
        return emptyList()
    }

    private suspend fun fetchSelectedAddress(): Address? {
        val customer = getSelectedCustomer()

        if (customer.isSuccess) {
            return addressManager.getSelectedAddress(customer.getOrThrow())
        }
        return null
    }

    /**
     * A null depot list and a failed request both give an empty list; only the failure is logged.
     */
    private suspend fun loadDepots() =
        depotManager.getDepots().fold(
            onSuccess = { depotList -> depotList?.list ?: emptyList() },
            onFailure = { throwable ->
                logErrorByName(throwable, "StoreSelectorViewModel", "Error while loading depots")
                emptyList()
            }
        )

    /**
     * Preferred stores are looked up only for a customer with an active business and a selected
     * card, keyed by the card barcode in canonical form; any other case gives an empty list.
     */
    private suspend fun loadPreferredStores(): List<PreferredStore> {
        val customer = getSelectedCustomer()

        return when {
            customer.isSuccess -> {
                val customerUi = customer.getOrThrow()

                if (customerUi.hasActiveBusiness()) {
                    val loyaltyCard = customerUi.selectedCard ?: return emptyList()
                    val customerNumber = BarcodeParser.buildCanonicalNumber(loyaltyCard.barcodeNumber)
                    val preferredStores = getPreferredStoreForCustomer(customerNumber)
                    preferredStores?.stores
                        ?: emptyList()
                } else {
                    emptyList()
                }
            }

            else -> {
                customer.exceptionOrNull()?.let {
                    logErrorByName(it, "StoreSelectorViewModel", "getPreferredStores()")
                }
                emptyList()
            }
        }
    }

    private suspend fun loadStores(): List<MetroStore> {
        // Stores with an id of zero or below are dropped first; FilteredListMode then keeps only
        // ids in its list, and a null list keeps every store.
        val stores = storeManager.getStores().filter { it.id > 0 }

        return when (val contentMode = storeSelectorArgs.contentMode) {
            is ContentMode.FilteredListMode -> {
                contentMode.items?.let { items ->
                    stores.filter { items.contains(it.id) }
                } ?: stores
            }

            else -> stores
        }
    }

    private fun isStoreLocatorScreen() =
        storeSelectorArgs.feature == "StoreLocatorFragment"

    /**
     * itemIndex counts every row, section headers included, so it equals the row's position in
     * items and the selection set refers to positions. For example, with two addresses the address
     * header is 0, the addresses are 1 and 2, and the next header is 3.
     */
    private suspend fun buildItems() {
        val stores = loadStores()
        val preferredStores = loadPreferredStores()
        val depots = loadDepots()
        val addresses = loadSelectedCustomerAddresses()
        val items = mutableListOf<SelectorItem>()
        val selection = mutableSetOf<Int>()
        // Addresses are shown only to eligible customers outside FilteredListMode;
        // hasOrderListAddresses applies the same check but limited to OrderListsMode.
        val showAddresses = isFsdUserAndHasAddresses.checkEligibility() &&
            storeSelectorArgs.contentMode !is ContentMode.FilteredListMode &&
            addresses.isNotEmpty()
        val isOrderListsMode = storeSelectorArgs.contentMode is ContentMode.OrderListsMode
        val hasOrderListAddresses = isFsdUserAndHasAddresses.checkEligibility() &&
            isOrderListsMode &&
            addresses.isNotEmpty()
        var itemIndex = 0
        // Once any address row is selected, no store row below it is marked selected, even when
        // its id matches the selected store.
        var isAddressSelected = false

        // Add address item if needed
        if (showAddresses) {
            // Insert section
            items.add(
                SelectorItem.SectionItem(
                    title = R.string.StoreSelector_DeliveryAddress_Title_Caps,
                    index = itemIndex
                )
            )
            itemIndex++

            val customersCurrentAddress = fetchSelectedAddress()
            val selectedStoreId = getSelectedStore().id

            addresses.forEach { address ->
                val depot = depots.find { it.storeId?.locationNumber?.toInt() == address.storeNumber?.toInt() }
                val store = stores.find { it.id == address.storeNumber?.toInt() }
                val storeNumber = address.storeNumber!!.toInt()
                // Debug and staging builds append the store number to address rows, while store
                // rows append it only on staging.
                val storeInfo = if (versionProvider.isStaging || versionProvider.isDebug) " ($storeNumber)" else ""
                // The address id must match the customer's current address, and the store number
                // must match either that address's store or the selected store. For example, with
                // current address "A" at store 12, address "A" at store 12 is selected but address
                // "B" at store 12 is not.
                val isSelected = (storeNumber == customersCurrentAddress?.storeNumber?.toInt() ||
                        storeNumber == selectedStoreId) && address.addressId == customersCurrentAddress?.addressId

                if (isSelected) {
                    isAddressSelected = true
                    selection.add(itemIndex)
                }

                items.add(
                    SelectorItem.AddressItem(
                        title = address.toConstructedString(),
                        info = depot?.printableName ?: store?.name ?: "",
                        showInfo = depot != null || store != null,
                        debugInfo = storeInfo,
                        addressId = address.addressId ?: "",
                        isSelected = isSelected,
                        index = itemIndex
                    )
                )
                itemIndex++
            }
        }

        // Add recently visited stores if needed
        if (preferredStores.isNotEmpty() && !hasOrderListAddresses && !isOrderListsMode) {
            // Preferred stores are ranked in ascending order, and entries with no store number or
            // none among the loaded stores are dropped, so the section appears only if at least
            // one entry maps to a known store.
            val mappedActiveWarehouses = preferredStores
                .sortedWith(PreferredStoreRankComparator())
                .mapNotNull { it.storeNumber }
                .mapNotNull { storeNumber -> stores.find { it.id == storeNumber } }

            if (mappedActiveWarehouses.isNotEmpty()) {

                // Insert section
                items.add(
                    SelectorItem.SectionItem(
                        title = R.string.StoreSelector_RecentlyVisited_Title_Caps,
                        index = itemIndex
                    )
                )
                itemIndex++

                val selectedStoreId = getSelectedStore().id

                // Add recently visited stores
                mappedActiveWarehouses.forEach { storeData ->
                    val storeNumber = storeData.id
                    val storeInfo = if (versionProvider.isStaging) " ($storeNumber)" else ""
                    // The same store can also appear in the all-stores section; both rows are then
                    // marked selected and both positions are recorded.
                    val isSelected = selectedStoreId == storeNumber && !isAddressSelected
                    if (isSelected) selection.add(itemIndex)
                    items.add(
                        SelectorItem.StoreItem(
                            title = storeData.name,
                            debugInfo = storeInfo,
                            storeId = storeNumber,
                            isSelected = isSelected,
                            index = itemIndex
                        )
                    )
                    itemIndex++
                }
            }
        }

        // Add all other stores section if needed
        if (stores.isNotEmpty() && storeSelectorArgs.contentMode !is ContentMode.OrderListsMode) {
            items.add(
                SelectorItem.SectionItem(
                    title = R.string.StoreSelector_Stores_Title_Caps,
                    index = itemIndex
                )
            )
            itemIndex++

            val selectedStoreId = getSelectedStore().id

            stores.sortedWith(MetroStoreCityComparator()).forEach { storeData ->
                val storeNumber = storeData.id
                val storeInfo = if (versionProvider.isStaging) " ($storeNumber)" else ""
                val isSelected = selectedStoreId == storeNumber && !isAddressSelected
                if (isSelected) selection.add(itemIndex)
                items.add(
                    SelectorItem.StoreItem(
                        title = storeData.name,
                        debugInfo = storeInfo,
                        storeId = storeNumber,
                        isSelected = isSelected,
                        index = itemIndex
                    )
                )
                itemIndex++
            }
        }

        // hasSelection is derived from the rows' flags rather than from the selection set.
        _hasSelection.value = items.any { it.selected }
        updateState(SelectionState(items, selection))
    }

    /**
     * compareValues orders a null rank before any non-null rank.
     */
    class PreferredStoreRankComparator : Comparator<PreferredStore> {
        override fun compare(a: PreferredStore, b: PreferredStore): Int {
            return compareValues(a.rank, b.rank)
        }
    }

    /**
     * Cities are compared with compareValues, so stores with a null city sort first.
     */
    class MetroStoreCityComparator : Comparator<MetroStore> {
        override fun compare(a: MetroStore, b: MetroStore): Int {
            return compareValues(a.city, b.city)
        }
    }

    /**
     * The state must be assigned before invalidating, because the source created after
     * invalidation reads uiState.items.
     */
    private fun updateState(state: SelectionState) {
        uiState = state
        pagingSource?.invalidate()
    }

    /**
     * The feature event is still logged when the customer lookup fails, with a null customer.
     */
    private suspend fun logScreenOpened() {
        getSelectedCustomer().getOrNull().also { customerUi ->
            val data = Bundle().apply {
                putString("source", storeSelectorArgs.source.trackingName)
            }
            trackingClient.logFeatureEvent(
                customerUi,
                "storeAddressSelector",
                "storeAddressSelector",
                "storeAddressSelector_feature",
                data
            )
            trackingClient.logEvent("Feature.Open", EventParams("name", "storeSelector"))
        }
    }

    /**
     * Clears each row's flag and emits its position so the UI redraws it; callers still have to
     * empty uiState.selected themselves.
     */
    private fun clearSelection() {
        if (uiState.selected.isEmpty()) return
        for (itemIndex in uiState.selected) {
            uiState.items[itemIndex].selected = false
            _selectionEvents.value = ConsumableValue(itemIndex)
        }
    }

    /**
     * On the store locator screen, the section is not reported and a separate view-action event is
     * logged.
     */
    private fun logItemSelected(index: Int, section: String) {
        if (isStoreLocatorScreen()) {
            trackingClient.logViewActionEventWithName("storeLocator-preferredStoreSearch-item")
            trackingClient.logEvent("StoreLocator.PreferredStoreSearch.Item", EventParams("index", index))
        } else {
            trackingClient.logEvent(
                "StoreSelector.Item",
                EventParams("index", index),
                EventParams("section", section)
            )
        }
    }

    private fun logItemClicked() {
        if (!isStoreLocatorScreen()) {
            trackingClient.logViewActionEventWithName("storeSelector-item")
        }
    }

    /**
     * Keeps selection single: earlier selections are cleared before this address's position
     * becomes the only entry in the set.
     */
    fun selectAddress(addressData: SelectorItem.AddressItem) {
        clearSelection()
        uiState.selected.clear()
        addressData.selected = true
        uiState.selected.add(addressData.position)
        logItemSelected(addressData.position, "address")
        _selectionEvents.value = ConsumableValue(addressData.position)
        _hasSelection.value = true
    }

    /**
     * Logging runs before the list is built, and both run in one coroutine.
     */
    fun initialize() {
        launch {
            logScreenOpened()
            buildItems()
        }
    }

    /**
     * The cancel action is tracked only while the store selection is still unconfirmed, but the
     * disappear event is always logged.
     */
    fun onCancelClicked() = with(trackingClient) {
        if (!isStoreSelectionConfirmed()) {
            logViewActionEventWithName(
                if (isStoreLocatorScreen()) "storeLocator-preferredStoreSearch-cancel" else "storeSelector-cancel"
            )
        }
        if (isStoreLocatorScreen()) {
            logViewDisappearEventWithName("storeLocator-preferredStoreSearch")
        } else {
            logViewDisappearEventWithName("storeSelector")
            logEvent("Feature.Close", EventParams("name", "storeSelector"))
        }
    }

    /**
     * FSD texts are used only for eligible customers outside FilteredListMode, and
     * click-and-collect texts otherwise.
     */
    fun updateTitles() {
        launch {
            val rawCustomerEligible = isFsdUserAndHasAddresses.checkEligibility()
            val isFilteredList =
                storeSelectorArgs.contentMode is ContentMode.FilteredListMode

            if (rawCustomerEligible && !isFilteredList) {
                _titleText.value = R.string.StoreSelector_List_FSD_Title
                _buttonText.value =  R.string.StoreSelector_List_FSD_Select_Button
            } else {
                _titleText.value = R.string.StoreSelector_List_CC_Title
                _buttonText.value = R.string.StoreSelector_List_CC_Select_Button
            }
        }
    }

    /**
     * Personal lists, suggestions, preferred stores and both baskets are cleared before
     * pendingSelection is checked, so they are cleared even when nothing is pending. postValue is
     * used because it can be called from any thread.
     */
    fun confirmSelection() {
        launch {
            markLoggedIn()
            logItemClicked()
            webShopArticleStorage.clearPersonalLists()
            suggestionsManager.clearSuggestions()
            clearAllPreferredStores()
            fendeMexManager.clearBasket()
            basketManager.clearCart()
            val item = uiState.pendingSelection ?: return@launch

            when (item) {
                is SelectorItem.StoreItem -> {
                    // An unknown store id ends the confirmation without posting a completion.
                    val storeData = storeManager.getStoreById(item.storeId) ?: return@launch
                    val currentCustomer = getSelectedCustomer()
                    if (currentCustomer.isSuccess) {
                        selectStore.selectStore(storeData.toStore(), currentCustomer.getOrThrow(), StoreUpdateSource.MANUAL_SELECTION)
                        confirmStoreSelection()

                        markLoggedOut()
                        _selectionCompleted.postValue(ConsumableValue(storeData.id))
                    }
                    // When the customer lookup failed, the store is still selected but with no
                    // customer attached.
                    if(currentCustomer.exceptionOrNull() != null) {
                        selectStore.selectStore(storeData.toStore(), null, StoreUpdateSource.MANUAL_SELECTION)
                        confirmStoreSelection()

                        markLoggedOut()
                        _selectionCompleted.postValue(ConsumableValue(storeData.id))
                    }

                }

                is SelectorItem.AddressItem -> {
                    val currentCustomer = getSelectedCustomer()

                    // Without a customer, an address cannot be applied: the current store id is
                    // posted so the screen can still complete, but only when the result carries an
                    // exception.
                    if (!currentCustomer.isSuccess) {
                        if (currentCustomer.exceptionOrNull() != null) {
                            LoggerFactory.getLogger(javaClass).error("Attempt to select address for logged out state")
                            markLoggedOut()
                            _selectionCompleted.postValue(ConsumableValue(getSelectedStore().id))
                        }
                        return@launch
                    }
                    val customer = currentCustomer.getOrThrow()
                    // An address id that is not found, or a customer with no selected card, ends
                    // the confirmation silently.
                    val addressSelected = addressManager.findAddressById(customer, item.addressId) ?: return@launch
                    val customerCard = customer.selectedCard ?: return@launch

                    if (customerCard.isBarcodeNotEmpty) {
                        addressManager.setSelectedAddress(customer, addressSelected)
                        // The depot is set from the address's store number, and 0 is used when
                        // that number is missing.
                        setDeliveryDepot.selectDepot(addressSelected.storeNumber?.toInt() ?: 0, StoreUpdateSource.MANUAL_SELECTION)
                        confirmStoreSelection()
                        markLoggedOut()
                        _selectionCompleted.postValue(ConsumableValue(getSelectedStore().id))
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * The scroll event name depends on which screen hosts the selector.
     */
    fun logScroll() = with(trackingClient) {
        logViewActionEventWithName(
            if (isStoreLocatorScreen()) "storeLocator-preferredStoreSearch-scroll" else "storeSelector-scroll"
        )
    }

    /**
     * Scans every row with viewType 1 and selects each store row with the same storeId. A store
     * listed under both recently visited and all stores therefore gets both rows selected, and
     * both positions are logged.
     */
    fun selectStoreItem(storeData: SelectorItem.StoreItem) {
        clearSelection()
        uiState.selected.clear()
        for (row in uiState.items) {
            if (row.viewType == 1) {
                val item = row as SelectorItem.StoreItem
                if (item.storeId == storeData.storeId) {
                    item.selected = true
                    _selectionEvents.value = ConsumableValue(item.position)
                    _hasSelection.value = true
                    uiState.selected.add(item.position)
                    logItemSelected(item.position, "store")
                }
            }
        }
    }

    /**
     * The appear event name follows the same screen check as the other tracking calls.
     */
    fun logScreenAppeared() = with(trackingClient) {
        logViewAppearEventWithName(if (isStoreLocatorScreen()) "storeLocator-preferredStoreSearch" else "storeSelector")
    }
}
