/*
 * Adapts the repository's nullable selected customer to the GetSelectedCustomer contract. A
 * present customer becomes a success, and null becomes a failure carrying
 * CustomerDataError.NoSelectedCustomer, so callers handle a Result rather than null.
 */
package app.eligibility2

import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository

internal class RepositorySelectedCustomerProvider(
    private val customerRepository: CustomerRepository
) : GetSelectedCustomer {
    override suspend operator fun invoke(): Result<CustomerUi> {
        return customerRepository.getSelectedCustomer()?.let { selectedCustomer ->
            Result.success(selectedCustomer)
        } ?: Result.failure(CustomerDataError.NoSelectedCustomer)
    }
}
