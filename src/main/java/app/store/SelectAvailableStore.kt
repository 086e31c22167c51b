package app.store

import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Selects a store that is available for the customer (null: no customer logged in).
 */
interface SelectAvailableStore {
    suspend fun selectStoreForCustomer(customer: CustomerUi?)

    suspend operator fun invoke(customer: CustomerUi?) = selectStoreForCustomer(customer)
}
