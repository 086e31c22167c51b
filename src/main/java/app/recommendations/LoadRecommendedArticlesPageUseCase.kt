/*
 * Loads one page of product recommendations for the selected customer, the selected store and the
 * current country's lowercase code. The steps run in order: customer lookup, access token from the
 * customer saver, then the page request. The first failure is logged and returned as the Result,
 * with no retry.
 */
package app.recommendations

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import app.logging2.logInfoByName
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.models.productrecommendations.ProductRecommendationsPage
import com.pelratro.app.companion.data.repositories.productrecommendations.ProductRecommendationsRepository

class LoadRecommendedArticlesPageUseCase(
    private val productRecommendationsRepository: ProductRecommendationsRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val getSelectedStore: GetSelectedStore,
    private val getSelectedCustomer: GetSelectedCustomer,
) {

    /**
     * The page value is passed as pageNumber without any range check; the availability check
     * treats 1 as the first page.
     */
    suspend fun loadPage(page: Int): Result<ProductRecommendationsPage> {
        val customer =
            getSelectedCustomer().getOrElse {
                logInfoByName(it,
                    "LoadRecommendedArticlesPageUseCase",
                    "getSelectedCustomerAsResult()",
                )
                // Unlike the availability check, failures are not turned into an empty answer; the
                // caller receives the original throwable.
                return Result.failure(it)
            }
        val customerAccessToken =
            getCustomerAccessToken.saveCustomer(customer).getOrElse {
                it.logErrorByName("LoadRecommendedArticlesPageUseCase", "getCustomerAccessToken()")
                return Result.failure(it)
            }

        // Customers without an active business are still served, but the request then carries a
        // null customer.
        val customerUi = customer.takeIf { it.hasActiveBusiness() }
        return productRecommendationsRepository
            .getProductRecommendations(
                token = customerAccessToken,
                customer = customerUi,
                store = getSelectedStore(),
                country = countryManager.country.codeLowerCase,
                pageNumber = page,
            )
            .onFailure {
                // onFailure only logs; the failed Result itself is returned unchanged.
                it.logErrorByName("LoadRecommendedArticlesPageUseCase", "getProductRecommendations()")
            }
    }
}
