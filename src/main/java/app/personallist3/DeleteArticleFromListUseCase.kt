/*
 * Removes one bundle from one personal list for the selected customer, with no tracking. It
 * follows the same chain as the other list use cases: customer lookup, active-business check,
 * token from saveCustomer, then the repository call with the lower-case country code and
 * cardholder id, returning early on each failure.
 */
package app.personallist3

import app.auth2.CustomerSaver
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer

class DeleteArticleFromListUseCase(private val personalListRepository: PersonalListRepository,
                                   private val getCustomerAccessToken: CustomerSaver,
                                   private val countryManager: CountryRepository2,
                                   private val getSelectedCustomer: GetSelectedCustomer,) : DeleteArticleFromList {

  override suspend fun deleteArticleFromList(
    listId: String,
    bundleId: String,
  ): Result<Unit> {
    val selectedCustomerResult = getSelectedCustomer.invoke()
    if (selectedCustomerResult.isFailure) {
      // Here a failed customer lookup maps to NoActiveUserError, the same error as an inactive
      // business, so callers cannot tell the two apart.
      return Result.failure(PersonalListsErrors.NoActiveUserError)
    }

    val customer = selectedCustomerResult.getOrThrow()

    if (!customer.hasActiveBusiness()) {
      return Result.failure(PersonalListsErrors.NoActiveUserError)
    }

    val accessToken = getCustomerAccessToken.saveCustomer(customer)

    if (accessToken.isFailure) {
      return Result.failure(accessToken.exceptionOrNull()!!)
    }

    val token = accessToken.getOrThrow()
    val region = countryManager.country.codeLowerCase
    val pbsId = customer.cardHolderId

    val deleteArticleFromListResult =
      personalListRepository.deleteArticleFromList(
        token = token,
        countryCode = region,
        cardholderId = pbsId,
        listId = listId,
        bundleId = bundleId,
      )

    // Only a failure is forwarded; a successful repository value is replaced by Unit.
    if (deleteArticleFromListResult.isFailure) {
      return Result.failure(deleteArticleFromListResult.exceptionOrNull()!!)
    }

    return Result.success(Unit)
  }
}
