/*
 * Drives a basket bottom sheet: it loads a cart for each of the selected customer's addresses,
 * tracks which address the user picks, and turns that pick into a login URL or a depot switch.
 * Results reach the UI only through shared flows, and each public action runs in its own coroutine
 * in this view model's scope. selectedAddress and trackingAction are the shared state. The init
 * load or onAddressSelected sets them, and onShowBasketClicked reads them. onFeatureClicked either
 * asks the sheet to refresh or goes straight through selectAddressById and saveCustomerSelection
 * to canShowBasketFlow.
 */
package app.basket.sheet

import app.auth2.CustomerCreator
import app.business.AddressManager
import app.cart.BasketManager
import app.companion.util.BasketToolbarLogs
import app.companion.util.CustomerFeatureChecker
import app.companion.util.LoginPromptController
import app.tallevik.CountryRepository2
import app.eligibility.BasketRule
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import app.settings.SettingsStore
import app.store.GetSelectedStore
import app.store.SetDeliveryDepotUseCase
import org.slf4j.LoggerFactory
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.basket.BasketAddress
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BasketViewModel(
    private val getSelectedCustomer: GetSelectedCustomer,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
    private val trackingClient: TrackingClient,
    private val addressManager: AddressManager,
    private val basketManager: BasketManager,
    val roleHandling : LoginPromptController,
    private val getSelectedStore: GetSelectedStore,
    private val setDeliveryDepot: SetDeliveryDepotUseCase,
    private val getCustomerNativeSsoToken: CustomerCreator,
    private val shouldShowBasketSelectionDialog: BasketRule
) : StateViewModel() {

    /**
     * The init load seeds this from the store address, and onAddressSelected replaces it.
     * onShowBasketClicked needs it, together with its addressId, to be non-null.
     */
    private var selectedAddress: Address? = null
    var visible = false
    var source: FirebaseParameters.FirebaseSource? = null

    /**
     * This is the action name that onShowBasketClicked logs. It stays at "same" until
     * onAddressSelected compares a pick against selectedAddress.
     */
    private var trackingAction: String = "webshopBasket-selectAddress-open-same"
    private val logger = BasketToolbarLogs.logger

    /**
     * The one-slot buffer lets the non-suspending tryEmit in init hand over a cart while a
     * collector is busy. If that slot is already full, tryEmit returns false and the cart is
     * dropped. With no collector at all, the value is discarded.
     */
    private val _cartFlow = MutableSharedFlow<WebshopCart>(extraBufferCapacity = 1)
    val cartFlow: SharedFlow<WebshopCart> = _cartFlow

    private val _addressFlow = MutableSharedFlow<BasketAddress>(extraBufferCapacity = 1)
    val addressFlow: SharedFlow<BasketAddress> = _addressFlow

    /**
     * This flow and those below it have no buffer, so emit suspends the emitting coroutine until
     * every current collector has taken the value.
     */
    private val _loadingFlow = MutableSharedFlow<Boolean>()
    val loadingFlow: SharedFlow<Boolean> = _loadingFlow

    private val _basketsFlow = MutableSharedFlow<Boolean>()
    val basketsFlow: SharedFlow<Boolean> = _basketsFlow

    private val _canShowBasketFlow = MutableSharedFlow<Pair<String, String>>()
    val canShowBasketFlow: SharedFlow<Pair<String, String>> = _canShowBasketFlow

    private val _cartUpdatesFlow = MutableSharedFlow<List<BasketAddress>>()
    val cartUpdatesFlow: SharedFlow<List<BasketAddress>> = _cartUpdatesFlow

    private val _refreshSheetFlow = MutableSharedFlow<Unit>()
    val refreshFlow: SharedFlow<Unit> = _refreshSheetFlow

    private val _cartUrlFlow = MutableSharedFlow<String>()
    /**
     * It carries an address id, since that is what onShowBasketClicked emits.
     */
    val cartUrlFlow: Flow<String> = _cartUrlFlow

    init {
        launch {
            // Until this load finishes, selectedAddress stays null, so onShowBasketClicked logs
            // and returns in the meantime.
            selectedAddress = basketManager.findStoreAddress()
        }
        // Every non-null cart from basketManager is forwarded for as long as this scope lives,
        // including the carts reloaded by refreshBasketState.
        basketManager.cartFlow.filterNotNull().onEach { _cartFlow.tryEmit(it) }.launchIn(this)
    }

    /**
     * The result is a Deferred that yields null when the address has no cart. isDefault is true
     * when the address ids match the store's default address.
     */
    private fun createBasketAddress(address: Address, defaultAddress: Address?) = async {
        val cart = basketManager.getCartForAddress(address)
        cart?.let {
            BasketAddress(
                address.addressId.orEmpty(),
                address,
                it.articleCount,
                address.addressId == defaultAddress?.addressId
            )
        }
    }

    /**
     * The result is emitted only when the customer lookup succeeds, and a failed lookup emits
     * nothing. For example, a depot store with address "A1" gives the key "setAddressId" with
     * value "A1". A non-depot store passes its id instead, and a null token is sent as an empty
     * string.
     */
    private fun saveCustomerSelection(addressId: String, cartUrl: String, token: String?) {
        launch {
            val isDepot = getSelectedStore().isDepot
            val storeId = getSelectedStore().id.toString()
            getSelectedCustomer().onSuccess {
                // Depot stores are selected by address, all others by store id
                val (key, value) = when (isDepot) {
                    true -> "setAddressId" to addressId
                    else -> "setStoreId" to storeId
                }
                val loginUrl = basketManager.buildLoginUrl(cartUrl, key, value)
                _canShowBasketFlow.emit(token.orEmpty() to loginUrl)
            }
        }
    }

    private fun trackFeatureOpen() {
        // The source action is logged only when the host has set source, while Feature.Open is
        // logged every time.
        source?.let { trackingClient.logViewActionEventWithName(it.trackingName) }
        trackingClient.logEvent("Feature.Open", EventParams("name", "webshopBasket"))
    }

    fun isDepot() : Boolean {
        return getSelectedStore().isDepot
    }

    fun refreshCart() {
        launch {
            basketManager.getCurrentCart()?.let { _cartFlow.emit(it) }
        }
    }

    fun onAddressSelected(basketAddress: BasketAddress) {
        // Picking the address that is already selected counts as "same", comparing the two by
        // equality rather than by id.
        trackingAction = if (selectedAddress == basketAddress.address) {
            "webshopBasket-selectAddress-open-same"
        } else {
            "webshopBasket-selectAddress-open-other"
        }
        trackingClient.logViewActionEventWithName("webshopBasket-selectAddress-item")
        selectedAddress = basketAddress.address
    }

    fun trackSelectAddressAppear() {
        trackingClient.logViewAppearEventWithName("webshopBasket-selectAddress")
    }

    fun trackSelectAddressDisappear() {
        trackingClient.logViewDisappearEventWithName("webshopBasket-selectAddress")
        // Feature.Close is logged only if an address was chosen, either loaded at init or picked.
        if (selectedAddress != null) {
            trackingClient.logEvent("Feature.Close", EventParams("name", "webshopBasket"))
        }
    }

    fun onFeatureClicked(feature: Feature) {
        launch {
            trackFeatureOpen()
            val customerResult = getSelectedCustomer()
            val customer = customerResult.getOrNull()
            // The customer is null when the lookup fails, and the rule still receives it.
            val shouldShow = shouldShowBasketSelectionDialog.isBasketSelectionRequired(feature, customer)
            if ( shouldShow) {
                _refreshSheetFlow.emit(Unit)
            } else customerResult.onSuccess { customer ->
                val address = addressManager.getSelectedAddress(customer)
                address?.addressId?.let {
                    selectAddressById(it)
                }
            }
        }
    }

    fun refreshBasketState() {
        launch {
            val isAccessible = userTypeMatcher.basketVisibleFor()
            // loadBaskets only launches its own coroutine, so loadingFlow emits before the address
            // carts arrive.
            if (isAccessible) loadBaskets()
            _loadingFlow.emit(isAccessible)

            // This is true only for a customer with basket access whose selected store is a depot.
            _basketsFlow.emit(userTypeMatcher.basketAvailableFor() && getSelectedStore().isDepot)

            // Clearing before reloading means the fresh cart reaches cartFlow through the
            // forwarding set up in init.
            basketManager.clearCart()
            basketManager.loadCartForCurrentStore()
        }
    }

    fun onShowBasketClicked() {
        launch {
            trackingClient.logViewActionEventWithName(trackingAction)
            val address = selectedAddress
            val addressId = address?.addressId
            if (address == null || addressId == null) {
                logger.error("onShowBasketClicked(), Attempt to show basket for null address")
                return@launch
            }
            getSelectedCustomer().onSuccess { customer ->
                if (customer.hasActiveBusiness()) {
                    addressManager.setSelectedAddress(customer, address)
                    // A missing store number selects depot 0.
                    setDeliveryDepot.selectDepot(
                        address.storeNumber?.toInt() ?: 0,
                        StoreUpdateSource.MANUAL_SELECTION
                    )
                    _cartUrlFlow.emit(addressId)
                }
            }.onFailure {
                logErrorByName(
                    it,
                    "BasketToolbarViewModel",
                    "onShowBasketClicked()"
                )
            }
        }
    }

    fun selectAddressById(addressId: String?) {
        // A null id returns before any coroutine is launched.
        if (addressId == null) return
        launch {
            val basketConfig = countryManager.loadBasketConfig()
            // The production or pp config is chosen by the setting. A missing config or URL turns
            // into an empty string, which is still passed on.
            val cartUrl = when (debugPreferences.useProduction) {
                true -> basketConfig?.production?.cartUrl
                else -> basketConfig?.pp?.cartUrl
            }.orEmpty()
            getSelectedCustomer().onSuccess { customer ->
                getCustomerNativeSsoToken.createCustomer(customer).onSuccess {
                    saveCustomerSelection(addressId, cartUrl, it.idToken)
                }.onFailure { throwable ->
                    logErrorByName(
                        throwable,
                        "BasketToolbarViewModel",
                        "getNativeSsoToken()"
                    )
                }
            }.onFailure { throwable ->
                logErrorByName(
                    throwable,
                    "BasketToolbarViewModel",
                    "getSelectedCustomerAsResult()"
                )
            }
        }
    }

    fun loadBaskets() {
        launch {
            // A failed customer lookup is only logged, and cartUpdatesFlow emits nothing.
            getSelectedCustomer()
                .onFailure {
                    LoggerFactory.getLogger(BasketViewModel::class.java).info("Customer is not selected. Can not load carts")
                }
                .onSuccess { customer ->
                    val addresses = addressManager.fetchCustomerAddresses(customer)
                    val defaultAddress = basketManager.getAddressForStore(customer)
                    // All per-address cart loads run concurrently, and awaitAll fails if any one
                    // of them throws. For example, three addresses where one has no cart emit a
                    // list of two.
                    val basketAddresses = addresses.map { createBasketAddress(it, defaultAddress) }.awaitAll()
                    _cartUpdatesFlow.emit(basketAddresses.filterNotNull())
                }
        }
    }
}
