/*
 * Answers whether the selected customer has recommended articles. It prefers the repository's
 * cached answer and otherwise loads the first recommendations page. The fallback runs in a fixed
 * order: selected customer, active-business check, access token from the customer saver, then the
 * page request. Each failure is logged and becomes false rather than an error.
 */
package app.recommendations

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import app.logging2.logInfoByName
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.repositories.productrecommendations.ProductRecommendationsRepository

class AreThereRecommendedArticlesUseCaseImpl(
    private val productRecommendationsRepository: ProductRecommendationsRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val getSelectedStore: GetSelectedStore,
    private val getSelectedCustomer: GetSelectedCustomer,
) : AreThereRecommendedArticlesUseCase {

    override suspend fun areThereRecommendedArticles(): Boolean {
        val areThereRecommendedArticlesOnCache =
            productRecommendationsRepository.areThereRecommendedArticles()

        // A non-null cached value wins, whether true or false; only null triggers the live check
        // below.
        return areThereRecommendedArticlesOnCache ?: checkAvailabilityForCustomer()
    }

    // Loads the first recommendations page; any failure counts as "no articles"
    private suspend fun checkAvailabilityForCustomer(): Boolean {
        val customer =
            getSelectedCustomer().getOrElse {
                logInfoByName(it,
                    "AreThereRecommendedArticles",
                    "getSelectedCustomerAsResult()",
                )
                return false
            }

        // Customers without an active business get false before any token is requested.
        if (!customer.hasActiveBusiness()) {
            return false
        }

        // The success value of saveCustomer is what is sent as the token to the recommendations
        // request.
        val customerAccessToken =
            getCustomerAccessToken.saveCustomer(customer).getOrElse {
                it.logErrorByName("AreThereRecommendedArticles", "getCustomerAccessToken()")
                return false
            }

        val customerUi = customer.takeIf { it.hasActiveBusiness() }
        val page =
            productRecommendationsRepository.getProductRecommendations(
                    token = customerAccessToken,
                    customer = customerUi,
                    store = getSelectedStore(),
                    country = countryManager.country.codeLowerCase,
                    pageNumber = 1,
                )
                .getOrElse {
                    it.logErrorByName("AreThereRecommendedArticles", "getProductRecommendations()")
                    return false
                }

        // Availability is judged only by page 1 having at least one article; no later page is
        // loaded.
        return page.articles.isNotEmpty()
    }
}
