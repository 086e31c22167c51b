/*
 * Resolves the selected customer, rejects one without an active business, obtains an access token
 * from saveCustomer, and passes both to the order-lists manager for a fetch. The manager's Result
 * is returned unchanged. Each step runs only after the previous one succeeded.
 */
package app.companion.orderlists

import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import orderlists.OrderListsManager
import com.pelratro.app.companion.data.models.webshop.OrderListUi

class CustomerOrderListsFetcherImpl(
    private val orderListsManager: OrderListsManager,
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedCustomer: GetSelectedCustomer,
) : OrderListsFetcher {

    override suspend fun fetchCustomerOrderLists(forceRefresh: Boolean): Result<OrderListUi?> {

        val customerResult = getSelectedCustomer()
        if (customerResult.isSuccess) {
            val customer = customerResult.getOrThrow()
            // The business check runs before saveCustomer, so a customer without an active
            // business never reaches the token step and gets NoActiveUserError instead.
            if (!customer.hasActiveBusiness()) return Result.failure(PersonalListsErrors.NoActiveUserError)
            val customerAccessTokenResult = getCustomerAccessToken.saveCustomer(customer)
            if (customerAccessTokenResult.isSuccess) {
                return orderListsManager.fetchOrderLists(
                    customer = customer,
                    customerAccessToken = customerAccessTokenResult.getOrThrow(),
                    forceRefresh = forceRefresh,
                )
            }
            // A failed token Result is returned with its own exception, so its cause reaches the
            // caller.
            customerAccessTokenResult.exceptionOrNull()?.let { return Result.failure(it) }
        }
        // A failed customer lookup is reported as a generic failure
        return Result.failure(Exception())
    }
}
