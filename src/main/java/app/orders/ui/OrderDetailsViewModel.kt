/*
 * Backs the order details screen. loadOrder collects the manager's order flow in this view model's
 * coroutine scope, puts each success into the order LiveData and signals each failure as a Unit
 * event on a shared flow. The net-price flag and currency come from a blocking load of the
 * selected country configuration. The view lifecycle and click hooks only send fixed event names
 * to the tracking client.
 */
package app.orders.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tallevik.CountryRepository2
import kotlinx.coroutines.runBlocking
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import orders.OrderOverviewManager

class OrderDetailsViewModel(
    private val orderId: String,
    private val ordersManager: OrderOverviewManager,
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient
) : StateViewModel() {

    private val mutableOrder = MutableLiveData<OverviewOrder>()
    val order: LiveData<OverviewOrder> = mutableOrder

    /**
     * The flow has no replay or buffer, so a failure emitted while nothing collects is dropped.
     * While collectors exist, emit suspends until they receive it.
     */
    private val eventFlow = MutableSharedFlow<Unit>()
    val eventFlowReadOnly: SharedFlow<Unit> = eventFlow

    fun onViewAppear() {
        trackViewAppear()
    }

    /**
     * Each call starts a separate collection in this scope, so repeated calls run side by side.
     * forceRefresh is passed straight to the manager.
     */
    fun loadOrder(forceRefresh: Boolean) {
        ordersManager.getOrderFlow(forceRefresh, orderId).onEach {
            it.onSuccess {
                mutableOrder.value = it
            }
            it.onFailure {
                eventFlow.emit(Unit)
            }
        }.launchIn(this)
    }

    fun isNetPriceEnabled(): Boolean {
        // runBlocking holds the calling thread until the country loads. The cast throws
        // ClassCastException if the configuration is not the Default variant.
        val config = (runBlocking { countryManager.loadSelectedCountry() } as ConfigurationModel.Default)
        return NetDallaBex.isNetPrice(config.price)
    }

    fun onViewDisappear() {
        trackViewDisappear()
    }

    fun onViewArticlesClicked() {
        trackViewArticles()
    }

    fun getCurrency(): String {
        // Same blocking load and cast as isNetPriceEnabled.
        return (runBlocking { countryManager.loadSelectedCountry() } as ConfigurationModel.Default).price.currency
    }

    private fun trackViewAppear() {
        trackingClient.logViewAppearEventWithName("orders-orderDetails-orderDetails")
    }

    private fun trackViewDisappear() {
        trackingClient.logViewDisappearEventWithName("orders-orderDetails-orderDetails")
    }

    private fun trackViewArticles() {
        trackingClient.logViewActionEventWithName("orders-orderDetails-orderDetails-viewArticles")
    }
}
