/*
 * Loads article suggestions for the selected customer's card. loadSuggestions resolves the
 * customer and then calls fetchCardSuggestions, which checks the card, gets a token and queries
 * the repository with country, store, cardholder and business ids. Failures from these lookups
 * come back as Result.failure, not exceptions.
 */
package app.suggestions

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore

import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.SuggestionsRepository

class SuggestionsInteractor(
    private val suggestionsRepository: SuggestionsRepository,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedStore: GetSelectedStore
) {
    suspend fun loadSuggestions(): Result<List<WebshopArticle>> {
        val customerUi = getSelectedCustomer()
            .getOrElse { return Result.failure(it) }
        return fetchCardSuggestions(customerUi)
    }

    suspend fun fetchCardSuggestions(customerUi: CustomerUi): Result<List<WebshopArticle>> {
        // A missing card and a card without businessId both fail with NoSelectedCustomer, so
        // callers cannot tell the two apart.
        val selectedCard = customerUi.selectedCard
            ?: return Result.failure(CustomerDataError.NoSelectedCustomer)
        val businessId = selectedCard.businessId
            ?: return Result.failure(CustomerDataError.NoSelectedCustomer)
        val customerId = customerUi.cardHolderId
        // The token comes from the Result of saveCustomer, and a failure there returns before the
        // repository is queried.
        val token = getCustomerAccessToken.saveCustomer(customerUi)
            .getOrElse { return Result.failure(it) }

        // Country and store are read on each call, not captured when the interactor is built.
        return suggestionsRepository.get(
            token,
            countryManager.country.codeLowerCase,
            getSelectedStore().id,
            customerId,
            businessId
        )
    }

    suspend fun clearSuggestions() {
        suggestionsRepository.clear()
    }
}
