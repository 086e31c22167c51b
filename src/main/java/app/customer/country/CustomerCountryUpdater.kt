package app.customer.country

import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.customer.session.CustomerSessionManager
import com.pelratro.app.companion.data.models.customer.CustomerUi

class CustomerCountryUpdater(
    private val countryManager: CountryRepository2,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val userManagerCompanion: CustomerSessionManager
) {

    /**
     * Loads the country data for the given customer.
     * @return false, if the workaround is not active or the customer is not B2C;
     * otherwise the result of the country manager
     */
    suspend fun updateCountryForB2c(customer: CustomerUi): Boolean {
        // Short-circuits: when the workaround is off, isB2C is never read and nothing is loaded.
        if (!userTypeMatcher.hasMshopWorkaround() || !customer.isB2C()) return false

        // The customer only decides whether to call; hasB2cConfig receives no customer data.
        return countryManager.hasB2cConfig()
    }

    /**
     * Loads the country data for the customer selected in the user manager.
     * @return false, if the workaround is not active or the selected customer is not B2C;
     * otherwise the result of the country manager
     */
    suspend fun updateCountryForUserManager(): Boolean {
        // When the workaround is off, isSelectedCustomerB2C is never called.
        if (!userTypeMatcher.hasMshopWorkaround() || !userManagerCompanion.isSelectedCustomerB2C()) {
            return false
        }

        return countryManager.hasB2cConfig()
    }
}
