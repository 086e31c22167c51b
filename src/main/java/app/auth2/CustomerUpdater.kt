package app.auth2

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Updates the customer with this id. The result carries the outcome.
 */
interface CustomerUpdater {

    suspend fun updateCustomer(customerId: String, customerUi: CustomerUi): Result<BearerToken>
}
