/*
 * Clears cached product recommendations: first the selected customer's stored recommendation
 * metadata, then the recommendations repository itself.
 */
package app.recommendations

import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.repositories.productrecommendations.ProductRecommendationsRepository

class RecommendationsCacheCleaner(
    private val productRecommendationsRepository: ProductRecommendationsRepository,
    private val metadataRepository: MetadataRepository,
    private val customerRepository: CustomerRepository,
) {
    suspend fun clearForSelectedCustomer() {
        // If the selected customer cannot be read, the metadata delete is skipped, but the
        // repository clear below still runs.
        customerRepository.getSelectedCustomerAsResult().getOrNull()?.let {
            metadataRepository.deleteProductRecommendations(it.id)
        }
        productRecommendationsRepository.clear()
    }
}
