package app.auth2

import com.pelratro.app.companion.networking.models.IDAMPayload

/**
 * Reads the customer's IDAM payload from an access token. The outcome arrives asynchronously.
 */
interface CustomerLookup {
    suspend fun findCustomer(token: String): IDAMPayload
}
