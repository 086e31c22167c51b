package app.auth2

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Deletes the customer described by customerUi. The result carries the outcome.
 */
interface CustomerDeleter {
    suspend fun deleteCustomer(customerUi: CustomerUi): Result<BearerToken>
}
