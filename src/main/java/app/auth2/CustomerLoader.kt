package app.auth2

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Requests a new access token for the customer and saves it, asynchronously.
 */
interface CustomerLoader {

    suspend fun loadCustomer(customerUi: CustomerUi): Result<BearerToken>
}
