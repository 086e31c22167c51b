/*
 * Changes which personal lists hold one article for the selected customer and logs an add-to-list
 * event on success. The call resolves the customer, rejects one without an active business, takes
 * an access token from saveCustomer, and sends the token, lower-case country code and cardholder
 * id to the repository, returning early on each failure.
 */
package app.personallist3

import app.auth2.CustomerSaver
import android.os.Bundle
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.personallist.ChangeArticlesInListResult
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository
import com.pelratro.app.companion.data.repositories.personallist.uimodels.ChangeArticlesInListUi
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer

class ChangeArticlesInListUseCase(
  private val personalListRepository: PersonalListRepository,
  private val getCustomerAccessToken: CustomerSaver,
  private val countryManager: CountryRepository2,
  private val getSelectedCustomer: GetSelectedCustomer,
  private val trackingClient: TrackingClient,
) : ChangeArticlesInList {

  /**
   * Puts the raw source tracking name in the bundle; unlike list creation, no PersonalLists prefix
   * is added here.
   */
  private suspend fun trackAddToList(customer: CustomerUi, source: FirebaseSource) {
    val bundle = Bundle()
    bundle.putString("source", source.trackingName)
    trackingClient.logFeatureEvent(
      customer,
      "personalLists",
      "personalLists",
      "personalLists_addToList",
      bundle,
    )
  }

  override suspend fun changeArticlesInList(
    addedListIds: List<String>,
    removedListIds: List<String>,
    article: Triple<String, String, Int>,
    source: FirebaseSource,
  ): Result<ChangeArticlesInListResult> {
    val selectedCustomerResult = getSelectedCustomer.invoke()
    if (selectedCustomerResult.isFailure) {
      return Result.failure(Exception())
    }

    val customer = selectedCustomerResult.getOrThrow()

    // Checked before the token request, so an inactive customer gets NoActiveUserError without
    // saveCustomer being called.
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

    // The single article becomes a one-element list; for example, added ["a"] and removed ["b"]
    // give ChangeArticlesInListUi(["a"], [article], ["b"]).
    val changeArticlesInListResult =
      personalListRepository.changeArticlesInLists(
        token = token,
        countryCode = region,
        cardholderId = pbsId,
        changeArticlesInList =
          ChangeArticlesInListUi(addedListIds, listOf(article), removedListIds),
      )

    // Tracking runs on any success, even a call that only removes, and the repository result is
    // returned unchanged either way.
    if (changeArticlesInListResult.isSuccess) {
      trackAddToList(customer, source)
    }

    return changeArticlesInListResult
  }
}
