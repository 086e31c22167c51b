package app.cart

import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.flow.SharedFlow

/**
 * The webshop cart of the selected customer: loading it per store or delivery address, changing
 * article quantities in it, and the flows that report cart updates and article actions.
 * CartRepositoryImpl implements it.
 */
interface BasketManager {
    val cart: WebshopCart?

    val cartFlow: SharedFlow<WebshopCart?>

    val action: SharedFlow<BasketAction>

    fun clearCart()

    suspend fun getOrLoadCart(forceReload: Boolean = false): Result<WebshopCart>

    suspend fun getCartForAddress(address: Address?): WebshopCart?

    suspend fun loadCartForCurrentStore(): Result<WebshopCart>

    suspend fun getCurrentCart(): WebshopCart?

    fun hasArticleInCart(shopBundleId: String): Boolean

    suspend fun getAddressForStore(customer: CustomerUi): Address?

    suspend fun changeArticleQuantity(quantityBundle: QuantityBundle): Result<WebshopCart>

    suspend fun changeArticleAndTrack(
        quantityBundle: QuantityBundle,
        source: FirebaseParameters.FirebaseSource,
    ): Result<WebshopCart>

    suspend fun buildLoginUrl(url: String, key: String, value: String): String

    suspend fun findStoreAddress(): Address?
}
