package app.eligibility2

import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * The customer selected in the app; a failure (CustomerDataError.NoSelectedCustomer) when there is
 * none. RepositorySelectedCustomerProvider implements it.
 */
interface GetSelectedCustomer {
    suspend operator fun invoke(): Result<CustomerUi>
}
