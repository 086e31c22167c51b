/*
 * Moves an existing shopping list into personal lists through the repository. Checks run in order:
 * personal lists enabled for the user, a personal-lists config for the country, then a selected
 * customer with an active business. Any failed check returns NoActiveUserError. Only then is the
 * customer saved to get a token. That token goes to the repository with the lower-case country
 * code, the cardholder id and the selected store id.
 */
package app.personallist3

import app.auth2.CustomerSaver
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository

class MigrateShoppingListUseCase(
    private val repository: PersonalListRepository,
    private val selectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
    private val customerAccessToken: CustomerSaver,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val selectedStore: GetSelectedStore,
) : MigrateShoppingListToPersonalListUseCase {

    override suspend fun migrateShoppingList(listId: String): Result<Unit> {
        // Personal lists must be available for this user
        if (!userTypeMatcher.personalListsAvailableFor()) return Result.failure(PersonalListsErrors.NoActiveUserError)

        // Country
        countryManager.loadPersonalListsConfig() ?: return Result.failure(PersonalListsErrors.NoActiveUserError)

        // Customer
        val customerResult = selectedCustomer()
        if (customerResult.isFailure) {
            return Result.failure(PersonalListsErrors.NoActiveUserError)
        }
        val customer = customerResult.getOrThrow()

        // Customer checks
        if (!customer.hasActiveBusiness()) return Result.failure(PersonalListsErrors.NoActiveUserError)

        // A token failure is passed through unchanged. On success the list id is sent as listName.
        return customerAccessToken.saveCustomer(customer)
            .fold(
                onSuccess = {
                    repository.migrateShoppingList(
                        token = it,
                        countryCode = countryManager.country.codeLowerCase,
                        cardholderId = customer.cardHolderId,
                        listName = listId,
                        store = selectedStore().id
                    )
                },
                onFailure = { Result.failure(it) },
            )
    }
}
