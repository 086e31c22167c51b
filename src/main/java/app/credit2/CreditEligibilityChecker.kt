package app.credit2

import app.companion.util.CustomerFeatureChecker
import com.pelratro.app.companion.data.errors.credit.CreditErrors

/**
 * Implementation of [CreditEligibility] that orchestrates user type matching and credit data fetching.
 */
class CreditEligibilityChecker(
    private val userTypeMatcher: CustomerFeatureChecker,
    private val getCreditData: CreditDataUseCase,
) : CreditEligibility {
    /**
     * False only when credit is hidden, or loading (refresh = false) reports NoCreditCustomer.
     * Other load failures still count as allowed.
     */
    override suspend fun isCreditAllowed(): Boolean {
        if (!userTypeMatcher.creditVisibleFor()) {
            return false
        }

        if (!userTypeMatcher.creditAvailableFor()) {
            // Visible but not available: skip credit fetching
            return true
        }

        // Allowed unless the customer turns out not to be a credit customer
        val result = getCreditData.loadCredit(false)
        return result.isSuccess || result.exceptionOrNull() !is CreditErrors.NoCreditCustomer
    }
}
