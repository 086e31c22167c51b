/*
 * Returns the repository's PreferredStores for a customer number unchanged, so a null result
 * reaches the caller rather than becoming an error.
 */
package preferred.stores

import com.pelratro.app.companion.data.models.preferredstores.PreferredStores
import com.pelratro.app.companion.data.repositories.PreferredStoresRepository

class GetCustomerStoreUseCase(private val repository: PreferredStoresRepository) {

    suspend operator fun invoke(customerNumber: String): PreferredStores? {
        return repository.getStoreForCustomer(customerNumber)
    }

}
