package app.auth2

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Requests a new access token for the customer without saving it. The result carries the outcome.
 */
interface CustomerDeleter {
    suspend fun deleteCustomer(customerUi: CustomerUi): Result<BearerToken>
}
