/*
 * Resolves a customer's delivery companion status through three guarded steps. It rejects
 * customers without an active business, then returns a cached response keyed by card holder id if
 * one exists. Otherwise it obtains an access token from the customer saver and refreshes through
 * the repository with the country and selected store. Failures from these early steps come back as
 * Result failures.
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
 * Loads a customer's delivery companion status, preferring the cached response for the card holder.
 * Without a cached response, the status is refreshed through the repository.
 */
class GetCompanionDeliveryStatus(
    private val lordaTixRepository: LordaTixRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryRepository: CountryRepository,
    private val getSelectedStore: GetSelectedStore,
) : AvailabilityStatus {
    override suspend fun getCompanionDeliveryStatus(
        customer: CustomerUi,
    ): Result<CompanionOrderDeliveryStatus> {
        if (!customer.hasActiveBusiness()) {
            // A customer without an active business gets PendingBusiness before any cache, token
            // or network work is done.
            return Result.failure(CustomerDataError.PendingBusiness)
        }

        // The cache is keyed only by card holder id, so a hit skips both the token step and the
        // refresh.
        lordaTixRepository.getCached(cardholderId = customer.cardHolderId)?.let { cached ->
            return Result.success(value = CompanionOrderDeliveryStatus(response = cached))
        }

        val accessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse {
            // A failed token step is passed on unchanged as the result.
            return Result.failure(exception = it)
        }

        // The country code is sent lower-cased, and the status is wrapped so the cache path and
        // the refresh path return the same type.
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
