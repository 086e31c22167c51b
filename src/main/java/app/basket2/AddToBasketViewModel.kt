/*
 * Connects a product list screen to the basket. It reads cart contents from BasketManager, sends
 * quantity changes through it after an eligibility check, and republishes basket actions and
 * quantity snapshots as flows for the UI. The init block combines the manager's action flow with
 * its cart flow and re-emits only ArticleAction states once a non-null cart exists, which feeds
 * getBasketState. Every screen and event name is chosen by the same precedence: Promotions source
 * first, then the OrderLists feature, then Catalogues, otherwise the search default. Depot status
 * is kept both in a plain field and in LiveData, and only setDepotUser writes either.
 */
package app.basket2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.BasketManager
import app.cart.BasketAction
import app.companion.util.CustomerFeatureChecker
import app.customer.session.CustomerSessionManager
import app.eligibility2.FsdEligibilityChecker
import app.logging2.logErrorByName
import app.store.GetSelectedStore
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * feature and trackingSource only select analytics names and screen names, while trackingSource is
 * also passed on with every basket change.
 */
class AddToBasketViewModel(
    private val feature: Feature,
    private val trackingSource: FirebaseParameters.FirebaseSource,
    private val userManagerCompanion: CustomerSessionManager,
    private val basketManager: BasketManager,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore,
    private val isFsdUserAndHasAddresses: FsdEligibilityChecker,
) : StateViewModel() {

    /**
     * Same flow as actionFlow below: this copy drives the filtering in init, while actionFlow is
     * exposed unfiltered through getActionFlow.
     */
    private val actionState = basketManager.action

    private val mutableDepotUser = MutableLiveData<Boolean>()
    private val depotUser: LiveData<Boolean> = mutableDepotUser
    private var isDepotUser: Boolean = false

    /**
     * Carries the bundle, its cart quantity and its list position; with no replay and a one-slot
     * buffer, a tryEmit while the buffer is full returns false and the snapshot is dropped.
     */
    private val quantityEvents = MutableSharedFlow<Triple<CompanionBundle, Float?, Int>>(extraBufferCapacity = 1)
    private val quantityEventsFlow: Flow<Triple<CompanionBundle, Float?, Int>> = quantityEvents

    private val cartFlow = basketManager.cartFlow

    /**
     * Without replay, a collector that subscribes late misses states emitted before it started
     * collecting.
     */
    private val mutableActionFlow = MutableSharedFlow<BasketAction>(extraBufferCapacity = 1)
    private val basketStateFlow: SharedFlow<BasketAction> = mutableActionFlow

    private val actionFlow = basketManager.action

    /**
     * combine waits until both flows have produced a value, then re-pairs on every new value from
     * either, so a cart refresh re-emits the latest ArticleAction again.
     */
    init {
        // Forward loaded basket states once a cart is available
        actionState.combine(cartFlow) { state: BasketAction, cartResult: WebshopCart? ->
            state to cartResult
        }.filter { (_, cartResult) ->
            cartResult != null
        }.filter { (state, _) ->
            state is BasketAction.ArticleAction
        }.onEach { (state, _) ->
            mutableActionFlow.emit(state)
        }.launchIn(this)
    }

    private fun isCatalogueFeature() : Boolean {
        return feature == Feature.Catalogues
    }

    private fun isOrderListsFeature() : Boolean {
        return feature == Feature.OrderLists
    }

    private fun isPromotionsSource(): Boolean {
        return trackingSource == FirebaseParameters.FirebaseSource.Promotions
    }

    fun getActionFlow() = actionFlow

    fun getDepotUser() = depotUser

    fun getCartFlow() = cartFlow

    /**
     * A null bundle or a missing cart both give 0; the Float quantity is truncated, so 2.7 becomes
     * 2.
     */
    fun getBundleQuantity(bundle: CompanionBundle?): Int {
        return bundle?.let {
            basketManager.cart?.getQuantity(it)?.toInt() ?: 0
        } ?: 0
    }

    fun getQuantityEventsFlow(): Flow<Triple<CompanionBundle, Float?, Int>> = quantityEventsFlow

    fun getBasketState(): SharedFlow<BasketAction> {
        return basketStateFlow
    }

    /**
     * Precedence matters when flags overlap: a Promotions source inside the OrderLists feature
     * still yields "promotions-search".
     */
    fun getScreenName(): String {
        return when {
            isPromotionsSource() -> {
                "promotions-search"
            }
            isOrderListsFeature() -> {
                "orderLists-list"
            }
            isCatalogueFeature() -> {
                "promotions-eCatalogs-single-multiProductHotspot"
            }
            else -> {
                "search"
            }
        }
    }

    fun getCartId(): String? {
        return basketManager.cart?.cartId
    }

    fun isDepotUser(): Boolean = isDepotUser

    fun hasBundleInCart(bundle: CompanionBundle?): Boolean {
        return bundle?.let {
            basketManager.cart?.hasBundle(it) ?: false
        } ?: false
    }

    fun addBundle(bundle: CompanionBundle, position: Int) {
        launch {
            val quantityBundle = QuantityBundle(bundle, 0, 1, position)
            addToBasket(quantityBundle)
        }
    }

    /**
     * Tracking and the depot reload run right away, before the cart read; loadDepotStatus starts
     * its own coroutine, so the depot update and the quantity event can finish in either order.
     */
    fun updateQuantity(bundle: CompanionBundle, position: Int) {
        trackChangeQuantity()
        loadDepotStatus()
        launch {
            val cart = basketManager.getCurrentCart()
            // With no current cart nothing is emitted, so collectors of getQuantityEventsFlow get
            // no event for this tap.
            if (cart != null) {
                val cartQuantity = cart.getQuantity(bundle)
                quantityEvents.tryEmit(Triple(bundle, cartQuantity, position))
            }
        }
    }

    /**
     * Mutates the caller's QuantityBundle, and only once the coroutine runs, so the caller sees
     * the new position afterwards.
     */
    fun addQuantityBundle(quantityBundle: QuantityBundle, position: Int) {
        launch {
            quantityBundle.position = position
            addToBasket(quantityBundle)
        }
    }

    fun loadDepotStatus() {
        launch {
            setDepotUser(userTypeMatcher.basketAvailableFor())
        }
    }

    /**
     * Not eligible means a silent return: no tracking and no basket change.
     */
    private suspend fun addToBasket(quantityBundle: QuantityBundle) {
        if (!isFsdUserAndHasAddresses.checkEligibility()) {
            return
        }

        // Examples: old 0 to new 3 tracks add with inList false plus swipe actions; old 2 to new 5
        // tracks add with inList true and no swipe; old 2 to new 0 tracks neither but still sends
        // the change.
        val isAddition = quantityBundle.oldQuantity == 0
        if (quantityBundle.newQuantity > 0) {
            trackAddToBasket(isAddition, quantityBundle.position)
        }
        if (isAddition) {
            trackSwipeActions()
        }
        // A failed Result is logged and not rethrown, so callers get no failure signal.
        basketManager.changeArticleAndTrack(quantityBundle, trackingSource).exceptionOrNull()?.let {
            logErrorByName(it, "AddToBasketViewModel", "onAdd(), basketManager.addToBasket()")
        }
    }

    fun reloadBasket() {
        launch {
            // Reloads only for an eligible user whose selected store is a depot; in every other
            // case nothing happens.
            if (isFsdUserAndHasAddresses.checkEligibility() && getSelectedStore().isDepot) {
                basketManager.loadCartForCurrentStore().exceptionOrNull()?.let {
                    logErrorByName(it, "AddToBasketViewModel", "reloadBasket()")
                }
            }
        }
    }

    /**
     * LiveData value assignment has to happen on the main thread, so callers such as
     * loadDepotStatus must run there.
     */
    fun setDepotUser(isDepotUser: Boolean) {
        this.isDepotUser = isDepotUser
        mutableDepotUser.value = isDepotUser
    }


    /**
     * inList is the inverse of isAddition, so a bundle already in the cart is reported as inList
     * true; every branch shares the ADD_BASKET action value.
     */
    private fun trackAddToBasket(isAddition: Boolean, index: Int) {
        val inList = !isAddition
        val screenEvent = when {
            isPromotionsSource() -> {
                "promotions-search-item-addToBasket"
            }
            isOrderListsFeature() -> {
                "orderLists-list-item-addToBasket"
            }
            isCatalogueFeature() -> {
                "addToBasket"
            }
            else -> {
                "search-list-item-addToBasket"
            }
        }

        val action = Parameters.Values.Search.Action.ADD_BASKET.rawValue

        logBasketEvent(screenEvent, action, inList, index)
    }

    /**
     * Only logs a view action name, without the structured action, index and inList parameters
     * that logBasketEvent adds.
     */
    private fun trackChangeQuantity() {
        val screenEvent = when {
            isPromotionsSource() -> {
                "promotions-search-item-changeQuantity-tap"
            }
            isOrderListsFeature() -> {
                "orderLists-list-item-changeQuantity-tap"
            }
            isCatalogueFeature() -> {
                "promotions-eCatalogs-single-multiProductHotspot-item-changeQuantity-tap"
            }
            else -> {
                "search-list-item-changeQuantity-tap"
            }
        }

        trackingClient.logViewActionEventWithName(screenEvent)
    }

    /**
     * Sends two records per add: the screen-level view action, then a structured event whose name
     * follows the same source and feature precedence.
     */
    private fun logBasketEvent(
        screenEvent: String, action: String, inList: Boolean, index: Int
    ) {
        trackingClient.logViewActionEventWithName(screenEvent)

        val event = when {
            isPromotionsSource() -> {
                "Promotions.Search.Item.Action"
            }
            isOrderListsFeature() -> {
                "OrderLists.List.Item.Action"
            }
            isCatalogueFeature() -> {
                "Promotions.ECatalogs.MultiProductHotspot.Item.Action"
            }
            else -> {
                "Search.List.Item.Action"
            }
        }

        trackingClient.logEvent(
            event,
            EventParams("action", action),
            EventParams("index", index),
            EventParams("inList", inList)
        )
    }

    /**
     * Called only for additions, where the old quantity was 0.
     */
    private fun trackSwipeActions() {
        val screenEvent = when {
            isPromotionsSource() -> {
                "promotions-search-item-swipeActions"
            }
            isOrderListsFeature() -> {
                "orderLists-list-item-swipeActions"
            }
            isCatalogueFeature() -> {
                "promotions-eCatalogs-single-multiProductHotspot-item-swipeActions"
            }
            else -> {
                "search-list-item-swipeActions"
            }
        }
        trackingClient.logViewActionEventWithName(screenEvent)
    }
}
