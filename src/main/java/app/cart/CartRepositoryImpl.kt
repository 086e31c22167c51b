/*
 * Keeps the customer's webshop cart in step with the server: it loads carts, changes or removes
 * articles, and tells observers about the results. Every server call first resolves the selected
 * customer, requires an active business, gets a bearer token from CustomerSaver and derives the
 * barcode and card-holder number from the selected card. Loaded carts are cached in memory per
 * address id, and cart ids are cached per address id. A change first writes to the server and then
 * reloads the cart, so callers always receive the refreshed cart rather than the edit response.
 * Cart replacements are published through cartFlow, and article add, remove and change events are
 * published through action.
 */
package app.cart

import android.net.Uri
import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.business.AddressManager
import app.errors2.orFalse
import app.companion.util.BarcodeParser
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.data.services.webshop.models.ChangeArticleInCartRequestBody
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.networking.successBody
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Implements BasketManager on top of the webshop service; its two maps and the cart property are
 * plain mutable state with no locking.
 */
internal class CartRepositoryImpl(
    private val customerRepository: CustomerRepository,
    private val webshopMarsService: WebshopMarsService,
    private val trackingClient: TrackingClient,
    private val addressManager: AddressManager,
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedStore: GetSelectedStore,
) : BasketManager {

    // Loaded carts keyed by address id; the null key holds the cart of the selected store
    private val carts = mutableMapOf<String?, WebshopCart>()

    // Cart ids cached per address id
    private val cartIds = mutableMapOf<String, String>()

    // region: Basket Manager
    private val cartUpdates = MutableSharedFlow<WebshopCart?>(extraBufferCapacity = 1)
    /**
     * Only this class can assign cart, and every assignment, including null, is also pushed to
     * cartFlow.
     */
    override var cart: WebshopCart? = null
        private set(value) {
            field = value
            // tryEmit never suspends; the one-slot extra buffer only takes up a slow subscriber's
            // lag, and when that slot is full the value is dropped and tryEmit returns false.
            cartUpdates.tryEmit(value)
        }

    override val cartFlow = cartUpdates.asSharedFlow()

    /**
     * Up to ten article events can queue for slow collectors before tryEmit starts dropping them;
     * with no collector the events are simply discarded.
     */
    private val actionUpdates = MutableSharedFlow<BasketAction>(extraBufferCapacity = 10)
    override val action: SharedFlow<BasketAction> = actionUpdates

    /**
     * Clearing cart emits null on cartFlow, and emptying both maps means the next read of any cart
     * or cart id goes back to the server.
     */
    override fun clearCart() {
        cart = null
        carts.clear()
        cartIds.clear()
    }

    /**
     * Reads and fills the null-key slot, which holds the cart of the selected store; forceReload
     * skips the cached value but still overwrites that slot through fetchCart.
     */
    override suspend fun getOrLoadCart(forceReload: Boolean): Result<WebshopCart> {
        val cachedCart = carts[null]
        if (cachedCart != null && !forceReload) return Result.success(cachedCart)
        return fetchCartForStoreNumber(null, getSelectedStore().id.toString())
    }

    /**
     * A null address looks up the null key and can return the selected-store cart cached by
     * getOrLoadCart; on a miss its store number is null, so the fetch fails with
     * MissingStoreNumber and this returns null.
     */
    override suspend fun getCartForAddress(address: Address?): WebshopCart? {
        val cachedCart = carts[address?.addressId]
        if (cachedCart != null) return cachedCart
        val storeNumber = address?.storeNumber
        return fetchCartForStoreNumber(address?.addressId, storeNumber).getOrNull()
    }

    /**
     * Unlike getOrLoadCart, this caches under the address id and also replaces cart, so cartFlow
     * observers see the result.
     */
    override suspend fun loadCartForCurrentStore(): Result<WebshopCart> {
        val address = findStoreAddress()
        val addressId = address?.addressId ?: return Result.failure(CartError.NoAddress)
        // When the address has no store number, the request goes out with an empty store number
        // instead of failing.
        val storeNumber = findStoreAddress()?.storeNumber ?: ""
        return fetchCartForStoreNumber(
            addressId,
            storeNumber
        ).onSuccess { cart = it }
    }

    /**
     * Falls back to loading only when no cart has been set; a load failure becomes null.
     */
    override suspend fun getCurrentCart(): WebshopCart? =
        cart ?: loadCartForCurrentStore().onSuccess { cart = it }.getOrNull()

    /**
     * Checks only the null-key cart, so it reports false until getOrLoadCart or a forced reload
     * has filled that slot.
     */
    override fun hasArticleInCart(shopBundleId: String): Boolean =
        carts[null]?.articles?.any { it.shopBundleId == shopBundleId }.orFalse()

    override suspend fun getAddressForStore(customer: CustomerUi): Address? {
        val address = addressManager.getSelectedAddress(customer)
        if (address != null) return address
        // For a depot store, the first customer address whose store number, parsed as an Int,
        // equals the store id is used; for example, store id 42 matches an address with store
        // number "42".
        return if (getSelectedStore().isDepot && customer.hasActiveBusiness()) {
            val depotStoreId = getSelectedStore().id
            addressManager.fetchCustomerAddresses(customer).firstOrNull {
                it.storeNumber?.toInt() == depotStoreId
            }
        } else {
            null
        }
    }

    // endregion

    // region: Article Change
    override suspend fun changeArticleQuantity(quantityBundle: QuantityBundle): Result<WebshopCart> {
        // Both failures return early, so no server call happens for a customer without an active
        // business.
        val customer = customerRepository.getSelectedCustomerAsResult().getOrElse { return Result.failure(it) }
        if (customer.hasActiveBusiness().not()) return Result.failure(CustomerDataError.PendingBusiness)
        val tokenResult = getCustomerAccessToken.saveCustomer(customer)
        if (tokenResult.isFailure) return Result.failure(tokenResult.exceptionOrNull() ?: Exception())
        // Passing a null address id makes loadCartForCustomer use the uncached active-cart lookup;
        // the forced reload then refreshes the null-key cart that hasArticleInCart reads.
        return loadCartForCustomer(quantityBundle, getSelectedStore().id.toString(), null)
            .mapCatching { getOrLoadCart(forceReload = true).getOrThrow() }
    }

    override suspend fun changeArticleAndTrack(
        quantityBundle: QuantityBundle,
        source: FirebaseParameters.FirebaseSource,
    ): Result<WebshopCart> {
        // An address id of "" (no store address found) is non-null, so it still takes the cached
        // cart-id path, with "" as the cache key.
        val storeNumber = getSelectedStore().id.toString()
        val addressId = findStoreAddress()?.addressId ?: ""
        val result = loadCartForCustomer(
            quantityBundle,
            storeNumber,
            addressId
        ).mapCatching { loadCartForCurrentStore().getOrThrow() }
        // The tracked action follows the quantities: old 0 and new 3 logs ADD, old 2 and new 0
        // logs REMOVE, and old 2 and new 5 logs CHANGE. The return inside the inline lambda leaves
        // the function directly.
        result.onSuccess { cart ->
            trackingClient.logEvent(
                "WebshopBasket.ChangeArticle",
                EventParams("amount", quantityBundle.newQuantity.toString()),
                EventParams(
                    "action",
                    if (quantityBundle.oldQuantity == 0) Parameters.Values.Event.ADD.rawValue
                    else if (quantityBundle.newQuantity == 0) Parameters.Values.Event.REMOVE.rawValue
                    else Parameters.Values.Event.CHANGE.rawValue
                ),
                EventParams(
                    "weightedArticle",
                    quantityBundle.bundle.isWeighted().toString()
                ),
                EventParams(
                    "source",
                    source.trackingName
                )
            )
            return Result.success(cart)
        }.onFailure {
            return Result.failure(it)
        }
        return result
    }
    // endregion

    // region: Url
    override suspend fun buildLoginUrl(url: String, key: String, value: String): String {
        // Appends the given pair first and then the customer id under two different keys; the
        // customer id is read separately for each parameter.
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter(key, value)
            .appendQueryParameter("customerId", customerRepository.getCustomerId())
            .appendQueryParameter("customerIdForBettyLogin", customerRepository.getCustomerId())
            .build()
            .toString()
    }
    // endregion

    // region: Cart
    private suspend fun loadCartForCustomer(
        quantityBundle: QuantityBundle,
        storeNumber: String,
        addressId: String?
    ): Result<String> {
        // Returns inside these inline lambdas exit the whole function. The final failure is
        // reached when the carts call is not a Success, or when the quantities are equal and
        // non-zero, so no branch applies.
        customerRepository.getSelectedCustomerAsResult().onSuccess { customer ->
            getCustomerAccessToken.saveCustomer(customer).onSuccess { token ->
                val card = customer.selectedCard ?: return Result.failure(CustomerDataError.NoSelectedCustomer)
                val barcode = BarcodeParser.buildCanonicalNumber(card.barcodeNumber)
                // The card-holder number loses its leading zeros here; for example, "000123"
                // becomes "123".
                val cardHolderNumber = BarcodeParser.getCardHolderNumber(card.barcodeNumber).trimStart('0')
                // The result of this call is used only to check for success before the cart id is
                // resolved; its body is not read.
                val response = webshopMarsService.carts(
                    token,
                    barcode,
                    storeNumber,
                    cardHolderNumber.trimStart('0'),
                    addressId
                )
                if (response is NetworkResponse.Success) {
                    // A null address id fetches the active cart id fresh on every call, while a
                    // non-null id goes through the cartIds cache.
                    val cartId = (if (addressId == null) fetchActiveCartIdForCustomer(
                        customer,
                        storeNumber
                    ) else fetchCartIdForStoreCached(customer, addressId, storeNumber)).getOrNull()
                        ?: return Result.failure(CartError.NoActiveCart)
                    val shopBundleId = quantityBundle.bundle.shopBundleId.orEmpty()
                    // An old quantity of 0 with a new quantity of 0 does not match here; it falls
                    // to the remove branch below.
                    if (quantityBundle.oldQuantity == 0 && quantityBundle.newQuantity > 0) { // add
                        return changeArticleInCart(
                            token,
                            cartId,
                            barcode,
                            shopBundleId,
                            storeNumber,
                            quantityBundle.weight
                        ).onSuccess {
                            // Events are emitted only after the server call succeeds, and the
                            // Result still carries the cart id, not a cart.
                            actionUpdates.tryEmit(
                                BasketAction.ArticleAction.ArticleAdded(
                                    quantityBundle
                                )
                            )
                        }
                    } else if (quantityBundle.newQuantity == 0) { // remove
                        return deleteArticleInCart(
                            token,
                            cartId,
                            barcode,
                            shopBundleId,
                            storeNumber
                        ).onSuccess {
                            actionUpdates.tryEmit(
                                BasketAction.ArticleAction.ArticleRemoved(
                                    quantityBundle
                                )
                            )
                        }
                    } else if (quantityBundle.newQuantity != quantityBundle.oldQuantity) { // change
                        return changeArticleInCart(
                            token,
                            cartId,
                            barcode,
                            shopBundleId,
                            storeNumber,
                            quantityBundle.weight
                        ).onSuccess {
                            actionUpdates.tryEmit(
                                BasketAction.ArticleAction.ArticleChanged(
                                    quantityBundle
                                )
                            )
                        }
                    }
                }
            }.onFailure {
                return Result.failure(it)
            }
        }.onFailure {
            return Result.failure(it)
        }
        return Result.failure(Exception())
    }

    /**
     * The weight goes in the request body; other types of NetworkResponse besides Success and
     * Error become a bare Throwable failure.
     */
    private suspend fun changeArticleInCart(
        token: BearerToken,
        cartId: String,
        barcode: String,
        shopBundleId: String,
        storeNumber: String,
        weight: Float?
    ): Result<String> {
        val response = webshopMarsService.changeArticleInCart(
            token,
            cartId,
            barcode,
            shopBundleId,
            storeNumber,
            ChangeArticleInCartRequestBody(weight)
        )
        return when (response) {
            is NetworkResponse.Success -> Result.success(cartId)
            is NetworkResponse.Error -> Result.failure(response.apiError)
            else -> Result.failure(Throwable())
        }
    }

    /**
     * Maps the response the same way as changeArticleInCart, returning the cart id on success so
     * the caller can reload that cart.
     */
    private suspend fun deleteArticleInCart(
        token: BearerToken,
        cartId: String,
        barcode: String,
        shopBundleId: String,
        storeNumber: String
    ): Result<String> {
        val response = webshopMarsService.deleteArticleInCart(
            token,
            cartId,
            barcode,
            shopBundleId,
            storeNumber,
        )
        return when (response) {
            is NetworkResponse.Success -> Result.success(cartId)
            is NetworkResponse.Error -> Result.failure(response.apiError)
            else -> Result.failure(Throwable())
        }
    }

    /**
     * Queries the carts endpoint with no address id and takes the cart id of the active cart. A
     * Success with no body or no active cart gives NoActiveCart, and a response that is neither
     * Success nor Error falls through to the final Throwable.
     */
    private suspend fun fetchActiveCartIdForCustomer(customer: CustomerUi, storeNumber: String): Result<String> {
        val card = customer.selectedCard ?: return Result.failure(CustomerDataError.NoSelectedCustomer)
        getCustomerAccessToken.saveCustomer(customer).onSuccess { token ->
            val cardHolderNumber = BarcodeParser.getCardHolderNumber(card.barcodeNumber)
            val barcode = BarcodeParser.buildCanonicalNumber(card.barcodeNumber)
            val response = webshopMarsService
                .carts(
                    token,
                    barcode,
                    storeNumber,
                    cardHolderNumber.trimStart('0'),
                    null
                )
            when (response) {
                is NetworkResponse.Success -> {
                    val cartId = response.body?.active?.cartId
                        ?: return Result.failure(CartError.NoActiveCart)
                    return Result.success(cartId)
                }
                is NetworkResponse.Error -> return Result.failure(response.apiError)
                else -> Unit
            }
        }.onFailure {
            return Result.failure(it)
        }
        return Result.failure(Throwable())
    }

    /**
     * The parameter named customerId is used as the address id: it is both the cache key and the
     * last argument to carts.
     */
    private suspend fun fetchCartIdForStoreCached(
        customer: CustomerUi,
        customerId: String,
        storeNumber: String
    ): Result<String> {
        val card = customer.selectedCard ?: return Result.failure(CustomerDataError.NoSelectedCustomer)
        val barcode = BarcodeParser.buildCanonicalNumber(card.barcodeNumber)
        // The token is obtained before the cache is checked, so a token failure fails this call
        // even when a cart id is already cached.
        val token = getCustomerAccessToken.saveCustomer(customer).getOrElse { return Result.failure(it) }
        val cardHolderNumber = BarcodeParser.getCardHolderNumber(card.barcodeNumber)
        cartIds[customerId]?.let { return Result.success(it) }
        val response = webshopMarsService.carts(
            token,
            barcode,
            storeNumber,
            cardHolderNumber.trimStart('0'),
            customerId
        )
        // Only error responses return early; any other response without an active cart id ends
        // with NoActiveCart.
        if (response is NetworkResponse.Error) return Result.failure(response.apiError)
        val cartId = response.successBody()?.active?.cartId
            ?: return Result.failure(CartError.NoActiveCart)
        // Only successful lookups are cached; an entry stays until clearCart removes it.
        cartIds[customerId] = cartId
        return Result.success(cartId)
    }

    /**
     * customerId is the cache key passed on to fetchCart; a null value selects the uncached
     * active-cart lookup and the selected-store slot in carts.
     */
    private suspend fun fetchCartForStoreNumber(customerId: String?, storeNumber: String?): Result<WebshopCart> {
        if (storeNumber == null) return Result.failure(CartError.MissingStoreNumber)
        customerRepository.getSelectedCustomerAsResult().onSuccess { customer ->
            if (customer.hasActiveBusiness().not()) return Result.failure(CustomerDataError.PendingBusiness)
            val card = customer.selectedCard ?: return Result.failure(CustomerDataError.NoSelectedCustomer)
            val barcode = BarcodeParser.buildCanonicalNumber(card.barcodeNumber)
            getCustomerAccessToken.saveCustomer(customer).onSuccess { token ->
                val cartIdResult = if (customerId == null) fetchActiveCartIdForCustomer(
                    customer,
                    storeNumber
                ) else fetchCartIdForStoreCached(customer, customerId, storeNumber)
                cartIdResult.onSuccess { cartId ->
                    return fetchCart(token, cartId, barcode, storeNumber, customerId)
                }.onFailure {
                    return Result.failure(it)
                }
            }.onFailure {
                return Result.failure(it)
            }
        }.onFailure {
            return Result.failure(it)
        }
        // Reached only if none of the nested callbacks returned, which gives a generic failure.
        return Result.failure(Throwable())
    }

    private suspend fun fetchCart(
        token: BearerToken,
        cartId: String,
        barcode: String,
        storeNumber: String,
        customerId: String?
    ): Result<WebshopCart> {
        // The cart is requested without an address id; the address id is used only as the key in
        // carts.
        return when (val response = webshopMarsService.cart(token, cartId, barcode, storeNumber)) {
            is NetworkResponse.Success -> {
                // A Success without a body is treated as a failure and nothing is cached.
                val loadedCart = response.body ?: return Result.failure(IllegalStateException())
                carts[customerId] = loadedCart
                Result.success(loadedCart)
            }
            is NetworkResponse.Error -> Result.failure(response.apiError)
            else -> Result.failure(Throwable())
        }
    }

    /**
     * Returns null without raising an error when there is no customer, no active business, or no
     * match; callers such as loadCartForCurrentStore turn that null into CartError.NoAddress.
     */
    override suspend fun findStoreAddress(): Address? {
        val customer = customerRepository.getSelectedCustomerAsResult().getOrNull() ?: return null
        if (!customer.hasActiveBusiness()) return null
        return addressManager.getSelectedAddress(customer)
            ?: if (getSelectedStore().isDepot) {
                // Same depot fallback as getAddressForStore, except that the active-business check
                // has already returned null earlier.
                val depotStoreId = getSelectedStore().id
                addressManager.fetchCustomerAddresses(customer)
                    .firstOrNull { it.storeNumber?.toInt() == depotStoreId }
            } else null
    }
    // endregion
}
