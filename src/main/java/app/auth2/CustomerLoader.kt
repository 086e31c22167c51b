package app.auth2

import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Loads a customer starting from an existing CustomerUi, asynchronously.
 */
interface CustomerLoader {

    suspend fun loadCustomer(customerUi: CustomerUi): Result<Unit>
}
