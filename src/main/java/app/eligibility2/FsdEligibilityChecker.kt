/*
 * Returns false unless the selected customer loads, has an active business and is an FSD customer;
 * only then does the address manager's answer decide eligibility.
 */
package app.eligibility2

import app.business.AddressManager

class FsdEligibilityChecker(
    private val selectedCustomerProvider: GetSelectedCustomer,
    private val addressManager: AddressManager
) {
    suspend fun checkEligibility(): Boolean {
        val customer = selectedCustomerProvider().getOrElse { return false }
        if (!customer.hasActiveBusiness() || !customer.isFsdCustomer()) return false
        return addressManager.hasAvailableAddresses(customer)
    }
}
