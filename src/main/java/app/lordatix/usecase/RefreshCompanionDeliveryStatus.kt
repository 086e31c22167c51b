/*
 * Forces a fresh delivery companion status for a customer with the same steps as the cached
 * loader, minus the cache lookup. It checks for an active business, obtains an access token
 * through the customer saver, then asks the repository to refresh. The refresh uses the customer's
 * ids, the lower-cased country code and the selected store id.
 */
package app.lordatix.usecase

import app.auth2.CustomerSaver
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.derliverystatuswidget.LordaTixRepository
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus

/**
 * Refreshes a customer's delivery companion status through the repository, bypassing the cache.
 */
class RefreshCompanionDeliveryStatus(
    private val lordaTixRepository: LordaTixRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryRepository: CountryRepository,
    private val getSelectedStore: GetSelectedStore,
) : BaseViewModel {
    override suspend fun refreshDeliveryStatus(
        customer: CustomerUi,
    ): Result<CompanionOrderDeliveryStatus> {
        if (!customer.hasActiveBusiness()) {
            // Returns PendingBusiness before any token or network call when the business is not
            // active.
            return Result.failure(CustomerDataError.PendingBusiness)
        }

        val accessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse {
            // The token step's failure is returned unchanged.
            return Result.failure(exception = it)
        }

        // The refreshed status is wrapped in CompanionOrderDeliveryStatus, and a repository
        // failure passes through map untouched.
        return lordaTixRepository.refresh(
            token = accessToken,
            customerId = customer.id,
            cardholder = customer.cardHolderId,
            businessId = customer.businessId,
            country = countryRepository.getCountry().codeLowerCase,
            store = getSelectedStore().id,
        ).map { status ->
            CompanionOrderDeliveryStatus(status)
        }
    }
}
