/*
 * Exchanges a passwordless login code for a bearer token. It gathers the success deep link,
 * customer id, device UUID and the realm of the selected country, then sends them with the code as
 * realm credentials to the token use case.
 */
package app.auth2

import app.auth.BearerToken
import app.auth.Credentials
import app.auth.GetAlexRealmCustomerToken
import app.auth.PasswordlessRedirection
import app.tallevik.CountryRepository2
import app.settings.DeviceUUIDPreference
import app.settings.SettingsStore
import com.pelratro.app.companion.data.models.customer.CustomerUi

class RedirectionResolver(
    private val redirection: PasswordlessRedirection,
    private val getAlexRealmCustomerToken: GetAlexRealmCustomerToken,
    private val deviceUUIDPreference: DeviceUUIDPreference,
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
) : CustomerUpdater {

    override suspend fun updateCustomer(code: String, customer: CustomerUi): Result<BearerToken> {
        // A fresh success deep link is built on every call and sent with the code.
        val successDeepLink = redirection.makeSuccessRedirectionDeepLink()
        val customerId = customer.id
        val deviceUid = deviceUUIDPreference.deviceUUID
        // The realm is picked by the production-server flag.
        val realmId =
            countryManager.loadSelectedCountry().idamNativeAppSSO
                .getEntity(debugPreferences.useProduction).realmId

        // The fold maps success to success and failure to failure unchanged, so the caller gets
        // the same outcome as the token call itself.
        return getAlexRealmCustomerToken(
            Credentials.RealmCredentials(
                customerId,
                successDeepLink,
                code,
                deviceUid,
                realmId
            )
        ).fold(
            onSuccess = { bearerToken ->
                Result.success(bearerToken)
            },
            onFailure = { error -> Result.failure(error) }
        )
    }
}
