/*
 * Updates an existing personal list for the selected customer. It runs the same customer,
 * active-business, token and country steps as adding an article, then sends a CreateListBody
 * through the repository's updateList. The repository's result is reduced to Result<Unit>.
 */
package app.personallist3

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository
import com.pelratro.app.companion.data.services.tailoredAssortment.model.CreateListBody

class CreatePersonalListUseCase(
    private val personalListRepository: PersonalListRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
) : CreatePersonalListAction {
    /**
     * Sends the list through updateList under the given listId. storeId may be null.
     */
    override suspend fun updateList(listId: String, name: String, globallyVisible: Boolean, readOnlyForEmployees: Boolean, storeId: Int?): Result<Unit> {
        // When no customer can be resolved, the result is a new plain Exception and the original
        // error is not passed on.
        val customer = getSelectedCustomer().getOrElse { return Result.failure(Exception()) }
        if (!customer.hasActiveBusiness()) {
            return Result.failure(PersonalListsErrors.NoActiveUserError)
        }
        val customerAccessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse { return Result.failure(it) }
        val country = countryManager.country.codeLowerCase
        val cardHolderId = customer.cardHolderId
        // The cardholder id is sent twice, as a call argument and inside the body, and both come
        // from customer.cardHolderId.
        return personalListRepository.updateList(
            token = customerAccessToken,
            countryCode = country,
            cardholderId = cardHolderId,
            listId = listId,
            createListBody = CreateListBody(
                cardholderId = customer.cardHolderId,
                globallyVisible = globallyVisible,
                name = name,
                readOnlyForEmployees = readOnlyForEmployees,
                store = storeId,
            ),
        ).onSuccess {
            // Any success value is replaced by Unit, while a failure keeps its original throwable.
            return Result.success(Unit)
        }.onFailure {
            return Result.failure(it)
        }
        return Result.failure(Exception())
    }
}
