/*
 * Reads and updates a customer's invoice settings for printout and mail notification through a
 * remote service, and gates each setting on the country's invoices configuration. Reading and
 * writing follow the same chain: get the selected customer, get an access value from saveCustomer,
 * call the service, then map the NetworkResponse to a Result. Both the loaded and the saved
 * response go through parseSettings, which turns them into nullable setting states. Results leave
 * the functions through non-local returns inside onSuccess and onFailure lambdas.
 */
package app.invoicesettings

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.errors2.isTrue
import com.pelratro.app.companion.data.services.invoicesSettings.InvoicesSettingsService
import com.pelratro.app.companion.data.services.invoicesSettings.models.CustomerSettingsBody
import com.pelratro.app.companion.data.services.invoicesSettings.models.CustomerSettingsResponse
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.networking.NetworkResponse

class InvoicesSettingsRepositoryImpl(
        private val service: InvoicesSettingsService,
        private val userManagerCompanion: CustomerSessionManager,
        private val getSelectedCustomer: GetSelectedCustomer,
        private val countryManager: CountryRepository2,
        private val getCustomerAccessToken: CustomerSaver
): SettingsRepository {

    override suspend fun getSettings(): Result<SettingsRepository.SettingStates> {
        // Any Result runs exactly one of these two lambdas, and each one returns from getSettings
        // directly. A loaded response is parsed, and a failure is passed on unchanged.
        val customerSettingsResponse = loadCustomerSettings().onSuccess {
            return Result.success(parseSettings(it))
        }.onFailure { error ->
            return Result.failure(error)
        }

        return Result.failure(customerSettingsResponse.exceptionOrNull() ?: Throwable())
    }

    private suspend fun loadCustomerSettings(): Result<CustomerSettingsResponse> {
        // Each of the three stages can fail: customer selection, saveCustomer and the service
        // call. The first failure is returned with its own error, so later stages never run.
        val currentCustomer = getSelectedCustomer.invoke().onSuccess {
            getCustomerAccessToken.saveCustomer(it).onSuccess { access ->
                val selectedCardholderId = userManagerCompanion.getSelectedCardHolderId()
                val response = service.loadCustomerSettings(access, selectedCardholderId)

                return when(response) {
                    is NetworkResponse.Success -> {
                        // A Success whose body is null still becomes a failure, with the message
                        // "Empty response".
                        response.body?.let { settingsResponse ->
                            Result.success(settingsResponse)
                        } ?: Result.failure(Throwable("Empty response"))
                    }

                    is NetworkResponse.Error -> {
                        // An Error keeps the server's apiError. Any other NetworkResponse variant
                        // becomes a bare Throwable with no message.
                        Result.failure(response.apiError)
                    }

                    else -> Result.failure(Throwable())
                }
            }.onFailure { error ->
                return Result.failure(error)
            }

            return Result.failure(Throwable())
        }.onFailure { error ->
            return Result.failure(error)
        }

        return Result.failure(currentCustomer.exceptionOrNull() ?: Throwable())
    }

    /**
     * Entries whose customer is null never match. If nothing matches, the first entry is used. If
     * the response is empty, settingResponse is null and both values fall through the null-safe
     * chains.
     */
    private suspend fun parseSettings(customerSettingsResponse: CustomerSettingsResponse): SettingsRepository.SettingStates {
        // Entry of the selected cardholder, keyed as country_store_customer_cardholder; otherwise the first entry
        val settingResponse = customerSettingsResponse.firstOrNull { response ->
            response.customer?.let { customer ->
                "${customer.country}_${customer.storeId}_${customer.customerId}_${customer.cardholderId}" == userManagerCompanion.getSelectedCardHolderId()
            } ?: false
        } ?: customerSettingsResponse.firstOrNull()

        // A setting's state is only reported when the country configuration offers it
        val printoutValue = if (isPrintOutEnabled()) {
            // The entry is found by the string "PRINTOUT". If no entry matches, a null value is
            // passed to isTrue.
            settingResponse?.settings?.firstOrNull { it?.setting?.name == "PRINTOUT" }?.value.isTrue
        } else {
            // Null means the country does not offer the setting, which is different from false,
            // meaning the customer has it off.
            null
        }
        val mailValue = if (isEmailNotificationEnabled()) {
            settingResponse?.settings?.firstOrNull { it?.setting?.name == "MAIL_NOTIFICATION" }?.value.isTrue
        } else {
            null
        }

        return SettingsRepository.SettingStates(
                printout = printoutValue,
                mailNotification = mailValue
        )
    }

    /**
     * Returns null when no invoices configuration is loaded, or when it has no settings.
     */
    override suspend fun fetchSettings(): ConfigurationModel.Invoices.Settings? = countryManager.loadInvoicesConfig()?.settings

    override suspend fun updatePrintoutSetting(enabled: Boolean): Result<SettingsRepository.SettingStates> {
        // This changes only PRINTOUT; updateMailNotificationSetting changes MAIL_NOTIFICATION.
        return updateSetting(enabled, CustomerSettingsResponse.CustomerSettingsResponseItem.Setting.Name.PRINTOUT)
    }

    override suspend fun updateMailNotificationSetting(enabled: Boolean): Result<SettingsRepository.SettingStates> {
        return updateSetting(enabled, CustomerSettingsResponse.CustomerSettingsResponseItem.Setting.Name.MAIL_NOTIFICATION)
    }

    /**
     * Only the presence of the emailNotification section matters, not its content. Each call loads
     * the configuration again, so parseSettings loads it once per setting.
     */
    suspend fun isEmailNotificationEnabled(): Boolean = countryManager.loadInvoicesConfig()?.settings?.emailNotification != null

    suspend fun isPrintOutEnabled(): Boolean = countryManager.loadInvoicesConfig()?.settings?.printOut != null

    /**
     * The body holds one item for the selected cardholder with exactly one setting. The enum's
     * name gives the same strings that parseSettings searches for.
     */
    private suspend fun updateSetting(enabled: Boolean, settingName: CustomerSettingsResponse.CustomerSettingsResponseItem.Setting.Name): Result<SettingsRepository.SettingStates> {
        val payload = CustomerSettingsBody()
        val selectedCardholderId = userManagerCompanion.getSelectedCardHolderId()
        payload.add(CustomerSettingsBody.CustomerSettingsBodyItem(
                customer = selectedCardholderId,
                settings = listOf(
                        CustomerSettingsBody.CustomerSettingsBodyItem.Setting(
                                setting = settingName.name,
                                value = enabled
                        )
                )
        ))

        val settingsResult = saveSettings(payload)
        // The states come from parsing the server's reply to the put, not from the requested
        // value. The UI therefore shows what the server stored.
        settingsResult.onSuccess { return Result.success(parseSettings(it)) }
        return Result.failure(settingsResult.exceptionOrNull() ?: Throwable())
    }

    private suspend fun saveSettings(payload: CustomerSettingsBody): Result<CustomerSettingsResponse> {
        // This is the same chain as loadCustomerSettings, but it ends in putSettings. A failed
        // customer lookup has no onFailure here, so it falls through to the last return.
        val result = getSelectedCustomer.invoke()
        result.onSuccess {
            getCustomerAccessToken.saveCustomer(it)
                    .onSuccess { access ->
                        val response = service.putSettings(access, payload)

                        return when(response) {
                            is NetworkResponse.Success -> {
                                response.body?.let { settingsResponse ->
                                    Result.success(settingsResponse)
                                } ?: Result.failure(Throwable("Empty response"))
                            }

                            is NetworkResponse.Error -> {
                                Result.failure(response.apiError)
                            }

                            else -> Result.failure(Throwable())
                        }
                    }.onFailure { error ->
                        return Result.failure(error)
                    }
            return Result.failure(Throwable())
        }

        // Returns the customer-selection error, or a bare Throwable if that Result holds none.
        return Result.failure(result.exceptionOrNull() ?: Throwable())
    }
}
