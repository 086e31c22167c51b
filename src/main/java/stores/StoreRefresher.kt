/*
 * Refreshes expired store data using a client token and a locale built from the country, then
 * reselects the customer's available store and signals a store-name update. Unauthorized refresh
 * errors cause a delayed retry, counted in state shared across calls.
 */
package stores

import app.auth.GetAlexRealmClientToken
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.StoresRepository
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import app.errors.ApiException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.store.SelectAvailableStore
import app.companion.util.SelectedStoreNameUpdater

class StoreRefresher(
    private val storesRepository: StoresRepository,
    private val countryRepository: CountryRepository,
    private val customerRepository: CustomerRepository,
    private val selectAvailableStore: SelectAvailableStore,
    private val getAlexRealmClientToken: GetAlexRealmClientToken,
) {
    /**
     * Counts unauthorized failures and is reset to zero only after a successful refresh.
     */
    private var retryCount = 0
    private val mutex = Mutex()

    /**
     * Returns success(false) when the data is still fresh, success(true) after a refresh, and
     * failure on token or refresh errors.
     */
    suspend fun refreshStores(countryCode: String? = null): Result<Boolean> {
        if (!storesRepository.isStoresDataExpired()) {
            return Result.success(false)
        }

        // Unlike store initialization, the repository country is used in its uppercase form here.
        val country: String = countryCode ?: countryRepository.getCountry().codeUpperCase

        val token = getAlexRealmClientToken().getOrElse { e -> return Result.failure(e) }
        val locale = WebshopLocale(country).toString()

        val refreshResult = storesRepository.refresh(
            token = token,
            country = country,
            locale = locale
        )

        refreshResult.getOrElse { e ->
            if (e is ApiException.UnauthorizedException) {
                mutex.withLock {
                    retryCount += 1
                }
                delay(200)
                // The retry omits countryCode, so it falls back to the repository country. The
                // first unauthorized error sets retryCount to 1 and retries, and the second sets
                // it to 2 and fails.
                return if (retryCount < 2) refreshStores() else Result.failure(e)
            }
            // Other refresh errors are reported as a generic failure without their cause
            return Result.failure(Throwable())
        }

        selectAvailableStore(customerRepository.getSelectedCustomer())
        SelectedStoreNameUpdater.onStoreUpdated(StoreUpdateSource.OTHER)

        mutex.withLock {
            retryCount = 0
        }
        return Result.success(true)
    }
}
