/*
 * Runs a webshop article search for the selected customer and store. A bearer token is chosen
 * first, then the repository is queried. checkSearchAvailable picks either the token from
 * saveCustomer or the client token. searchAndCache builds the assortment parameters, calls
 * searchArticles and can cache a successful result. The same two checks, active business and
 * updateCountryForB2c, decide both the token and whether a card holder id is sent.
 */
package app.webshop.search

import app.auth.BearerToken
import app.category.CategoryType
import app.tallevik.CountryRepository2
import app.customer.country.CustomerCountryUpdater
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import app.companion.util.CustomerFeatureChecker
import app.webshop.filter.AssortmentFilter
import app.webshop.search2.SaveWebshopSearch
import app.auth2.CustomerSaver
import app.auth.BettyRealmClientTokenUseCase
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.errors.webshop.WebshopError
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.webshop.AssortmentCacheQueryParams
import com.pelratro.app.companion.data.models.webshop.AssortmentQueryParameters
import com.pelratro.app.companion.data.models.webshop.WebshopSearch
import com.pelratro.app.companion.data.repositories.WebshopArticleRepository

class WebshopArticleSearch(
    private val searchArticleRepository: WebshopArticleRepository,
    private val saveWebshopSearch: SaveWebshopSearch,
    private val getCustomerAccessToken: CustomerSaver,
    private val getBettyRealmClientToken: BettyRealmClientTokenUseCase,
    private val getSelectedStore: GetSelectedStore,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val b2cManager: CustomerCountryUpdater,
    private val countryManager: CountryRepository2
) {

    suspend fun search(
        query: String,
        page: Int,
        category: String?,
        promotion: Boolean?,
        categories: Set<CategoryType>,
        saveToCache: Boolean = true
    ): Result<WebshopSearch> {
        // A failed customer lookup is not returned as an error; the search goes on as if no
        // customer were selected.
        return getSelectedCustomer().fold(
            onSuccess = { customer ->
                checkSearchAvailable(customer).fold(
                    onSuccess = { token ->
                        searchAndCache(category, categories, query, page, promotion, saveToCache, token, customer)
                    },
                    onFailure = { Result.failure(it) }
                )
            },
            onFailure = {
                checkSearchAvailable(null).fold(
                    onSuccess = { token ->
                        searchAndCache(category, categories, query, page, promotion, saveToCache, token, null)
                    },
                    onFailure = { Result.failure(it) }
                )
            }
        )
    }

    // Customers without an active business only get the client token when their user type may search.
    private suspend fun checkSearchAvailable(customer: CustomerUi?): Result<BearerToken> =
        if (customer == null || customer.hasActiveBusiness().not()) {
            // Example: with no customer and isSearchAvailable false, the result is
            // SearchIsNotAvailable and no token is fetched.
            if (userTypeMatcher.isSearchAvailable().not()) { Result.failure(WebshopError.SearchIsNotAvailable) }
            else getBettyRealmClientToken()
        } else if (b2cManager.updateCountryForB2c(customer).not()) {
            // A customer with an active business gets the result of saveCustomer when
            // updateCountryForB2c returns false, and the client token when it returns true.
            getCustomerAccessToken.saveCustomer(customer)
        } else getBettyRealmClientToken()

    private suspend fun searchAndCache(
        category: String?,
        categories: Set<CategoryType>,
        query: String,
        page: Int,
        promotion: Boolean?,
        saveToCache: Boolean,
        bearerToken: BearerToken,
        customer: CustomerUi?,
    ): Result<WebshopSearch> {
        val activeStore = getSelectedStore()
        // Computed once so the same id goes to searchArticles and into the cache key.
        val cardHolderId = customer.cardHolderId()
        val assortmentQueryParams = AssortmentFilter.queryParamsFor(countryManager, Feature.Search, activeStore.isDepot)
        val params = AssortmentQueryParameters(activeStore, category ?: "0", categories, assortmentQueryParams)
        // This is true only when PROMOTION is in categories and null otherwise; the caller's
        // promotion flag is passed separately.
        val hasPromotion = if (categories.contains(CategoryType.PROMOTION)) true else null
        return searchArticleRepository.searchArticles(
            bearerToken,
            cardHolderId,
            query,
            page,
            activeStore,
            hasPromotion,
            promotion,
            category ?: "0",
            params,
            Feature.Search,
            true
        ).onSuccess {
            // Only successful results are cached, keyed by query, store, lowercase country code,
            // card holder id and params, with the page.
            if (saveToCache) {
                saveWebshopSearch.save(
                    AssortmentCacheQueryParams(
                        query,
                        activeStore,
                        countryManager.country.codeLowerCase,
                        cardHolderId,
                        params
                    ),
                    page,
                    it
                )
            }
        }
    }

    /**
     * Follows the token choice in checkSearchAvailable: only an active-business customer whose
     * updateCountryForB2c returns false yields its cardHolderId. updateCountryForB2c runs again
     * here, after the token check.
     */
    private suspend fun CustomerUi?.cardHolderId(): String? {
        return if (this == null || hasActiveBusiness().not()) null
        else if (b2cManager.updateCountryForB2c(this).not()) cardHolderId
        else null
    }
}
