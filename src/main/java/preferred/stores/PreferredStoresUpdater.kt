/*
 * Refreshes the selected customer's preferred stores through the repository, checking
 * preconditions in order and logging why each skip or failure happened. Control stops at the first
 * missing piece: no logged-in customer, no active business, no selected card, or no access token.
 * Each of these returns a failed Result. Otherwise the token, the country and the canonical card
 * number are sent to updateStoresForCustomer.
 */
package preferred.stores

import app.auth2.CustomerSaver
import app.companion.util.BarcodeParser
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.PreferredStoresRepository
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PreferredStoresUpdater(
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
    private val preferredStoresRepository: PreferredStoresRepository,
    private val countryRepository: CountryRepository,
) : PreferredStoresUpdate {

    private val logger: Logger = LoggerFactory.getLogger(javaClass)

    override suspend operator fun invoke(): Result<Unit> {
        val customerUi = getSelectedCustomer().getOrElse {
            logger.info("No logged in customer. Skip preferred store update")
            return Result.failure(it)
        }

        if (!customerUi.hasActiveBusiness()) {
            logger.info("Pending business. Skip preferred store update")
            return Result.failure(CustomerDataError.PendingBusiness)
        }
        val selectedCard = customerUi.selectedCard ?: run {
            logger.info("No selected card. Skip preferred store update")
            return Result.failure(CustomerDataError.NoSelectedBusiness)
        }
        // The access token is whatever saveCustomer yields. Its failure is logged at error level,
        // unlike the info-level skips above.
        val accessToken = getCustomerAccessToken.saveCustomer(customerUi)
            .getOrElse {
                logger.error("getCustomerAccessToken()", it)
                return Result.failure(it)
            }
        val countryCode = countryRepository.getCountry()
        // The repository's payload is dropped by map { }, so callers only learn of success or of
        // the failure that was logged.
        return preferredStoresRepository.updateStoresForCustomer(
            accessToken,
            countryCode,
            BarcodeParser.buildCanonicalNumber(selectedCard.barcodeNumber),
        ).onFailure { logger.error("updateStoresForCustomer()", it) }.map { }
    }

}
