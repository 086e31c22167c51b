/*
 * Runs CartRepositoryImpl.changeArticleQuantity against a fake webshop service that serves one
 * cart and logs every change or delete call. The other dependencies supply a selected customer
 * with one card, a saved token and store 345. The tests then compare the logged calls with the
 * quantity changes asked for.
 */
package app.cart

import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.business.AddressManager
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.data.services.webshop.models.ChangeArticleInCartRequestBody
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.data.services.webshop.models.WebshopCartResponse
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import sun.misc.Unsafe
import testing.unused
import java.util.Date

class CartRepositoryImplTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty log.
     */
    private val calls = mutableListOf<String>()
    /**
     * Reads the Unsafe singleton from its private field by reflection; below it allocates a
     * TrackingClient without running a constructor.
     */
    private val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
    /**
     * The CustomerSaver hands back this token; its values matter only as arguments passed to the
     * fake service.
     */
    private val token = BearerToken("t", expiresIn = 60, expiresAt = Date())
    private val loadedCart = WebshopCart("cart-1", 1, emptyList(), null)
    /**
     * Wraps a body in a 200 success with no headers.
     */
    private fun <T> ok(body: T) = NetworkResponse.Success(body, 200, Headers.headersOf())

    /**
     * Members not overridden here go to unused(); the overridden ones are the calls a quantity
     * change reaches.
     */
    private val service = object : WebshopMarsService by unused() {
        // Names the active cart cart-1, which cart() then answers with loadedCart.
        override suspend fun carts(bearerToken: BearerToken, customerId: String, storeId: String, cardholder: String, deliveryAddressId: String?) =
            ok(WebshopCartResponse(WebshopCartResponse.ActiveCart("cart-1")))

        override suspend fun cart(bearerToken: BearerToken, cartId: String, customerId: String, storeId: String) = ok(loadedCart)

        override suspend fun changeArticleInCart(
            bearerToken: BearerToken, cartId: String, customerId: String, bundleId: String, storeId: String, body: ChangeArticleInCartRequestBody
        ): NetworkResponse<ResponseBody?> = ok<ResponseBody?>("".toResponseBody()).also { calls += "change $bundleId in $cartId at $storeId" }

        override suspend fun deleteArticleInCart(bearerToken: BearerToken, cartId: String, customerId: String, bundleId: String, storeId: String) =
            ok("".toResponseBody()).also { calls += "delete $bundleId in $cartId at $storeId" }
    }

    /**
     * Has one selected card; pending sets its isPendingBusiness flag, which the second test uses
     * to block the change.
     */
    private fun customer(pending: Boolean) = CustomerUi(
        "c", null, null, null, null, null,
        listOf(
            CustomerCardUi(
                "card", "2761200345000012345001", businessName = "shop", businessBranch = null, businessId = null, email = null,
                egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null,
                customerSegmentRealm = null, isPendingBusiness = pending, isSelected = true, allowLists = emptyList()
            )
        ),
        isPasswordless = false
    )

    /**
     * The store number 345 from GetSelectedStore shows up in each logged call.
     */
    private fun repository(pending: Boolean = false) = CartRepositoryImpl(
        object : CustomerRepository by unused() {
            override suspend fun getSelectedCustomerAsResult() = Result.success(customer(pending))
        },
        service,
        // A class the quantity change never reaches (only changeArticleAndTrack logs): made without its constructor.
        unsafe.allocateInstance(TrackingClient::class.java) as TrackingClient,
        unused<AddressManager>(),
        object : CustomerSaver {
            override suspend fun saveCustomer(customerUi: CustomerUi) = Result.success(token)
        },
        object : GetSelectedStore {
            override fun invoke() = Store(345, false)
        }
    )

    /**
     * Builds the old and new quantity for bundle b1.
     */
    private fun change(old: Int, new: Int) = QuantityBundle(CompanionBundle(shopBundleId = "b1"), old, new)

    @Test
    fun aQuantityFromZeroAddsToZeroRemovesOtherwiseChangesAndTheCartIsReloaded() = runBlocking {
        val repository = repository()
        // Going from 0 to 2 logs a change call, and the result is the cart loaded afterwards.
        assertEquals(loadedCart, repository.changeArticleQuantity(change(0, 2)).getOrThrow())
        // Going from 2 to 0 logs a delete rather than a change.
        repository.changeArticleQuantity(change(2, 0)).getOrThrow()
        repository.changeArticleQuantity(change(2, 3)).getOrThrow()
        assertEquals(listOf("change b1 in cart-1 at 345", "delete b1 in cart-1 at 345", "change b1 in cart-1 at 345"), calls)
    }

    @Test
    fun anUnchangedQuantityOrAPendingBusinessChangesNothing() = runBlocking {
        // Equal old and new quantities give a failure, and a pending business card gives
        // PendingBusiness. Neither case reaches the service, so the log stays empty.
        assertEquals(true, repository().changeArticleQuantity(change(2, 2)).isFailure)
        assertEquals(CustomerDataError.PendingBusiness, repository(pending = true).changeArticleQuantity(change(0, 1)).exceptionOrNull())
        assertEquals(emptyList<String>(), calls)
    }
}
