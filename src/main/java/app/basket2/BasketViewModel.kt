/*
 * Loads the selected customer's addresses and their carts into a replayed list, and turns feature
 * taps or address picks into cart events that carry an SSO token and a cart login URL. loadCarts
 * fetches the addresses, starts one async job per address and emits the non-null results.
 * onFeatureSelected first gates the feature through FeatureCheck, then either requests a selection
 * dialog or builds a cart event for the currently selected address. selectAddress stores the
 * chosen address and sets the delivery depot before building the same kind of event. A failed
 * customer lookup or token creation ends the coroutine without emitting anything.
 */
package app.basket2

import app.auth2.CustomerCreator
import app.business.AddressManager
import app.cart.BasketEvent
import app.cart.BasketManager
import app.tallevik.CountryRepository2
import app.eligibility.BasketRule
import app.eligibility2.GetSelectedCustomer
import org.slf4j.LoggerFactory
import app.logging2.logErrorByName
import app.settings.SettingsStore
import app.store.GetSelectedStore
import app.store.SetDeliveryDepotUseCase
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.basket.BasketAddress
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class BasketViewModel(
    private val getSelectedCustomer: GetSelectedCustomer,
    private val addressManager: AddressManager,
    private val basketManager: BasketManager,
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
    private val getCustomerNativeSsoToken: CustomerCreator,
    private val getSelectedStore: GetSelectedStore,
    private val setDeliveryDepot: SetDeliveryDepotUseCase,
    private val shouldShowBasketSelectionDialog: BasketRule,
) : StateViewModel() {

    /**
     * Replay of one, so a collector that subscribes later still receives the last basket list.
     */
    private val mutableBasketState = MutableSharedFlow<List<BasketAddress>>(1)
    val basketState: SharedFlow<List<BasketAddress>> = mutableBasketState

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped, and emit
     * suspends until active collectors have taken it.
     */
    private val mutableBasketEvents = MutableSharedFlow<BasketEvent>()
    val basketEvents: SharedFlow<BasketEvent> = mutableBasketEvents

    /**
     * The five public entry points differ only in the refresh flag: refreshCartsForced and
     * resetCarts pass true, and the other three pass false.
     */
    fun refreshCarts() = loadCarts(false)

    fun refreshCartsForced() = loadCarts(true)

    fun reloadCarts() = loadCarts(false)

    fun refreshCartsSilently() = loadCarts(false)

    fun resetCarts() = loadCarts(true)

    private fun loadCarts(refresh: Boolean) {
        launch {
            val customerResult = getSelectedCustomer()

            // This condition is the same as isFailure below, so a missing customer is logged and
            // then ends the load.
            if (customerResult.exceptionOrNull() != null) {
                LoggerFactory.getLogger("BasketViewModel").info("Customer is not selected. Can not load carts")
            }

            if (customerResult.isFailure) {
                return@launch
            }

            val customer = customerResult.getOrThrow()

            // With no available addresses nothing is emitted, so basketState keeps its previous
            // list, or has none yet.
            if (!addressManager.hasAvailableAddresses(customer)) return@launch

            val addresses = addressManager.fetchCustomerAddresses(customer)
            val defaultAddress = basketManager.getAddressForStore(customer)
            // Every job is started before any is awaited, so the cart lookups run concurrently.
            // awaitAll keeps address order and filterNotNull drops addresses without a cart. For
            // example, with three addresses where the second has no cart, the result is the first
            // and third, in that order.
            val deferred = addresses.map { buildBasketAddress(refresh, it, defaultAddress) }

            mutableBasketState.emit(deferred.awaitAll().filterNotNull())
        }
    }

    /**
     * Returns a Deferred that yields a BasketAddress, or null when getCartForAddress finds no cart
     * for the address.
     */
    private suspend fun buildBasketAddress(
        refresh: Boolean,
        address: Address,
        defaultAddress: Address?,
    ) = async {
        // With refresh set, clearCart runs inside every per-address job, so n addresses give n
        // calls, each one before that job's own cart lookup.
        if (refresh) basketManager.clearCart()
        val cart = basketManager.getCartForAddress(address)
        // A null addressId is stored as an empty id. Two null ids compare equal, so an address
        // without an id is marked default when no default address exists.
        cart?.let { BasketAddress(address.addressId.orEmpty(), address, it.articleCount, address.addressId == defaultAddress?.addressId) }
    }

    private suspend fun fetchCustomerCartInternal(
        trackingSource: FirebaseSource,
        addressId: String,
    ): Result<BasketEvent> {
        val basketConfig = countryManager.loadBasketConfig()
        // useProduction selects the production URLs, otherwise pp. A missing config or environment
        // gives an empty baseUrl, which is still passed to requestCart.
        val environment = if (debugPreferences.useProduction) basketConfig?.production else basketConfig?.pp
        val baseUrl = environment?.cartUrl.orEmpty()

        // A missing customer is logged and returned as a failure, and callers then emit nothing.
        val customerResult = getSelectedCustomer()
        val error = customerResult.exceptionOrNull()
        if (error != null) {
            logErrorByName(error, "BasketToolbarViewModel", "getSelectedCustomerAsResult()")
            return Result.failure(error)
        }

        // The value returned by createCustomer is what goes into the event as the SSO token, and
        // its failure is handled like the customer failure.
        val ssoTokenResult = getCustomerNativeSsoToken.createCustomer(customerResult.getOrThrow())
        val ssoError = ssoTokenResult.exceptionOrNull()
        if (ssoError != null) {
            logErrorByName(ssoError, "BasketToolbarViewModel", "getNativeSsoToken()")
            return Result.failure(ssoError)
        }

        val ssoToken = ssoTokenResult.getOrThrow()
        val isDepot = getSelectedStore().isDepot
        val storeId = getSelectedStore().id.toString()
        // The selected store decides the URL parameter. A depot gives ("setAddressId", addressId),
        // while a store with id 42 gives ("setStoreId", "42").
        val (pathKey, pathValue) = if (isDepot) {
            "setAddressId" to addressId
        } else {
            "setStoreId" to storeId
        }

        val cartUrl = basketManager.buildLoginUrl(baseUrl, pathKey, pathValue)

        return Result.success(BasketEvent.CartLoaded(ssoToken, cartUrl, trackingSource))
    }

    /**
     * Performs the same steps as fetchCustomerCartInternal. selectAddress calls it after it has
     * stored the address and set the depot.
     */
    private suspend fun fetchCustomerCartByAddress(
        trackingSource: FirebaseSource,
        addressId: String,
    ): Result<BasketEvent> {
        val basketConfig = countryManager.loadBasketConfig()
        val environment = if (debugPreferences.useProduction) basketConfig?.production else basketConfig?.pp
        val baseUrl = environment?.cartUrl.orEmpty()

        val customerResult = getSelectedCustomer()
        val error = customerResult.exceptionOrNull()
        if (error != null) {
            logErrorByName(error, "BasketToolbarViewModel", "getSelectedCustomerAsResult()")
            return Result.failure(error)
        }

        val ssoTokenResult = getCustomerNativeSsoToken.createCustomer(customerResult.getOrThrow())
        val ssoError = ssoTokenResult.exceptionOrNull()
        if (ssoError != null) {
            logErrorByName(ssoError, "BasketToolbarViewModel", "getNativeSsoToken()")
            return Result.failure(ssoError)
        }

        val ssoToken = ssoTokenResult.getOrThrow()
        val isDepot = getSelectedStore().isDepot
        val storeId = getSelectedStore().id.toString()
        val (pathKey, pathValue) = if (isDepot) {
            "setAddressId" to addressId
        } else {
            "setStoreId" to storeId
        }

        val cartUrl = basketManager.buildLoginUrl(baseUrl, pathKey, pathValue)

        return Result.success(BasketEvent.CartLoaded(ssoToken, cartUrl, trackingSource))
    }

    fun onFeatureSelected(
        feature: Feature,
        trackingSource: FirebaseSource,
    ) {
        // The cart flow runs only for a feature that passes the check.
        val featureCheck = FeatureCheck(feature)

        launch {
            // A feature that fails the check ends here with no event.
            if (!featureCheck()) return@launch
            val customerResult = getSelectedCustomer()
            val customer = customerResult.getOrNull()
            // The customer may be null at this point, and the rule still receives it, so the
            // dialog can be requested without a selected customer.
            val shouldShowSelectionDialog = shouldShowBasketSelectionDialog.isBasketSelectionRequired(feature, customer)

            if (shouldShowSelectionDialog) {
                mutableBasketEvents.emit(BasketEvent.ShowSelectionDialog)
            } else {
                if (customerResult.isFailure) {
                    return@launch
                }

                // A missing selected address or address id ends the flow without any event.
                val address = addressManager.getSelectedAddress(customerResult.getOrThrow()) ?: return@launch
                val addressId = address.addressId ?: return@launch
                val cartResult = fetchCustomerCartInternal(trackingSource, addressId)

                // Failures were already logged inside the fetch, so only a success is emitted.
                if (cartResult.isSuccess) {
                    mutableBasketEvents.emit(cartResult.getOrThrow())
                }
            }
        }
    }

    fun selectAddress(address: BasketAddress?, trackingSource: FirebaseSource) {
        launch {
            val customerResult = getSelectedCustomer()

            if (customerResult.isFailure) {
                return@launch
            }

            val customer = customerResult.getOrThrow()

            // The customer lookup runs before the null check on the address, so a null address
            // still costs one lookup.
            if (address == null) return@launch
            val addressId = address.addressId ?: return@launch

            addressManager.setSelectedAddress(customer, address.address)
            // The address is stored and the depot is set before the URL is built. A null
            // storeNumber selects depot 0.
            setDeliveryDepot.selectDepot(address.address.storeNumber?.toInt() ?: 0, StoreUpdateSource.MANUAL_SELECTION)

            val cartResult = fetchCustomerCartByAddress(trackingSource, addressId)

            if (cartResult.isSuccess) {
                mutableBasketEvents.emit(cartResult.getOrThrow())
            }
        }
    }

    private inner class FeatureCheck(private val feature: Feature) {

        /**
         * HomeScreen never passes. Promotions and PersonalizedRecommendations pass only when their
         * config loads and has a storeSelector, and every other feature passes.
         */
        suspend operator fun invoke(): Boolean = when (feature) {
            Feature.HomeScreen -> false
            Feature.Promotions -> countryManager.loadPromotionsConfig()?.storeSelector != null
            Feature.PersonalizedRecommendations -> countryManager.loadPersonalizedRecommendationsConfig()?.storeSelector != null
            else -> true
        }
    }
}
