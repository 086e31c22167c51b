package app.auth2

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Saves customerUi. The outcome is delivered through the result.
 */
interface CustomerSaver {

    suspend fun saveCustomer(customerUi: CustomerUi): Result<BearerToken>
}
