/*
 * Fetches suggestions for the selected customer and store. `getSuggestions` requires a selected
 * customer with an active business and gets an access token. It then queries the repository with
 * the lowercase country code, the selected store's id, the cardholder id as customer id, and the
 * business id.
 */
package app.personallist3

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.repositories.SuggestionsRepository

class SuggestionsFetcher(
    private val repository: SuggestionsRepository,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedStore: GetSelectedStore
) : CardDialogs {

    override suspend fun getSuggestions(): Result<List<SuggestionModel>> {
        val selectedCustomer = getSelectedCustomer().getOrElse {
            // A missing customer gives a plain `Throwable`, whereas a customer without an active
            // business gives `NoActiveUserError`.
            return Result.failure(Throwable())
        }
        if (selectedCustomer.hasActiveBusiness().not()) {
            return Result.failure(PersonalListsErrors.NoActiveUserError)
        }

        val customerAccessToken =
            getCustomerAccessToken.saveCustomer(selectedCustomer).getOrElse {
                return Result.failure(it)
            }

        // The repository's result, success or failure, is returned as is.
        return repository.get(
            customerAccessToken = customerAccessToken,
            countryCode = countryManager.country.codeLowerCase,
            storeId = getSelectedStore().id,
            customerId = selectedCustomer.cardHolderId,
            businessId = selectedCustomer.businessId
        )
    }
}
