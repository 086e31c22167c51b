/*
 * Creates a personal list for the selected customer and logs a createList tracking event. Control
 * resolves the customer, requires an active business, obtains a token through saveCustomer, then
 * calls the repository with the name, visibility, employee read-only flag and optional store. Each
 * failure returns early, so the event is logged only after the repository reports success.
 */
package app.personallist3

import app.auth2.CustomerSaver
import android.os.Bundle
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer

class CreateListUseCase(
  private val personalListRepository: PersonalListRepository,
  private val getCustomerAccessToken: CustomerSaver,
  private val countryManager: CountryRepository2,
  private val getSelectedCustomer: GetSelectedCustomer,
  private val trackingClient: TrackingClient,
) : CreateList {
    override suspend fun createList(
        name: String,
        globallyVisible: Boolean,
        readOnlyForEmployees: Boolean,
        storeId: Int?,
        source: FirebaseSource,
    ): Result<Unit> {
        val selectedCustomerResult = getSelectedCustomer.invoke()
        if (selectedCustomerResult.isFailure) {
            return Result.failure(Exception())
        }

        val customer = selectedCustomerResult.getOrThrow()

        // Runs before the token request, so an inactive customer fails with NoActiveUserError
        // without saveCustomer being called.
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

        // storeId may be null and is passed through unchanged as store.
        val createListResult =
            personalListRepository.createList(
                token = token,
                countryCode = region,
                cardholderId = pbsId,
                globallyVisible = globallyVisible,
                name = name,
                readOnlyForEmployees = readOnlyForEmployees,
                store = storeId,
            )

        if (createListResult.isFailure) {
            return Result.failure(createListResult.exceptionOrNull()!!)
        }

        // The caller's source is combined with PersonalLists before its tracking name goes into
        // the bundle.
        val trackingSource = FirebaseSource.PersonalLists.plus(source)

        val bundle = Bundle()
        bundle.putString("source", trackingSource.trackingName)

        trackingClient.logFeatureEvent(
            customer,
            "personalLists",
            "personalLists",
            "personalLists_createList",
            bundle,
        )

        // The repository's success value is dropped; callers only learn that creation and the
        // tracking call completed.
        return Result.success(Unit)
    }
}
