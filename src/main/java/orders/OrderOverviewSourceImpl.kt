/*
 * Serves order overview data for the selected customer, preferring the repository's cache and
 * falling back to a remote load. Both private loaders do the same steps in order: resolve the
 * selected customer, reject it when it has no active business, get an access token through
 * saveCustomer, then query the repository with the lowercase country code, store, customer and
 * cardholder number. A failure at any of these steps is returned as a failed Result instead of
 * thrown.
 */
package orders

import app.auth2.CustomerSaver
import app.business.AddressManager
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrdersPage
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.OrderOverviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderOverviewSourceImpl(
    private val repository: OrderOverviewRepository,
    private val countryRepository: CountryRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
    private val addressManager: AddressManager,
) : OrderOverviewManager {

    override suspend fun checkAddress(): Boolean {
        // A missing selected customer counts as having no address, so this returns false rather
        // than an error.
        val selectedCustomer: CustomerUi = getSelectedCustomer().getOrElse { return false }
        return addressManager.hasSelectedAddress(selectedCustomer)
    }

    private suspend fun loadOrder(orderId: String): Result<OverviewOrder> {
        val customer = getSelectedCustomer()
            .getOrElse { return Result.failure(it) }
        // PendingBusiness is returned before any token is requested, so customers without an
        // active business never reach saveCustomer.
        if (!customer.hasActiveBusiness()) return Result.failure(
            CustomerDataError.PendingBusiness
        )
        val accessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse {
            return Result.failure(it)
        }
        return repository.getOrderById(
            token = accessToken,
            country = countryRepository.getCountry().codeLowerCase,
            store = customer.storeAsString,
            customer = customer.customer,
            cardholderNumber = customer.cardHolder.toInt(),
            orderId = orderId
        )

    }

    /**
     * The cursor is passed through unchanged as cursorMark, so null asks the repository for the
     * first page.
     */
    private suspend fun loadOrders(cursor: String?): Result<OverviewOrdersPage> {
        val customer = getSelectedCustomer()
            .getOrElse { return Result.failure(it) }
        if (!customer.hasActiveBusiness()) return Result.failure(
            CustomerDataError.PendingBusiness
        )
        val accessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse {
            return Result.failure(it)
        }
        return repository.getOrders(
            token = accessToken,
            country = countryRepository.getCountry().codeLowerCase,
            store = customer.storeAsString,
            customer = customer.customer,
            cardholderNumber = customer.cardHolder.toInt(),
            cursorMark = cursor
        )
    }

    override fun getOrderFlow(
        refresh: Boolean,
        orderId: String,
    ): Flow<Result<OverviewOrder>> = flow {
        // The flow emits exactly one value. The remote load runs when nothing is cached or when
        // refresh is true; otherwise the cached order is wrapped as a success.
        val cache = repository.getOrder(orderId = orderId)
        if (cache == null) emit(loadOrder(orderId))
        else {
            if (refresh) emit(loadOrder(orderId))
            else emit(Result.success(cache))
        }
    }

    override suspend fun isOrderListEmpty(): Boolean {
        return repository.getCount() == 0
    }

    override suspend fun getCachedOrders(cursor: String?): Result<OverviewOrdersPage> {
        // A null cursor reads the cache under INITIAL_CURSOR, but the fallback passes the original
        // null to loadOrders. The cache error itself is dropped.
        return repository
            .getCachedOrdersByCursor(cursor ?: OrderOverviewRepository.INITIAL_CURSOR)
            .fold(
                onSuccess = { page -> Result.success(page) },
                onFailure = { loadOrders(cursor) }
            )
    }

    override suspend fun deleteAll() {
        repository.deleteAll()
    }

    override suspend fun fetchAndRefresh(): Boolean {
        // If the first cached page exists, nothing is cleared and this returns false. Otherwise
        // the cache is wiped and the result is true only if the first remote page loads.
        if (repository.getCachedOrdersByCursor(OrderOverviewRepository.INITIAL_CURSOR).isSuccess) return false
        repository.deleteAll()
        return loadOrders(null).isSuccess
    }

    /**
     * This is the same count that isOrderListEmpty compares with zero.
     */
    override suspend fun cachedOrderCount(): Int = repository.getCount()

    override suspend fun getProductsForOrder(orderId: String) =
        repository.getProductsForOrder(orderId)
}
