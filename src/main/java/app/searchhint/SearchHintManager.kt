/*
 * Keeps a capped local list of search hint strings in the database and fetches search suggestions
 * from the webshop service. Saving a hint first reads all stored hints and may remove one before
 * inserting the new text. Suggestion lookup resolves the selected customer, picks a bearer token
 * from that customer or a client token, then maps the network response to a Result.
 */
package app.searchhint

import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.auth.BettyRealmClientTokenUseCase
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.database.model.searchhint.RoomSearchHintEntity
import com.pelratro.app.companion.database.model.searchhint.SearchHintDao
import com.pelratro.app.companion.networking.NetworkResponse

// It is meant to limit the number of hints stored
// Each time saveSearchHint() is called we delete the last hint in DB if the count of hints is >= maxHintCount
class SearchHintManager(
    private val searchHintDao: SearchHintDao,
    private val webshopMarsService: WebshopMarsService,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
    private val getBettyRealmClientTokenUseCase: BettyRealmClientTokenUseCase
) {
    /**
     * At 10 stored hints a save removes one first, so the count stays at 10; above 10, each save
     * removes only one, so the count does not drop.
     */
    private val maxHintCount = 10

    /**
     * A present customer gets a token through saveCustomer; a null customer falls back to the
     * client token use case.
     */
    private suspend fun obtainAuthToken(customerUi: CustomerUi?): Result<BearerToken> = if (customerUi != null) {
        getCustomerAccessToken.saveCustomer(customerUi)
    } else {
        getBettyRealmClientTokenUseCase()
    }

    /**
     * Any failure to read the selected customer becomes null, which sends the lookup down the
     * client token path.
     */
    private suspend fun fetchSelectedCustomer(): CustomerUi? = getSelectedCustomer().getOrNull()

    private suspend fun pruneSearchHints() {
        val hints = getSearchHints()
        if (hints.size >= maxHintCount) {
            // Which hint counts as last depends on the order getAll returns, and removal goes by
            // text.
            deleteSearchHint(hints.last())
        }
    }

    suspend fun saveSearchHint(text: String) {
        pruneSearchHints()
        searchHintDao.save(RoomSearchHintEntity(text))
    }

    suspend fun hasSearchHints(): Boolean = searchHintDao.hintsCount() > 0

    suspend fun deleteAllSearchHints() {
        searchHintDao.deleteAll()
    }

    suspend fun deleteSearchHint(text: String) {
        searchHintDao.delete(text)
    }

    /**
     * A null from the DAO is treated as an empty list.
     */
    suspend fun getSearchHints(): List<String> = searchHintDao.getAll() ?: listOf()

    suspend fun searchSuggestions(query: String, country: String, storeId: Int): Result<List<SearchSuggestionItem>> {
        val customer = fetchSelectedCustomer()

        // A failed token lookup is reported as a generic failure
        val token = obtainAuthToken(customer).getOrElse { return Result.failure(Exception()) }

        // The customer id is sent only for an approved business; otherwise it is null.
        val customerId = customer?.let {
            if (it.selectedBusinessState == BusinessesState.APPROVED_BUSINESS) it.customerId else null
        }

        val response = webshopMarsService.suggestions(
            token,
            country,
            WebshopLocale(country),
            storeId,
            customerId,
            query
        )

        return when (response) {
            is NetworkResponse.Success -> {
                val suggestions = response.body?.suggestions?.filterNotNull()?.map {
                    SearchSuggestionItem(
                        it.categoryId,
                        it.categoryParentName,
                        it.isBrand,
                        it.shopUrl,
                        it.text
                    )
                }
                // A missing body or suggestion list becomes a failure, while an empty list is
                // still a success.
                if (suggestions != null) Result.success(suggestions) else Result.failure(Exception())
            }

            is NetworkResponse.Error -> {
                response.apiError.logErrorByName("SearchHintManager", "getSearchHints")
                Result.failure(response.apiError)
            }

            else -> Result.failure(Exception())
        }
    }
}
