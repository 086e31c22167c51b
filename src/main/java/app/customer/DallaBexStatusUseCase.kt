/*
 * Looks up the status for a code, treating a null result as true.
 */
package app.customer

import com.pelratro.app.companion.data.repositories.DallaBexRepository

class DallaBexStatusUseCase(
    private val dallaBexRepository: DallaBexRepository
) {
    suspend fun fetchStatus(code: String) = dallaBexRepository.getStatus(code) ?: true
}
