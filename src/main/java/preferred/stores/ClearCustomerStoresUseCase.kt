/*
 * Clears the preferred stores saved under one customer number by passing it unchanged to the
 * repository.
 */
package preferred.stores

import com.pelratro.app.companion.data.repositories.PreferredStoresRepository

class ClearCustomerStoresUseCase(private val repository: PreferredStoresRepository) {
    suspend operator fun invoke(customerNumber: String) {
        repository.clearStoresForCustomer(customerNumber)
    }
}
