package app.auth2

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Exchanges the magic-link code for the customer's access token. The result carries the outcome.
 */
interface CustomerUpdater {

    suspend fun updateCustomer(code: String, customerUi: CustomerUi): Result<BearerToken>
}
