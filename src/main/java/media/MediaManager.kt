/*
 * Loads media either anonymously with a client token or for the selected customer with their card
 * barcode. fetchWithRetry resolves the customer and token, and fetchMedia builds the request and
 * picks the repository call. errorCount is shared across calls: a 401 on the customer path deletes
 * all tokens and restarts the whole lookup, and a customer-path success resets it.
 */
package media

import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.auth.DeleteAllTokens
import app.auth.GetAlexRealmClientToken
import org.slf4j.Logger
import org.slf4j.LoggerFactory

import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.services.media.MediaRepository
import com.pelratro.app.companion.data.services.media.MediaRequestData
import com.pelratro.app.companion.data.services.media.models.Media

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MediaManager(
    private val repository: MediaRepository,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getAlexRealmClientToken: GetAlexRealmClientToken,
    private val getCustomerAccessToken: CustomerSaver,
    private val deleteAllTokens: DeleteAllTokens,
) {

    private val logger: Logger = LoggerFactory.getLogger(MediaManager::class.java)

    /**
     * Serializes the increments and resets of errorCount.
     */
    private val mutex = Mutex()

    /**
     * Counts consecutive 401s on the customer path, and is set back to zero by any customer-path
     * success.
     */
    private var errorCount: Int = 0

    private suspend fun fetchMedia(refresh: Boolean, forceUpdate: Boolean, accessToken: BearerToken, barcode: String? = null): Result<Media?> {
        // The refresh flag only maps to ignoreExpiration, and forceUpdate alone chooses between
        // repository.refresh and repository.get.
        val requestData = MediaRequestData(
            token = accessToken,
            country = countryManager.country.codeLowerCase,
            customerNumber = barcode,
            ignoreExpiration = refresh,
        )
        return when {
            forceUpdate -> repository.refresh(requestData)
            else -> repository.get(requestData)
        }
    }

    suspend fun clear() = repository.clear()

    suspend fun fetchWithRetry(refresh: Boolean, forceUpdate: Boolean = false): Result<Media?> {
        // A failed customer lookup is handled like having no customer, so it falls back to the
        // client token instead of failing.
        val customerOrProblem = getSelectedCustomer()
        val customer = customerOrProblem.getOrNull()
        return if (customer == null || !customer.hasActiveBusiness()) {
            val token = getAlexRealmClientToken().getOrElse { error -> return Result.failure(error) }
            fetchMedia(refresh, forceUpdate, token)
        } else {
            // Without a selected card the call fails with NoSelectedBusiness before any customer
            // token is requested.
            val barcode = customer.selectedCard?.barcodeNumber
                ?: return Result.failure(CustomerDataError.NoSelectedBusiness)
            val customerToken = getCustomerAccessToken.saveCustomer(customer).getOrElse { error -> return Result.failure(error) }
            fetchMedia(refresh, forceUpdate, customerToken, barcode)
                .onSuccess {
                    mutex.withLock {
                        errorCount = 0
                    }
                }
                .onFailure { error ->
                    // On 401 the tokens are dropped and the whole lookup is retried a limited number of times
                    if (error is ApiException.UnauthorizedException) {
                        mutex.withLock {
                            errorCount++
                        }
                        deleteAllTokens()
                        // Example: a first 401 raises errorCount to 1, so the lookup restarts with
                        // fresh tokens, and a second 401 in a row makes it 2, so the failure is
                        // returned. Failures on the client-token path never change the count.
                        if (errorCount < 2) {
                            logger.info("Error 401 in media manager. Error count is $errorCount. Continue")
                            return fetchWithRetry(refresh, forceUpdate)
                        } else {
                            logger.info("Error 401 in media manager. Error count is $errorCount. Abort")
                        }
                    }
                }
        }
    }
}
