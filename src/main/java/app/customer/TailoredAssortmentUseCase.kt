/*
 * Fetches tailored assortment data for one article code. It reads the selected customer straight
 * from CustomerRepository, where it may be null, and requires a selected card with a business id.
 * It then resolves the selected store and an access token and calls getBySubsys, using the article
 * code as the subsys id. The store type decides the request scope.
 */
package app.customer

import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.store.GetSelectedStore
import app.stores.StoreManager
import app.auth.GetAlexRealmCustomerToken
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.TailoredAssortmentRepository
import javax.inject.Inject

class TailoredAssortmentUseCase @Inject constructor(
    private val repository: TailoredAssortmentRepository,
    private val countryManager: CountryRepository2,
    private val storeManager: StoreManager,
    private val customerRepository: CustomerRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val getAlexRealmCustomerToken: GetAlexRealmCustomerToken,
    private val getSelectedStore: GetSelectedStore
) {

    suspend fun getAssortment(
        articleCode: String
    ): Result<WebshopArticle> {

        val customer = customerRepository.getSelectedCustomer()

        val businessCode = customer?.selectedCard?.businessId

        // A missing customer, a missing card or a missing businessId all fail with
        // NoSelectedCustomer. The explicit null checks let customer and businessCode be used as
        // non-null below.
        if (customer == null || customer.selectedCard == null || businessCode == null) {
            return Result.failure(CustomerDataError.NoSelectedCustomer)
        }

        val selectedStore = getSelectedStore()

        val accessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse {
            return Result.failure(it)
        }

        val country = countryManager.country

        // The scope depends on the store: a depot store sends "address", and every other store
        // sends "store".
        return repository.getBySubsys(
            token = accessToken,
            countryCode = country.codeLowerCase,
            storeNumber = selectedStore.id,
            cardholderId = customer.cardHolderId,
            businessId = businessCode,
            subsysId = articleCode,
            scope = if (selectedStore.isDepot) "address" else "store"
        )
    }
}
