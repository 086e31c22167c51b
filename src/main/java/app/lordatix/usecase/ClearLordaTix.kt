/*
 * Clears stored delivery companion data: it deletes the selected customer's metadata first, then
 * empties the delivery status repository.
 */
package app.lordatix.usecase

import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.repositories.derliverystatuswidget.LordaTixRepository

class ClearLordaTix(
    private val lordaTixRepository: LordaTixRepository,
    private val metadataRepository: MetadataRepository,
    private val customerRepository: CustomerRepository,
) {
    suspend fun clearLordaTix() {
        // This branch runs only when the selected customer lookup succeeds, so a failed lookup
        // skips the metadata deletion without any error.
        customerRepository.getSelectedCustomerAsResult().onSuccess { customer ->
            metadataRepository.deleteLordaTix(customerId = customer.id)
        }
        // This step runs whether or not the customer lookup succeeded.
        lordaTixRepository.clear()
    }
}
