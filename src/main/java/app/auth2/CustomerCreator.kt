package app.auth2

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * The customer's native SSO token. The result carries the outcome.
 */
interface CustomerCreator {

    suspend fun createCustomer(customerUi: CustomerUi): Result<BearerToken>
}
