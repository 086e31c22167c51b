/*
 * Serves the selected customer's kickback in three ways: it reads the cached entry as a one-shot
 * Flow, refreshes it from the remote repository, and keeps the cache and the metadata fetch date
 * in step with the result. A refresh needs, in this order, a non-empty country code, a selected
 * customer, an active business and a customer access token before any network call is made. The
 * customer, store and card-holder numbers sent upstream are all parsed from the selected card's
 * barcode. That parsed customer number also keys the cache writes.
 */
package app.kickback

import app.auth2.CustomerSaver
import app.companion.util.BarcodeParser
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.errors.KickbackErrors
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.kickback.Kickback
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.KickbackRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Date

class KickbackRepositoryImpl2(private val repository: KickbackRepository,
                              private val customerRepository: CustomerRepository,
                              private val countryManager: CountryRepository2,
                              private val customerMetadataRepository: MetadataRepository,
                              private val getCustomerAccessToken: CustomerSaver
) : CustomerSource {

    private fun getCountryCode(): String {
        return countryManager.country.codeLowerCase
    }
    /**
     * Emits exactly one value: a failure when no customer is selected, otherwise the stored
     * kickback keyed by the customer's number, which is null when nothing is cached.
     */
    override fun get(): Flow<Result<com.pelratro.app.companion.data.models.kickback.Kickback?>> = flow {
        val customer = customerRepository.getSelectedCustomerAsResult()
        if (customer.isFailure) {
            customer.exceptionOrNull()?.let {
                emit(Result.failure(it))
            }
            return@flow
        }
        val customerNumber = customer.getOrThrow().customer.toString()

        val result = repository.get(customerNumber)
        emit(Result.success(result))
    }

    override suspend fun refreshKickback(): Result<Kickback> {
        val countryCode = countryManager.country.codeUpperCase
        // Checked first, so a missing country fails before any customer lookup or token request.
        if (countryCode.isEmpty()) {
            return Result.failure(Exception("Empty country code!"))
        }

        val customer = customerRepository.getSelectedCustomerAsResult()
        if (customer.isFailure) {
            return Result.failure(customer.exceptionOrNull() ?: Throwable())
        }
        val selected = customer.getOrThrow()

        // Customers whose business is not active are rejected with a pending-business error rather
        // than a generic failure.
        if (!selected.hasActiveBusiness()) {
            return Result.failure(CustomerDataError.PendingBusiness)
        }

        val customerAccessToken = getCustomerAccessToken.saveCustomer(selected)
        if (customerAccessToken.isFailure) {
            return Result.failure(customerAccessToken.exceptionOrNull()  ?: Throwable())
        }
        val accessToken = customerAccessToken.getOrThrow()

        // The selected customer must carry a card barcode; a null here throws instead of returning
        // a failure.
        val selectedCardBarcodeNumber = selected.selectedCardBarcodeNumber!!
        val customerNumber = BarcodeParser.getCustomerNumber(selectedCardBarcodeNumber)
        val storeNumber = BarcodeParser.getStoreNumber(selectedCardBarcodeNumber)
        val cardHolderNumber = BarcodeParser.getCardHolderNumber(selectedCardBarcodeNumber)

        // The locale takes the lower-case country code, while the refresh request uses the
        // upper-case form.
        val webshopLocale = WebshopLocale(getCountryCode())

        val kickbacks = repository.refresh(
            accessToken,
            countryCode,
            storeNumber,
            customerNumber,
            cardHolderNumber,
            webshopLocale
        )

        when {
            kickbacks.isSuccess -> {
                // Only the first kickback in the returned list is kept; an empty list clears the
                // cached entry and the fetch date and reports KickbackErrors.Empty.
                val kickback = kickbacks.getOrThrow().firstOrNull()
                if (kickback != null) {
                    repository.updateWithNewData(customerNumber.toString(), kickback)
                    customerMetadataRepository.updateKickbackFetchDate(selected.id, Date())
                    return Result.success(kickback)
                } else {
                    repository.clearKickbackByCustomer(customerNumber.toString())
                    customerMetadataRepository.removeKickbackFetchDate(selected.id)
                    return Result.failure(KickbackErrors.Empty)
                }
            }
            kickbacks.isFailure -> {
                // On failure the fetch date is dropped so no stale timestamp remains, and the
                // cause is wrapped in a new Throwable.
                kickbacks.exceptionOrNull()?.let {
                    customerMetadataRepository.removeKickbackFetchDate(selected.id)
                    return Result.failure(Throwable(it))
                }
            }
        }
        return Result.failure(Throwable())
    }

    /**
     * Returns true only when a customer is selected, its business is active and a kickback is
     * cached under its customer number; no network call is made.
     */
    override suspend fun hasKickback(): Boolean {
        val customer = customerRepository.getSelectedCustomerAsResult()
        if (customer.isFailure) {
            return false
        }
        val selected = customer.getOrThrow()

        if (!selected.hasActiveBusiness()) {
            return false
        }

        val customerNumber = selected.customer.toString()
        val kickback = repository.get(customerNumber)
        return kickback != null
    }

    override suspend fun clearAll() {
        repository.clearAll()
    }

    override suspend fun clearKickbackByCustomer(customer: String) {
        repository.clearKickbackByCustomer(customer)
    }
}
