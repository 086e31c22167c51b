/*
 * Fetches order lists narrowed to one Feature for the selected customer. It follows the same chain
 * as the plain customer fetch: selected customer, active-business check, then an access token from
 * saveCustomer. It also builds assortment query filters from the country repository, the feature
 * and the selected store. The order-lists manager's Result is returned directly.
 */
package app.companion.orderlists

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import orderlists.OrderListsManager
import com.pelratro.app.companion.data.services.webshop.models.OrderListSearch

class FeatureOrderListsFetcherImpl(
    private val orderListsManager: OrderListsManager,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedStore: GetSelectedStore,
) : FeatureOrderListsFetcher {

    override suspend fun fetchFeatureOrderLists(
        forceRefresh: Boolean,
        feature: Feature,
    ): Result<OrderListSearch> {

        val customerResult = getSelectedCustomer()
        if (customerResult.isSuccess) {
            val customer = customerResult.getOrThrow()
            // Rejecting here keeps customers without an active business away from both the token
            // step and the filter building.
            if (!customer.hasActiveBusiness()) return Result.failure(PersonalListsErrors.NoActiveUserError)
            val customerAccessTokenResult = getCustomerAccessToken.saveCustomer(customer)
            if (customerAccessTokenResult.isSuccess) {
                // The filters are built only after a token was obtained, so the selected store is
                // read only on this path. Its isDepot value is passed as the collect-and-deliver
                // flag of the filter query, and the resulting parameters are copied into a list
                // for the manager.
                return orderListsManager.fetchFeatureOrderLists(
                    customer = customer,
                    customerAccessToken = customerAccessTokenResult.getOrThrow(),
                    filters = AssortmentFilter.queryParamsFor(
                        countryManager,
                        feature,
                        isCollectAndDeliver = getSelectedStore().isDepot,
                    ).toList(),
                    forceRefresh = forceRefresh,
                )
            }
            // A token failure returns that failure's own exception, while a failed customer lookup
            // below loses its cause.
            customerAccessTokenResult.exceptionOrNull()?.let { return Result.failure(it) }
        }
        // A failed customer lookup is reported as a generic failure
        return Result.failure(Exception())
    }
}
