package app.auth2

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Loads a customer starting from an existing CustomerUi, asynchronously.
 */
interface CustomerLoader {

    suspend fun loadCustomer(customerUi: CustomerUi): Result<BearerToken>
}
