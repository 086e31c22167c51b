/*
 * Drives the order-lists screen. It checks whether the selected customer may see order lists,
 * loads the lists for the selected store, and publishes loading, content, refresh, error and
 * address-check results through separate flows for the view to collect. onCustomerChanged starts
 * the customer check and list loading, start runs the address check, and the other public methods
 * only send tracking events. _orderListsFlow holds the last non-empty lists and also decides
 * whether a call without refresh loads again.
 */
package app.orderlists

import app.companion.util.CustomerFeatureChecker
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.models.orderlist.OrderListTriple
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import orderlists.OrderListsManager
import orders.OrderOverviewManager

class OrderListViewModel(
    private val orderListsManager: OrderListsManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val trackingClient: TrackingClient,
    private val ordersOverviewManager: OrderOverviewManager,
    private val getSelectedStore: GetSelectedStore,
) : StateViewModel() {
    private val _loadingEventsFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val loadingEventsFlow: Flow<Boolean> = _loadingEventsFlow.asSharedFlow()

    /**
     * Null means no non-empty lists have been received yet; fetchSelectedCustomer relies on this
     * to decide whether to load.
     */
    private val _orderListsFlow: MutableStateFlow<OrderListTriple?> = MutableStateFlow(null)
    val orderListsFlow: StateFlow<OrderListTriple?> = _orderListsFlow

    /**
     * The one-slot buffer lets emit return before a slow collector takes the value. Like the other
     * shared flows here, it has no replay, so a value emitted while nothing collects is lost.
     */
    private val _ordersOverviewEventsFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(
        extraBufferCapacity = 1,
    )

    val ordersOverviewEventsFlow: SharedFlow<Boolean> = _ordersOverviewEventsFlow

    private val _refreshEventsFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val refreshEventsFlow: SharedFlow<Unit> = _refreshEventsFlow

    private val _errorsFlow: MutableSharedFlow<Throwable> = MutableSharedFlow()
    val errorsFlow: SharedFlow<Throwable> = _errorsFlow

    private fun collectOverview() {
        launch {
            _ordersOverviewEventsFlow.emit(ordersOverviewManager.checkAddress())
        }
    }

    /**
     * The manager's flow is collected in a new coroutine in this view model's scope, so this
     * returns before any result arrives. Every success or failure clears the loading state first.
     */
    private suspend fun loadOrderLists(refresh: Boolean) {
        orderListsManager.getOrderLists(
            storeId = getSelectedStore().id,
            refresh = refresh,
        ).onEach {
            it.onSuccess { triple ->
                _loadingEventsFlow.emit(false)
                // An empty result leaves the stored lists untouched and sends a refresh event
                // instead. If nothing was stored before, the value stays null and the next call
                // without refresh tries again.
                if (triple.hasAnyContent()) {
                    _orderListsFlow.emit(triple)
                } else {
                    _refreshEventsFlow.emit(Unit)
                }
            }
        }.onEach {
            it.onFailure { error ->
                _loadingEventsFlow.emit(false)
                _errorsFlow.emit(error)
                // Failures are both shown to the view through errorsFlow and logged.
                logErrorByName(error, "OrderListViewModel", "getLists()")
            }
        }.launchIn(this)
    }

    fun onCustomerChanged(refresh: Boolean) {
        launch { fetchSelectedCustomer(refresh) }
    }

    private suspend fun fetchSelectedCustomer(refresh: Boolean) {
        // For example, refresh = false after lists have already been stored skips all work,
        // including the customer lookup.
        if (refresh || _orderListsFlow.value == null) {
            val availableForUser = userTypeMatcher.orderListsAvailableFor()
            getSelectedCustomer().run {
                // Loading starts only when a customer exists, order lists are available for the
                // user type, and the customer has an active business and any Fsd card. Otherwise
                // no loading event is sent.
                if (getOrNull().let { customer ->
                        customer != null
                            && availableForUser
                            && customer.run { hasActiveBusiness() && isThereAnyFsdCard() }
                    }
                ) {
                    _loadingEventsFlow.emit(true)

                    loadOrderLists(refresh)
                }
                // A failed customer lookup makes getOrNull null, so nothing loads, and its
                // exception is reported here instead.
                exceptionOrNull()?.let { _errorsFlow.emit(it) }
            }
        }
    }

    fun onViewAppear() {
        logViewAppearEvent()
    }

    fun onViewDisappear() {
        logViewDisappearEvent()
    }

    fun onScroll() {
        trackingClient.logViewActionEventWithName("orderLists-allLists-scroll")
    }

    fun onRecentlyBoughtClick() {
        trackingClient.logViewActionEventWithName("orderLists-allLists-item-recentlyBought")
    }

    fun onCipItemClick() {
        trackingClient.logViewActionEventWithName("orderLists-allLists-item-cip")
    }

    /**
     * The zero-based or one-based meaning of position is whatever the caller passes; it is sent
     * unchanged as "index".
     */
    fun onCustomItemClick(position: Int) {
        trackingClient.logViewActionEventWithName("orderLists-allLists-item-custom")
        trackingClient.logEvent(
            "OrderLists.All.Item.Custom",
            EventParams("index", position)
        )
    }

    fun start() {
        collectOverview()
    }

    /**
     * Closing counts as the view disappearing as well, logged before the close event.
     */
    fun onClose() {
        logViewDisappearEvent()
        logCloseEvent()
    }

    /**
     * hidden = true logs a disappear event, and false logs an appear event.
     */
    fun onViewVisibilityChanged(hidden: Boolean) {
        if (hidden) {
            logViewDisappearEvent()
        } else {
            logViewAppearEvent()
        }
    }

    /**
     * The open event is logged before the appear event.
     */
    fun trackOpen() {
        logOpenEvent()
        logViewAppearEvent()
    }

    fun onStoreSelectorClick() {
        trackingClient.logViewActionEventWithName("orderLists-allLists-storeSelector")
    }

    private fun logViewDisappearEvent() {
        trackingClient.logViewDisappearEventWithName("orderLists-allLists")
    }

    private fun logViewAppearEvent() {
        trackingClient.logViewAppearEventWithName("orderLists-allLists")
    }

    private fun logOpenEvent() {
        trackingClient.logEvent(
            "Feature.Open",
            EventParams("name", "orderLists"),
            EventParams("source", Parameters.Values.Source.HOME.rawValue),
        )
    }

    private fun logCloseEvent() {
        trackingClient.logEvent(
            "Feature.Close",
            EventParams("name", "orderLists"),
        )
    }
}
