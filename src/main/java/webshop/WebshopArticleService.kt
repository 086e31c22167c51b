/*
 * Loads webshop articles from a repository, sending a bearer token, a customer id and the selected
 * store id with each request. getArticle, getMultipleArticles and refreshArticle first resolve a
 * token through resolveCustomerAccessToken and return its failure without calling the repository.
 * getArticle and refreshArticle send the debtor id from getUserDebtorId. The two multi-article
 * methods send the selected customer id directly and turn their filters into query parameters.
 * loadMultipleArticles uses a token given by the caller.
 */
package webshop

import app.auth.BettyRealmClientTokenUseCase
import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.customer.country.CustomerCountryUpdater
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.errors2.toFilterMap
import app.store.GetSelectedStore
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.Filter as FilterDto
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.WebshopArticleRepository
import com.pelratro.app.companion.domain.managers.webshop.WebshopCallFailedException
import com.pelratro.app.companion.domain.managers.webshop.WebshopTokenFailedException

class WebshopArticleService(
    private val articleRepository: WebshopArticleRepository,
    private val userManager: CustomerSessionManager,
    private val selectedCustomerUseCase: GetSelectedCustomer,
    private val b2cManager: CustomerCountryUpdater,
    private val customerAccessTokenUseCase: CustomerSaver,
    private val realmClientTokenUseCase: BettyRealmClientTokenUseCase,
    private val selectedStoreUseCase: GetSelectedStore
) {

    /**
     * Reads only the repository's cache by id, with no token, customer or store.
     */
    suspend fun getCachedArticle(articleId: String) = articleRepository.getCachedArticleById(articleId)

    suspend fun getArticle(
        articleId: String,
        articleCode: String,
        feature: Feature
    ): Result<WebshopArticle?> {

        // Returns early with the token failure, so no repository call is made when no token can be
        // resolved.
        val customerToken = resolveCustomerAccessToken().getOrElse { exception ->
            return Result.failure(exception ?: WebshopCallFailedException())
        }

        // Null when there is no active business or when the country check returns true.
        val userDebtorId = getUserDebtorId()

        val storeId = selectedStoreUseCase().id

        return articleRepository.getArticle(
            token = customerToken,
            id = articleId,
            customerId = userDebtorId,
            assortment = articleCode,
            storeNumber = storeId,
            feature = feature
        )
    }

    suspend fun getMultipleArticles(
        articleIds: List<String>,
        filters: List<FilterDto>,
        feature: Feature
    ): Result<List<WebshopArticle?>> {

        val customerToken = resolveCustomerAccessToken().getOrElse { exception ->
            return Result.failure(exception ?: WebshopCallFailedException())
        }

        // Unlike getArticle, this sends the selected customer id without the active-business and
        // country checks in getUserDebtorId.
        val userDebtorId = userManager.getSelectedCustomerId()

        val storeId = selectedStoreUseCase().id

        // The filter DTOs become the query map passed as queryParams.
        val queryData = filters.toFilterMap()

        return articleRepository.getMultiple(
            loginToken = customerToken,
            ids = articleIds,
            customerId = userDebtorId,
            storeNumber = storeId,
            queryParams = queryData,
            feature = feature
        )
    }

    /**
     * Sends the same request as getMultipleArticles but with a token from the caller, so no
     * customer lookup or country check happens here.
     */
    suspend fun loadMultipleArticles(
        token: BearerToken,
        articleIds: List<String>,
        filters: List<FilterDto>,
        feature: Feature
    ): Result<List<WebshopArticle?>> {

        val userDebtorId = userManager.getSelectedCustomerId()

        val storeId = selectedStoreUseCase().id

        val queryData = filters.toFilterMap()

        return articleRepository.getMultiple(
            loginToken = token,
            ids = articleIds,
            customerId = userDebtorId,
            storeNumber = storeId,
            queryParams = queryData,
            feature = feature
        )
    }

    /**
     * Takes the same inputs as getArticle but calls the repository's refresh instead of
     * getArticle.
     */
    suspend fun refreshArticle(
        articleId: String,
        articleCode: String,
        feature: Feature
    ): Result<WebshopArticle?> {

        val customerToken = resolveCustomerAccessToken().getOrElse { exception ->
            return Result.failure(exception ?: WebshopCallFailedException())
        }

        val userDebtorId = getUserDebtorId()

        val storeId = selectedStoreUseCase().id

        return articleRepository.refresh(
            loginToken = customerToken,
            id = articleId,
            customerId = userDebtorId,
            assortment = articleCode,
            storeNumber = storeId,
            feature = feature
        )
    }

    // The debtor id is only sent for an active business that needs no country update
    private suspend fun getUserDebtorId() : String? {
        val hasActiveBusiness = userManager.hasActiveBusinessSelected()
        // Example: with no active business this returns null at once, without calling
        // updateCountryForUserManager.
        return if (!hasActiveBusiness) {
            null
        } else {
            val shouldNotUpdate = b2cManager.updateCountryForUserManager()
            if (shouldNotUpdate) {
                null
            } else {
                userManager.getSelectedCustomerId()
            }
        }
    }

    /**
     * Returns either a token from saving the selected customer or a realm client token, wrapped in
     * a Result.
     */
    private suspend fun resolveCustomerAccessToken(): Result<BearerToken> {
        val customer = selectedCustomerUseCase()
        // A failed customer lookup falls back to the realm client token instead of failing the
        // request.
        if (customer.isFailure) {
            return if (customer.exceptionOrNull() != null) {
                realmClientTokenUseCase()
            } else {
                Result.failure(WebshopTokenFailedException())
            }
        }

        // This cannot throw here, because the failure case has already returned above.
        val customerModel = customer.getOrThrow()

        // The same check runs again in getUserDebtorId, so one getArticle or refreshArticle
        // call runs it twice.
        val shouldCreateLobbyToken = b2cManager.updateCountryForUserManager()
        // A false result lets saveCustomer supply the token for this customer. A true result gives
        // the realm client token, the same token used when no customer is found.
        return if (!shouldCreateLobbyToken) {
            customerAccessTokenUseCase.saveCustomer(customerModel)
        } else {
            realmClientTokenUseCase()
        }
    }
}
