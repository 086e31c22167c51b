/*
 * Sets the status for one scan id in the repository and always passes false as the flag.
 */
package app.customer

import com.pelratro.app.companion.data.repositories.DallaBexRepository
import javax.inject.Inject

class SetArticleStatusUseCase @Inject constructor(
    private val dallaBexRepository: DallaBexRepository,
) {

    suspend fun setStatus(scanId: String) {
        dallaBexRepository.setStatus(scanId, false)
    }
}
