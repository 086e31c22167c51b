/*
 * Adds an article to a personal list for the selected customer. addArticleToList first resolves
 * the customer and rejects anyone without an active business. It then gets an access token from
 * saveCustomer, reads the lowercase country code and calls the repository. A failure at any step
 * returns at once as a failed Result. Only when the repository succeeds is a feature event logged,
 * with the caller's tracking source.
 */
package app.personallist3

import android.os.Bundle
import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.personallist.ChangeArticlesInListResult
import com.pelratro.app.companion.data.repositories.personallist.PersonalListRepository
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient

class AddArticleToPersonalListUseCase(
    private val personalListRepository: PersonalListRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
) : AddArticleToPersonalList {
    /**
     * Logs the add-to-list feature event for the given customer; the bundle holds only the
     * source's trackingName.
     */
    private suspend fun trackAddToListFeature(
        customer: CustomerUi,
        trackingSource: FirebaseParameters.FirebaseSource,
    ) {
        trackingClient.logFeatureEvent(
            customer,
            "personalLists",
            "personalLists",
            "personalLists_addToList",
            Bundle().apply {
                putString("source", trackingSource.trackingName)
            },
        )
    }

    override suspend fun addArticleToList(
        listId: String,
        shopVariantId: String,
        shopBundleId: String,
        trackingSource: FirebaseParameters.FirebaseSource,
    ): Result<ChangeArticlesInListResult> {
        // When no customer can be resolved, the result is a new plain Exception and the original
        // error is not passed on.
        val customer = getSelectedCustomer().getOrElse { return Result.failure(Exception()) }
        // This check runs before any token is requested, so saveCustomer is only called for
        // customers with an active business.
        if (!customer.hasActiveBusiness()) {
            return Result.failure(PersonalListsErrors.NoActiveUserError)
        }
        // A token failure is returned with its original throwable.
        val customerAccessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse { return Result.failure(it) }
        val country = countryManager.country.codeLowerCase
        val cardHolderId = customer.cardHolderId
        // shopVariantId is sent as articleId and shopBundleId as articlesNumbers. The repository
        // result is returned as it is, and tracking runs only on success.
        return personalListRepository.addArticleToList(
            token = customerAccessToken,
            countryCode = country,
            cardholderId = cardHolderId,
            listId = listId,
            shopVariantId = shopVariantId,
            shopBundleId = shopBundleId,
        ).onSuccess {
            // Firebase event
            trackAddToListFeature(customer, trackingSource)
        }
    }
}
