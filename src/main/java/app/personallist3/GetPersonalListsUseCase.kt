/*
 * Loads the personal lists for the selected customer and store, wrapped in a Result. A customer
 * must be selected and have an active business. A refresh request goes straight to the server. A
 * normal call tries the store's cached lists first and falls back to the server. Every server call
 * goes through fetchListsFromServer, which saves the customer to get a token, then asks the
 * repository using the store id, the lower-case country code and the cardholder id.
 */
package app.personallist3

import android.util.Log
import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository

class GetPersonalListsUseCase(
    private val repository: PersonalListRepository,
    private val customerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val selectedCustomer: GetSelectedCustomer,
    private val selectedStore: GetSelectedStore,
) : GetPersonalLists {

    override suspend operator fun invoke(refreshFromServer: Boolean): Result<List<PersonalListUi>> {
        val customerHolder = selectedCustomer()
        if (customerHolder.isFailure) {
            // A failure that carries an exception becomes NoActiveUserError; otherwise it becomes
            // RequestError.
            return Result.failure(
                if (customerHolder.exceptionOrNull() != null) PersonalListsErrors.NoActiveUserError
                else PersonalListsErrors.RequestError
            )
        }
        // The failure case has already returned above, so getOrThrow here yields the customer.
        val customer = customerHolder.getOrThrow()

        if (!customer.hasActiveBusiness()) return Result.failure(PersonalListsErrors.NoActiveUserError)

        // A refresh skips both cache reads and passes refresh as true to the repository.
        if (refreshFromServer) {
            return fetchListsFromServer(customer, refreshFromServer)
        }

        // Fetch store
        val store = selectedStore()

        // The timing covers the first cache read plus any server fetch it triggers.
        val start = System.currentTimeMillis()

        // Use the cached lists, otherwise go to the server
        val fromCache = repository.getCachedLists(store.id)
        // An empty cache counts the same as a missing one and goes to the server.
        if (fromCache.isNullOrEmpty()) {
            fetchListsFromServer(customer, refreshFromServer)
        } else {
            fromCache
        }
        val time = System.currentTimeMillis() - start
        Log.d("GetPersonalListsUseCase", time.toString())

        // Read the lists from the cache again
        val listsFromCache = repository.getCachedLists(store.id)
        // If the cache is still null or empty, the server result becomes the return value, so an
        // empty or failed fetch surfaces here.
        return if (listsFromCache.isNullOrEmpty()) {
            // Cache still empty, fetch from the server
            fetchListsFromServer(customer, refreshFromServer)
        } else {
            Result.success(listsFromCache)
        }
    }

    /**
     * The customer is saved first and its success value is used as the token. A save failure is
     * returned unchanged, and the repository is never called. The store is only looked up after a
     * token has been issued.
     */
    private suspend fun fetchListsFromServer(
        customer: CustomerUi,
        refreshFromServer: Boolean,
    ): Result<List<PersonalListUi>> = customerAccessToken.saveCustomer(customer)
        .fold(
            onSuccess = { issuedToken ->
                // Fetch store
                val store = selectedStore()

                repository.getLists(
                    refresh = refreshFromServer,
                    token = issuedToken,
                    storeId = store.id,
                    countryCode = countryManager.country.codeLowerCase,
                    cardholderId = customer.cardHolderId
                )
            },
            onFailure = { Result.failure(it) },
        )
}
