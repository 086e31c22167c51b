package app.companion.home

import android.os.Bundle
import banners.BannerRepository
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.orderlist.OrderListTriple
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import consent.ConsentRepository
import coupons.CouponRepository
import app.eligibility2.GetSelectedCustomer
import delivery.DeliveryStatusRepository
import delivery.DeliveryWidgetRepository
import homeitems.HomeItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import loyalty.LoyaltyOfferRepository
import loyalty.LoyaltyRepository
import orderlists.OrderListsRepository
import orders.OrderRepository
import orders.OrderStatusRepository
import app.pushnotification.PushNotificationTracker
import remoteconfig.RemoteConfigRepository
import session.GetActiveCustomer
import app.lordatix.usecase.SettingsRepository
import app.store.GetSelectedStore
import java.util.UUID
import kotlin.properties.Delegates

class HomeViewModel(
    private val customerProvider: GetSelectedCustomer,
    private val pushNotificationTracker: PushNotificationTracker,
    private val orderListsRepository: OrderListsRepository,
    private val trackingClient: TrackingClient,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val orderRepository: OrderRepository,
    private val orderStatusRepository: OrderStatusRepository,
    private val bannerRepository: BannerRepository,
    private val getActiveCustomer: GetActiveCustomer,
    private val settingsRepository: SettingsRepository,
    private val consentRepository: ConsentRepository,
    private val deliveryStatusRepository: DeliveryStatusRepository,
    private val deliveryWidgetRepository: DeliveryWidgetRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val loyaltyOfferRepository: LoyaltyOfferRepository,
    private val couponRepository: CouponRepository,
    private val getSelectedStore: GetSelectedStore,
) : BaseViewModel() {
    /**
     * Reading this before refreshFsdOrderLists has assigned it throws IllegalStateException, since
     * the delegate has no initial value.
     */
    private var showFsdLists: Boolean by Delegates.notNull()

    private var orderListItems: MutableList<HomeItem.OrderListItem> = mutableListOf()

    // The FSD order lists are only shown to active business customers that are FSD customers
    private fun refreshFsdOrderLists(force: Boolean) {
        launch {
            val fsdEnabled = fsdFeatureCheck.isEnabled()
            customerProvider()
                .onSuccess { customer ->
                    showFsdLists = fsdEnabled && customer.hasActiveBusiness() && customer.isFsdCustomer
                    // When the lists are not shown, the items are cleared and republished so lists
                    // from an earlier customer or state don't stay on screen.
                    if (showFsdLists) {
                        loadOrderLists(force)
                    } else {
                        orderListItems.clear()
                        publishHomeItems()
                    }
                }.onFailure {
                    orderListItems.clear()
                    publishHomeItems()
                }
        }
    }

    private suspend fun logLordaTixShown(widgetState: String) {
        val params = Bundle()
        params.putString("widget_state", widgetState)
        logLordaTixEvent("lordaTix_show", params)
    }

    /**
     * launchIn(this) collects in the view model's own scope, so collection outlives this call and
     * each call adds another collector.
     */
    private suspend fun loadOrderLists(force: Boolean) {
        orderListsRepository
            .fetch(getActiveCustomer().id, force)
            .onEach { result ->
                result.onSuccess { triple ->
                    orderListItems = mapOrderLists(triple).toMutableList()
                    publishHomeItems()
                }
            }.launchIn(this)
    }

    private fun onHomeDisappeared() {
        onViewStopped()
        trackingClient.logViewDisappearEventWithName("home-main")
    }

    /**
     * Order is always recently bought, then CIP, then user lists, then ShowAll. For example, both
     * fixed lists, two user lists and showAllAvailable give 5 items.
     */
    private fun mapOrderLists(triple: OrderListTriple): List<HomeItem.OrderListItem> {
        val recentlyBought =
            triple.recentlyBoughtList?.let { list ->
                HomeItem.OrderListItem.OrderList(
                    id = UUID.randomUUID().toString(),
                    titleRes = R.string.FSDLists_RecentlyOrderedList_Name,
                    articleCount = list.articleCount ?: 0,
                    orderList = list,
                    type = HomeItem.OrderListItem.OrderList.Type.RECENTLY_BOUGHT,
                )
            }
        val cip =
            triple.cipList?.let { list ->
                HomeItem.OrderListItem.OrderList(
                    id = UUID.randomUUID().toString(),
                    titleRes = R.string.FSDLists_CIPList_Name,
                    articleCount = list.articleCount ?: 0,
                    orderList = list,
                    type = HomeItem.OrderListItem.OrderList.Type.CIP,
                )
            }
        val userLists =
            triple.peekOtherLists.map { list ->
                HomeItem.OrderListItem.OrderList(
                    id = UUID.randomUUID().toString(),
                    title = list.name ?: "",
                    articleCount = list.articleCount ?: 0,
                    orderList = list,
                    type = HomeItem.OrderListItem.OrderList.Type.USER_CREATED,
                )
            }
        val items = ArrayList<HomeItem.OrderListItem>()
        if (recentlyBought != null) {
            items.add(recentlyBought)
        }
        if (cip != null) {
            items.add(cip)
        }
        items.addAll(userLists)
        if (triple.showAllAvailable) {
            items.add(HomeItem.OrderListItem.ShowAll)
        }
        return items
    }

    private suspend fun logLordaTixEvent(
        eventName: String,
        params: Bundle,
    ) {
        // The event is still logged when the customer lookup fails, with a null customer.
        val customer = customerProvider().getOrNull()
        trackingClient.logFeatureEvent(
            customer,
            "lordaTix",
            "lordaTix",
            eventName,
            params,
        )
    }

    private suspend fun loadHomeData(customer: CustomerUi?) {
        // A null customer means nobody is signed in, so only store data is loaded.
        if (customer == null) {
            loadAnonymousData()
            return
        }
        loadCustomerData(customer)
    }

    private fun trackLoginCardClicked() {
        trackingClient.logViewActionEventWithName("home-main-card-login")
    }

    // Loads the stores and refreshes them in parallel, waiting for both
    private suspend fun loadAnonymousData() =
        coroutineScope {
            // The current stores are read first, so they can be shown while the refresh runs.
            val stores = storeProvider.getStores()
            // Both tasks run inside coroutineScope, so if one fails the other is cancelled and the
            // exception is rethrown.
            awaitAll(
                loadStoresAsync(stores),
                async { storeProvider.refreshStores() },
            )
        }

    private fun onStoreUpdated(source: StoreUpdateSource) {
        when (source) {
            // Only a manual store selection forces a branch refresh. Every other update source is
            // ignored.
            StoreUpdateSource.MANUAL_SELECTION -> refreshBranch(showForceUpdate = false, forceUpdate = true)
            else -> {}
        }
    }

    private fun trackLogoutCancelled() {
        trackingClient.logViewActionEventWithName("home-accounts-logoutConfirmation-cancel")
    }
}
