/*
 * Drives the orders overview screen. It pages orders from the manager, turns each one into a list
 * row, and inserts headers, spacers and a footer between the rows, then caches the stream in the
 * view model scope and exposes it as LiveData. The fragment reports Paging load states, bottom
 * sheet states and user actions through the public on-methods. These update private mirror fields
 * and the StateFlows and SharedFlows that the UI collects for loading, error, empty, refreshing,
 * append and snackbar state. A refresh deletes all stored orders and sets refreshRequested, which
 * the next refresh-loading state reads to decide whether the empty view stays visible.
 */
package com.pelratro.app.companion.ui.ordersoverview

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.errors.ApiException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.errors.ordersoverview.OverviewErrors
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.ui.ordersoverview.OverviewOrdersAdapter.Item as ListItem
import com.pelratro.app.companion.ui.ordersoverview.OverviewOrdersAdapter.Item.Footer as OrderFooter
import com.pelratro.app.companion.ui.ordersoverview.OverviewOrdersAdapter.Item.Header as OrderHeader
import com.pelratro.app.companion.ui.ordersoverview.OverviewOrdersAdapter.Item.Order as OrderItem
import com.pelratro.app.companion.ui.ordersoverview.OverviewOrdersAdapter.Item.Spacer as OrderSpacer
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import java.util.Calendar
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import orders.OrderOverviewManager
import app.orders.paging.createPager

/**
 * pagerDispatcher is used only as the context on which asLiveData collects the paging flow, and it
 * defaults to IO.
 */
class OrdersOverviewViewModel(
    private val countryManager: CountryRepository2,
    private val ordersOverviewManager: OrderOverviewManager,
    private val trackingClient: TrackingClient,
    private val getSelectedCustomer: GetSelectedCustomer,
    pagerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    /**
     * Loaded on first access, which blocks the calling thread until the selected country is
     * returned; the value is then kept for the life of the view model, so the currency and the
     * net/gross choice do not follow later country changes.
     */
    private val pricePreference by lazy { loadPricePreference() }

    /**
     * Every paged item is cast to OverviewOrder, so any other type throws here. With
     * SOURCE_COMPLETE, the leading header and the trailing footer appear only once the paging
     * source reports the end of pagination at that side. cachedIn runs before asLiveData, so a new
     * observer gets the cached pages rather than a fresh load.
     */
    private val pagingData: LiveData<PagingData<ListItem>> = createPager(ordersOverviewManager)
        .flow
        .map { pagingData ->
            pagingData
                .map { (it as OverviewOrder).toOrderItem() }
                .insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after -> buildSeparator(before, after) }
        }
        .cachedIn(viewModelScope)
        .asLiveData(pagerDispatcher)

    /**
     * The handler runs on every assignment, even when the value does not change, and only the
     * first matching branch runs. For example, EXPANDED to HIDDEN logs list appear and details
     * disappear, while DRAGGING to SETTLING logs only the drag close. bottomSheetStateLive is
     * declared below this property but is only touched on assignment, after construction.
     */
    private var bottomSheetStateInternal: Int by Delegates.observable(BottomSheetBehavior.STATE_HIDDEN) { _, oldState, newState ->
        bottomSheetStateLive.value = newState
        when {
            oldState == BottomSheetBehavior.STATE_DRAGGING && newState == BottomSheetBehavior.STATE_SETTLING -> logDetailsCloseDrag()
            newState == BottomSheetBehavior.STATE_HIDDEN -> {
                logListAppear()
                logDetailsDisappear()
            }
            newState == BottomSheetBehavior.STATE_EXPANDED -> {
                logListDisappear()
                logDetailsAppear()
            }
        }
    }

    /**
     * Seeded with STATE_HIDDEN from the delegate. LiveData.setValue is main-thread only, so bottom
     * sheet states must be reported from the main thread.
     */
    private val bottomSheetStateLive = MutableLiveData(bottomSheetStateInternal)

    /**
     * Removes the repeats that the delegate pushes, so observers see only real changes.
     */
    private val distinctBottomSheetState = bottomSheetStateLive.distinctUntilChanged()

    /**
     * Filled by the suspending emit in emitCachedOrderCount. With no replay, a value emitted while
     * nothing collects is dropped.
     */
    private val snackbarEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /**
     * These plain fields mirror the flows below. hasError and refreshRequested are also read back
     * by handleLoadStates and onPullToRefresh.
     */
    private var loading = false
    private var autoRefreshPending = false
    private var hasError = false
    private var refreshRequested = false

    private val loadingFlow = MutableStateFlow(loading)
    private val loadingState: Flow<Boolean> = loadingFlow

    /**
     * With a buffer of one, a tryEmit made while the buffer is still full returns false and the
     * value is lost.
     */
    private val loadingEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val loadingEventsFlow: Flow<Boolean> = loadingEvents

    private val errorFlow = MutableStateFlow(hasError)
    private val errorState: Flow<Boolean> = errorFlow

    /**
     * Starts true, so the empty view is allowed before the first load state arrives.
     */
    private var emptyVisible = true
    private val emptyFlow = MutableStateFlow(emptyVisible)
    private val emptyState: Flow<Boolean> = emptyFlow

    private val snackbarEventsFlow: SharedFlow<Int> = snackbarEvents

    /**
     * Nullable on purpose: a string resource id shows a snackbar, and onRetryClicked emits null to
     * clear it.
     */
    private val snackbarChannel = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    private val snackbarState: Flow<Int?> = snackbarChannel

    private val refreshingFlow = MutableStateFlow(false)
    private val refreshingState: Flow<Boolean> = refreshingFlow

    /**
     * Starts as not loading with the end not reached. handleLoadStates overwrites it on every
     * update, and a DataError forces the end-reached state.
     */
    private val appendLoadStateFlow = MutableStateFlow<LoadState>(LoadState.NotLoading(false))
    private val appendLoadState: Flow<LoadState> = appendLoadStateFlow

    private val isNetPrice by lazy { NetDallaBex.isNetPrice(pricePreference) }

    /**
     * Every value is emitted, including repeats, so collectors treat each call as an event.
     */
    private fun setAutoRefreshPending(value: Boolean) {
        autoRefreshPending = value
        loadingEvents.tryEmit(value)
    }

    private fun setBottomSheetState(value: Int) {
        bottomSheetStateInternal = value
    }

    private fun setHasError(value: Boolean) {
        hasError = value
        errorFlow.value = value
    }

    private fun setLoading(value: Boolean) {
        loading = value
        loadingFlow.value = value
    }

    private fun setEmptyVisible(value: Boolean) {
        emptyVisible = value
        emptyFlow.value = value
    }

    /**
     * runBlocking waits for the suspending country load on the current thread, and only the price
     * section of the result is kept.
     */
    private fun loadPricePreference(): ConfigurationModel.Default.Price = runBlocking {
        countryManager.loadSelectedCountry()
    }.price

    /**
     * Both when expressions are exhaustive over the enums, so a new constant breaks the build
     * until it is mapped. A SHIPPING delivery status reuses the Arrives text, and the red flag
     * depends only on the delivery status, not on orderStatus. The net or gross total is converted
     * to Float before formatting.
     */
    private fun OverviewOrder.toOrderItem(): OrderItem {
        val (status, date) = lastDeliveryStatus

        val statusStringRes = when (orderStatus) {
            OverviewOrder.Status.PENDING -> R.string.Orders_Status_Pending
            OverviewOrder.Status.CONFIRMED -> R.string.Orders_Status_Confirmed
            OverviewOrder.Status.SHIPPING -> R.string.Orders_Status_InShipment
            OverviewOrder.Status.DELIVERED -> R.string.Orders_Status_Delivered
            OverviewOrder.Status.CANCELED -> R.string.Orders_Status_Canceled
        }

        val dateStatusStringRes = when (status) {
            OverviewOrder.DeliveryStatus.ORDERED -> R.string.Orders_Status_Date_Ordered
            OverviewOrder.DeliveryStatus.ARRIVES -> R.string.Orders_Status_Date_Arrives
            OverviewOrder.DeliveryStatus.DELIVERED -> R.string.Orders_Status_Date_Delivered
            OverviewOrder.DeliveryStatus.SHIPPING -> R.string.Orders_Status_Date_Arrives
            OverviewOrder.DeliveryStatus.CANCELED -> R.string.Orders_Status_Date_Canceled
        }

        val isRed = status == OverviewOrder.DeliveryStatus.CANCELED
        val summary = CompanionCurrency.formatNumber((if (isNetPriceEnabled()) priceSummary.net else priceSummary.gross).toFloat())

        // Argument order: status text, formatted total, order number, submission date, red flag,
        // delivery status date, and date label.
        return OrderItem(statusStringRes, summary, orderNumber, submissionDate, isRed, date, dateStatusStringRes)
    }

    // Header before the first order and at each month change, footer after the last order
    private fun buildSeparator(before: OrderItem?, after: OrderItem?): ListItem {
        // Branches are tried in order. A March order followed by a February order of the same year
        // gets a header dated in February. Two March orders from different years also get a
        // header. Orders in the same month get a spacer. Each header repeats the currency symbol
        // and the net/gross label.
        return when {
            before == null && after != null -> OrderHeader(
                after.deliveryStatusDate,
                CompanionCurrency.getCurrencySymbol(pricePreference.currency),
                if (isNetPriceEnabled()) R.string.General_Net_Caps else R.string.Invoices_List_Gross
            )
            before != null && after != null && isDifferentMonth(before, after) -> OrderHeader(
                after.deliveryStatusDate,
                CompanionCurrency.getCurrencySymbol(pricePreference.currency),
                if (isNetPriceEnabled()) R.string.General_Net_Caps else R.string.Invoices_List_Gross
            )
            before != null && after == null -> OrderFooter(before.number)
            else -> OrderSpacer()
        }
    }

    /**
     * The append state is copied first, whatever branch follows. If refresh is loading and an
     * error is present at the same time, no branch matches and the flags keep their values.
     */
    private fun handleLoadStates(states: CombinedLoadStates) {
        appendLoadStateFlow.value = states.source.append

        val refresh = states.refresh
        val source = states.source
        val isRefreshLoading = isRefreshLoading(source)
        val isRefreshError = refresh is LoadState.Error
        val hasSourceError = hasAnyError(source)
        val shouldShowError = isRefreshError || hasSourceError

        when {
            isRefreshLoading && !shouldShowError -> {
                // Example: after a pull to refresh with no previous error, refreshRequested is
                // true, so the empty view stays visible while loading. On the first load,
                // refreshRequested is false, so the empty view is hidden.
                val shouldShowEmpty = !hasError && refreshRequested
                setHasError(false)
                setEmptyVisible(shouldShowEmpty)
                setAutoRefreshPending(false)
                setLoading(true)
            }
            shouldShowError && !isRefreshLoading -> {
                setLoading(false)
                setAutoRefreshPending(false)
                refreshingFlow.value = false
                // Source errors take priority (refresh, then append, then prepend). After them
                // comes the combined refresh error, and failing both a bare Throwable, which ends
                // as the generic snackbar text.
                val error = if (hasAnyError(source)) extractError(source)
                else if (refresh is LoadState.Error) refresh.error
                else Throwable()
                handleError(error)
                logFetchErrorEvent()
            }
            // Runs for every settled update without an error, so success is logged again on each
            // such load-state change, such as a finished append.
            !isRefreshLoading -> {
                refreshRequested = false
                setLoading(false)
                setHasError(false)
                setEmptyVisible(true)
                refreshingFlow.value = false
                logFetchSuccessEvent()
            }
        }
    }

    /**
     * The casts are needed because LoadStates belongs to another module, so its properties cannot
     * be smart-cast.
     */
    private fun extractError(states: LoadStates): Throwable =
        when {
            states.refresh is LoadState.Error -> (states.refresh as LoadState.Error).error
            states.append is LoadState.Error -> (states.append as LoadState.Error).error
            states.prepend is LoadState.Error -> (states.prepend as LoadState.Error).error
            else -> Throwable()
        }

    private fun hasAnyError(states: LoadStates): Boolean =
        states.append is LoadState.Error || states.prepend is LoadState.Error || states.refresh is LoadState.Error

    private fun isRefreshLoading(states: LoadStates): Boolean =
        states.refresh is LoadState.Loading

    /**
     * Auto refresh is logged only when the manager reports that it refreshed.
     */
    private suspend fun fetchAndRefreshIfNeeded() {
        if (ordersOverviewManager.fetchAndRefresh()) {
            logRefreshAuto()
        }
    }

    /**
     * EmptyOrders sets the error state and hides the empty view without a snackbar. A DataError
     * with areOrdersEmpty true behaves the same but also shows a snackbar. With areOrdersEmpty
     * false, it clears the error and shows the empty view. Either DataError also marks appending
     * as finished. Other errors only show a snackbar and leave the flags as they are.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is OverviewErrors.EmptyOrders -> {
                setHasError(true)
                setEmptyVisible(false)
            }
            is OverviewErrors.DataError -> {
                setHasError(error.areOrdersEmpty)
                setEmptyVisible(!error.areOrdersEmpty)
                appendLoadStateFlow.value = LoadState.NotLoading(true)
                showErrorSnackbar(error)
            }
            else -> showErrorSnackbar(error)
        }
        refreshRequested = false
    }

    /**
     * Only ApiException.NetworkException gets the connection message; every other error, including
     * the bare Throwable fallbacks, gets the unknown-error text.
     */
    private fun showErrorSnackbar(error: Throwable) {
        val message = if (error is ApiException.NetworkException) {
            R.string.General_Error_CantConnectToServer_Title
        } else {
            R.string.General_Error_Unknown_Body
        }
        snackbarChannel.tryEmit(message)
    }

    private fun isNetPriceEnabled() = isNetPrice

    private fun logSpecifyRefreshManual() {
        trackingClient.logViewActionEventWithName("orders-list-refresh-manual")
    }

    private fun logEmptyRefreshPullEvent() {
        trackingClient.logViewActionEventWithName("orders-list-empty-refreshPTR")
    }

    private fun logEmptyRefreshButtonEvent() {
        trackingClient.logViewActionEventWithName("orders-list-empty-refreshButton")
    }

    private fun logRefreshAuto() {
        trackingClient.logViewActionEventWithName("orders-list-refresh-auto")
    }

    private fun logErrorHideAutoEvent() {
        trackingClient.logViewActionEventWithName("orders-list-error-hide-auto")
    }

    private fun logErrorShowEvent() {
        trackingClient.logViewActionEventWithName("orders-list-error-show")
    }

    private fun logFetchSuccessEvent() {
        trackingClient.logViewActionEventWithName("orders-list-fetch-success")
    }

    private fun logFetchErrorEvent() {
        trackingClient.logViewActionEventWithName("orders-list-fetch-error")
    }

    private fun logListAppear() {
        trackingClient.logViewAppearEventWithName("orders-list")
    }

    private fun logListDisappear() {
        trackingClient.logViewDisappearEventWithName("orders-list")
    }

    private fun logListScroll() {
        trackingClient.logViewActionEventWithName("orders-list-scroll")
    }

    /**
     * Sends two events: a view action, and a named event that carries the index and the raw status
     * value.
     */
    private fun logSelectItem(index: Int, status: Parameters.Values.Orders.Status) {
        trackingClient.logViewActionEventWithName("orders-list-selectItem")
        trackingClient.logEvent("Orders.List.SelectItem", EventParams("index", index), EventParams("status", status.rawValue))
    }

    private fun logDetailsAppear() {
        trackingClient.logViewAppearEventWithName("orders-orderDetails")
    }

    private fun logDetailsDisappear() {
        trackingClient.logViewDisappearEventWithName("orders-orderDetails")
    }

    private fun logDetailsCloseDrag() {
        trackingClient.logViewActionEventWithName("orders-orderDetails-close-drag")
    }

    private fun logFeatureClose() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "orders"))
    }

    /**
     * A failed customer lookup becomes null before it is passed to logFeatureEvent. The source's
     * trackingName goes into both the bundle and the Feature.Open event.
     */
    private suspend fun trackFeatureOpen(source: FirebaseParameters.FirebaseSource) {
        val selectedCustomer = getSelectedCustomer().getOrNull()
        val bundle = Bundle().apply {
            putString("source", source.trackingName)
        }
        trackingClient.logFeatureEvent(selectedCustomer, "orders", "orders", "orders_feature", bundle)
        trackingClient.logEvent("Feature.Open", EventParams("name", "orders"), EventParams("source", source.trackingName))
    }

    private fun emitCachedOrderCount() {
        viewModelScope.launch {
            // Emits the manager's cached order count once per call; each time the list is shown,
            // another emission is started.
            snackbarEvents.emit(ordersOverviewManager.cachedOrderCount())
        }
    }

    /**
     * refreshRequested is set before the suspending delete, so any load state handled while it
     * runs already sees it. refreshingFlow turns true only after the delete returns, and
     * handleLoadStates clears it on success or error.
     */
    private suspend fun deleteAllAndRefresh() {
        refreshRequested = true
        ordersOverviewManager.deleteAll()
        refreshingFlow.value = true
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so an order near a month boundary
     * can fall in a different month on another device. The year is compared too, so the same month
     * in different years still counts as a change.
     */
    private fun isDifferentMonth(before: OrderItem, after: OrderItem): Boolean {
        val beforeCalendar = Calendar.getInstance().apply {
            time = before.deliveryStatusDate
        }
        val afterCalendar = Calendar.getInstance().apply {
            time = after.deliveryStatusDate
        }
        return beforeCalendar.get(Calendar.YEAR) != afterCalendar.get(Calendar.YEAR) ||
            beforeCalendar.get(Calendar.MONTH) != afterCalendar.get(Calendar.MONTH)
    }

    fun getDistinctBottomSheetState(): LiveData<Int> = distinctBottomSheetState

    fun getSnackbarEvents() = snackbarEventsFlow
    fun getPagingData() = pagingData
    fun getLoadingState() = loadingState
    fun getEmptyState() = emptyState
    fun getAppendLoadStateFlow() = appendLoadState
    fun getLoadingEvents() = loadingEventsFlow
    fun getErrorState() = errorState
    /** The full empty state shows while the list is in error (no orders to show). */
    fun getListEmptyState() = errorState
    /** Whether the selected customer has an address the orders can be listed for (checked once). */
    fun getAddressSelectedState(): Flow<Boolean> = flow { emit(ordersOverviewManager.checkAddress()) }
    fun getRefreshingState() = refreshingState
    fun getSnackbarState() = snackbarState

    /*Event Receivers*/
    fun onLoadStatesChanged(state: CombinedLoadStates) {
        // The fragment must forward every CombinedLoadStates update here, because the loading,
        // error, empty, refreshing and append flows are driven only by these updates, along with
        // the few direct writes in the refresh and error paths.
        handleLoadStates(state)
    }

    fun onBottomSheetStateChanged(newState: Int) {
        setBottomSheetState(newState)
    }

    /**
     * Both steps run in one coroutine, so the fetch starts only after the customer lookup and the
     * tracking calls return.
     */
    fun onFeatureOpened(source: FirebaseParameters.FirebaseSource) {
        viewModelScope.launch {
            trackFeatureOpen(source)
            fetchAndRefreshIfNeeded()
        }
    }

    fun onFeatureClosed() {
        logFeatureClose()
    }

    /**
     * Always logs the empty-state button event, unlike onPullToRefresh, which chooses its event
     * from hasError.
     */
    fun onRefreshRequested() {
        logEmptyRefreshButtonEvent()
        viewModelScope.launch {
            deleteAllAndRefresh()
        }
    }

    /**
     * Collects the order flow until it completes; each successful emission logs once and failures
     * are ignored. The index counts only order rows, skipping headers, spacers, footers and null
     * placeholders. For example, [Header, A, Spacer, B] gives index 1 for B, and indexOfFirst
     * gives -1 if the order is not in the snapshot.
     */
    fun onOrderSelected(adapterSnapshot: ItemSnapshotList<*>, order: OrderItem) {
        viewModelScope.launch {
            ordersOverviewManager.getOrderFlow(refresh = false, orderId = order.number).collect {
                if (it.isSuccess) {
                    val selectedOrder = it.getOrThrow()
                    val index = adapterSnapshot.items.filterIsInstance<OrderItem>()
                        .indexOfFirst { orderItem -> orderItem.number == selectedOrder.orderNumber }
                    val status = when (selectedOrder.orderStatus) {
                        OverviewOrder.Status.PENDING -> Parameters.Values.Orders.Status.PENDING
                        OverviewOrder.Status.CONFIRMED -> Parameters.Values.Orders.Status.CONFIRMED
                        OverviewOrder.Status.SHIPPING -> Parameters.Values.Orders.Status.SHIPPING
                        OverviewOrder.Status.DELIVERED -> Parameters.Values.Orders.Status.DELIVERED
                        OverviewOrder.Status.CANCELED -> Parameters.Values.Orders.Status.CANCELED
                    }
                    logSelectItem(index = index, status = status)
                }
            }
        }
    }

    fun onScroll() {
        logListScroll()
    }

    fun onPullToRefresh() {
        // Reads hasError as it is when the pull happens, before the refresh changes it.
        if (hasError) logEmptyRefreshPullEvent() else logSpecifyRefreshManual()
        viewModelScope.launch {
            deleteAllAndRefresh()
        }
    }

    fun onRetryClicked() {
        // Clears the snackbar by emitting null; it does not start a reload itself.
        snackbarChannel.tryEmit(null)
        logErrorHideAutoEvent()
    }

    fun onErrorShown() {
        logErrorShowEvent()
    }

    fun onListShown() {
        // Each call launches a new emission of the cached count, so showing the list repeatedly
        // sends repeated values.
        logListAppear()
        emitCachedOrderCount()
    }

    fun onListHidden() {
        logListDisappear()
    }
}
