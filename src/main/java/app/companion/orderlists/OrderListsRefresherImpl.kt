/*
 * Refreshes the selected customer's order lists through the order-lists manager. The customer must
 * be found and have an active business, and saveCustomer must yield an access token before the
 * refresh runs. The first failed step ends the call.
 */
package app.companion.orderlists

import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import orderlists.OrderListsManager
import com.pelratro.app.companion.data.models.webshop.OrderListUi

class OrderListsRefresherImpl(
    private val orderListsManager: OrderListsManager,
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedCustomer: GetSelectedCustomer,
) : OrderListsRefresher {

    override suspend fun refreshOrderLists(forceRefresh: Boolean): Result<OrderListUi?> {

        val customerResult = getSelectedCustomer()
        if (customerResult.isSuccess) {
            val customer = customerResult.getOrThrow()
            // The active-business check precedes the token request, so saveCustomer is never
            // called for such a customer.
            if (!customer.hasActiveBusiness()) return Result.failure(PersonalListsErrors.NoActiveUserError)
            val customerAccessTokenResult = getCustomerAccessToken.saveCustomer(customer)
            if (customerAccessTokenResult.isSuccess) {
                // Customer, token and the caller's forceRefresh flag go to the manager, and its
                // Result is returned without change.
                return orderListsManager.refreshOrderLists(
                    customer = customer,
                    customerAccessToken = customerAccessTokenResult.getOrThrow(),
                    forceRefresh = forceRefresh,
                )
            }
            // A failed token step keeps its original exception in the returned failure.
            customerAccessTokenResult.exceptionOrNull()?.let { return Result.failure(it) }
        }
        // A failed customer lookup is reported as a generic failure
        return Result.failure(Exception())
    }
}
