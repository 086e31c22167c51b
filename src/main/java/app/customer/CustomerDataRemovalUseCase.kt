package app.customer

import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Removes one customer and the data stored for that customer's cards.
 */
interface CustomerDataRemovalUseCase {
    suspend fun removeCustomerData(customer: CustomerUi)

    suspend operator fun invoke(customer: CustomerUi) = removeCustomerData(customer)
}
