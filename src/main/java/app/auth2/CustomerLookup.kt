package app.auth2

import com.pelratro.app.companion.networking.models.IDAMPayload

/**
 * Looks up a customer by phone string. The outcome arrives asynchronously.
 */
interface CustomerLookup {
    suspend fun findCustomer(phone: String): IDAMPayload
}
