/*
 * Loads a personal list by name for the selected customer and prefers the repository's cache.
 * `getList` checks that a customer is selected and has an active business, and fails with
 * `NoActiveUserError` in either case. It then goes straight to `requestList` when a refresh is
 * forced, or returns the cached list if that list has articles. `requestList` gets an access token
 * and passes the refresh flag, country code, cardholder id, list name and selected store to the
 * repository.
 */
package app.personallist3

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi

class PersonalListFetcher(
    private val personalListRepository: PersonalListRepository,
    private val getSelectedStore: GetSelectedStore,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer
) : PersonalListFetcherContract {

    override suspend fun getList(
        listName: String,
        forceRefresh: Boolean
    ): Result<PersonalListUi> {
        val selectedCustomer = getSelectedCustomer().getOrElse {
            return Result.failure(PersonalListsErrors.NoActiveUserError)
        }
        if (!selectedCustomer.hasActiveBusiness()) {
            return Result.failure(PersonalListsErrors.NoActiveUserError)
        }
        if (forceRefresh) {
            // When `forceRefresh` is true the cache is never read, and `true` is passed on to the
            // repository as `refresh`.
            return requestList(selectedCustomer, forceRefresh, listName)
        }
        // Serve the cached list unless it is missing or has no articles
        val cached = personalListRepository.getCachedList(listName)
        return if (cached != null && cached.articles.isNotEmpty()) {
            Result.success(cached)
        } else {
            // On this path `forceRefresh` is always false, so a cached list with zero articles
            // leads to a repository call with `refresh` set to false.
            requestList(selectedCustomer, forceRefresh, listName)
        }
    }

    private suspend fun requestList(
        selectedCustomer: CustomerUi,
        forceRefresh: Boolean,
        listName: String
    ): Result<PersonalListUi> {
        // A token failure is returned unchanged and the repository is not called.
        val customerAccessToken = getCustomerAccessToken.saveCustomer(selectedCustomer).getOrElse {
            return Result.failure(it)
        }

        return personalListRepository.getList(
            refresh = forceRefresh,
            token = customerAccessToken,
            countryCode = countryManager.country.codeLowerCase,
            cardholderId = selectedCustomer.cardHolderId,
            listId = listName,
            store = getSelectedStore()
        )
    }
}
