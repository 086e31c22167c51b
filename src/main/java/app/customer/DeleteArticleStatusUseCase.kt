/*
 * Deletes the article status for a single scan id by passing that id straight to the repository.
 */
package app.customer

import com.pelratro.app.companion.data.repositories.DallaBexRepository
import javax.inject.Inject

class DeleteArticleStatusUseCase @Inject constructor(
    private val dallaBexRepository: DallaBexRepository,
) {

    suspend fun deleteStatus(scanId: String) {
        dallaBexRepository.deleteStatus(scanId)
    }
}
