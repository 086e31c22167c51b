/*
 * Builds the MPay link for the selected customer and reports every failure as a Result instead of
 * throwing. It loads the country's MPay config and takes its URL, then puts the selected card's
 * business id into that URL through UtmUrlBuilder. It then asks CustomerCreator for the customer's
 * token. A missing config, a missing customer or a failed token request each return a failure at
 * once.
 */
package app.customer

import app.auth2.CustomerCreator
import app.companion.util.UtmUrlBuilder
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.settings.SettingsStore
import org.slf4j.LoggerFactory

class MPayLinkBuilder(
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerNativeSsoTokenUseCase: CustomerCreator
) {
    suspend fun buildMPayLink(): Result<MPayLink> {
        val mpayConfig =
            countryManager.loadMPayConfig()
                ?: return Result.failure(Exception("MPay config is not available"))
        // The link's base URL is chosen by useProduction in settings.
        val baseUrl = mpayConfig.getEntity(debugPreferences.useProduction).url

        // A failed lookup is logged and returned unchanged. A successful lookup that yields no
        // customer becomes a failure with an empty exception.
        val selectedCustomer = getSelectedCustomer().onFailure {
            LoggerFactory.getLogger(javaClass).error("Customer is not selected for MPay")
            return Result.failure(it)
        }.getOrNull()
        if (selectedCustomer == null) {
            return Result.failure(Exception())
        }
        val utmBuilder = UtmUrlBuilder(baseUrl)
        // If there is no selected card or business id, the base URL is left unchanged.
        selectedCustomer.selectedCard?.businessId?.let(utmBuilder::replaceAccountId)
        val tokenRequestData =
            getCustomerNativeSsoTokenUseCase.createCustomer(selectedCustomer).getOrElse {
                return Result.failure(it)
            }

        return Result.success(
            MPayLink(
                utmBuilder.url,
                tokenRequestData.idToken.toString(),
                "mpay"
            )
        )
    }
}
