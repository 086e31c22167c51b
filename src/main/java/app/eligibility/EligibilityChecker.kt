package app.eligibility

import app.business.AddressManager
import app.companion.util.CustomerFeatureChecker
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Checks the general eligibility for the shopping basket
 */
class EligibilityChecker(
    private val userTypeMatcher: CustomerFeatureChecker,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val addressManager: AddressManager,
) : Eligibility {
    override suspend fun isEligible(): Boolean {
        // 1. Check for shopping support
        val currentCustomerResult: Result<CustomerUi> = getSelectedCustomer()
        // A failed customer lookup counts as not eligible rather than an error.
        if (!currentCustomerResult.isSuccess) {
            return false
        }
        // This cannot throw after the success check above.
        val user: CustomerUi = currentCustomerResult.getOrThrow()
        // Basket visibility is checked without reference to the selected customer.
        if (!userTypeMatcher.basketVisibleFor()) {
            return false
        }

        // 2. Check for an address of the selected customer
        return addressManager.hasAvailableAddresses(user)
    }
}
