/*
 * Clears article status by calling the repository's deleteStatus with no scan id, unlike the
 * per-scan delete.
 */
package app.customer

import com.pelratro.app.companion.data.repositories.DallaBexRepository
import javax.inject.Inject

class ClearArticleStatusUseCase @Inject constructor(
    private val dallaBexRepository: DallaBexRepository,
) {

    suspend fun clearStatus() {
        dallaBexRepository.deleteStatus()
    }
}
