package app.auth2

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * The customer's access token: from the stored credentials, or a realm token for a passwordless
 * customer. The outcome is delivered through the result.
 */
interface CustomerSaver {

    suspend fun saveCustomer(customerUi: CustomerUi): Result<BearerToken>
}
