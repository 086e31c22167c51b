/*
 * Deletes one personal list for the selected customer. It resolves the customer, requires an
 * active business, gets an access token through the customer saver, and then asks the repository
 * to delete the list using the lowercase country code and the cardholder id. Each step returns
 * early on failure, so the repository is reached only when every earlier step succeeds.
 */
package app.personallist3

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository

class DeletePersonalListUseCase(
    private val personalListRepository: PersonalListRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer
) : DeletePersonalList {

    override suspend fun deleteList(listId: String): Result<Unit> {
        val selectedCustomer = getSelectedCustomer().getOrElse {
            return Result.failure(Exception())
        }
        if (!selectedCustomer.hasActiveBusiness()) {
            return Result.failure(PersonalListsErrors.NoActiveUserError)
        }

        val customerAccessToken =
            getCustomerAccessToken.saveCustomer(selectedCustomer).getOrElse {
                return Result.failure(it)
            }

        // The `map { }` drops whatever the repository returns, so callers see only success or the
        // repository's failure.
        return personalListRepository.deleteList(
            token = customerAccessToken,
            countryCode = countryManager.country.codeLowerCase,
            cardholderId = selectedCustomer.cardHolderId,
            listId = listId
        ).map { }
    }
}
