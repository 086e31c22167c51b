package app.credit2

import com.pelratro.app.companion.data.models.credit.Credit

/**
 * Loads the selected customer's credit; refresh asks the repository for fresh data instead of
 * its cache.
 */
interface CreditDataUseCase {
    suspend fun loadCredit(refresh: Boolean): Result<Credit>
}
