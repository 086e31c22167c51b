package app.customer

import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Refreshes a customer from the backend and stores the result; UpdateCustomerUseCase implements
 * it.
 */
interface BundleInAnyListContract {
    suspend fun updateCustomer(
        customer: CustomerUi,
        forceRefresh: Boolean,
        useToken: Boolean,
        waitingForCard: Boolean? = null,
    ): Result<CustomerUi>

    suspend operator fun invoke(
        customer: CustomerUi,
        forceRefresh: Boolean,
        useToken: Boolean,
        waitingForCard: Boolean?,
    ): Result<CustomerUi> = updateCustomer(customer, forceRefresh, useToken, waitingForCard)
}
