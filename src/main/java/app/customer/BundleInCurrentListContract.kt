package app.customer

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Fetches and stores the business delivery addresses of a customer's cards.
 * UpdateCustomerAddressesUseCase implements it; UpdateCustomerUseCase runs it after a customer
 * update.
 */
interface BundleInCurrentListContract {
    suspend fun updateAddresses(token: BearerToken, customer: CustomerUi)
}
