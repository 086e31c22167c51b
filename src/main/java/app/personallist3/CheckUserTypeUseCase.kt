/*
 * Decides whether personal lists apply to the current user: false when no customer is selected,
 * otherwise the feature checker decides.
 */
package app.personallist3

import app.eligibility2.GetSelectedCustomer
import app.companion.util.CustomerFeatureChecker

class CheckUserTypeUseCase(
    private val userTypeMatcher: CustomerFeatureChecker,
    private val selectedCustomer: GetSelectedCustomer,
) {
    suspend fun checkUserType(): Boolean {
        val customerHolder = selectedCustomer()
        if (customerHolder.isFailure) return false

        // Rules based on user type
        return userTypeMatcher.personalListsAvailableFor()
    }
}
