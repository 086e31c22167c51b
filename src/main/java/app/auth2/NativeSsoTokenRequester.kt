/*
 * Obtains a native SSO bearer token for a customer. createCustomer takes the realm id from the
 * selected country's native-app SSO settings, with the entity chosen by the production flag. It
 * then sends realm credentials for passwordless customers and the stored username and password for
 * everyone else. RequestNativeSsoToken's Result is returned as is.
 */
package app.auth2

import app.auth.BearerToken
import app.auth.Credentials
import app.tallevik.CountryRepository2
import app.settings.SettingsStore
import app.sso.RequestNativeSsoToken
import app.storage.SecuredStore
import com.pelratro.app.companion.data.models.customer.CustomerUi

class NativeSsoTokenRequester(
    private val securedStore: SecuredStore,
    private val requestNativeSsoToken: RequestNativeSsoToken,
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
) : CustomerCreator {

    override suspend fun createCustomer(customer: CustomerUi): Result<BearerToken> {
        val configuration = countryManager.loadSelectedCountry()
        val realmId = configuration.idamNativeAppSSO.getEntity(debugPreferences.useProduction).realmId
        return if (customer.isPasswordless) {
            requestRealm(customer, realmId)
        } else {
            requestCredentials(customer, realmId)
        }
    }

    private suspend fun requestCredentials(customer: CustomerUi, realmId: String): Result<BearerToken> {
        val storedCredentials = securedStore.getCredentialAsResult(customer.id)
        // A missing or unreadable stored credential ends here with the store's error, and no token
        // request is made.
        if (storedCredentials.isFailure) {
            return Result.failure(storedCredentials.exceptionOrNull() ?: Throwable())
        }
        val (username, password) = storedCredentials.getOrThrow()
        return requestNativeSsoToken.requestToken(realmId, Credentials.PasswordCredentials(username, password))
    }

    private suspend fun requestRealm(customer: CustomerUi, realmId: String): Result<BearerToken> {
        val customerId = customer.id
        val configuration = countryManager.loadSelectedCountry()
        val configRealmId = configuration.idamNativeAppSSO.getEntity(debugPreferences.useProduction).realmId
        // Only the customer id and the realm id are filled in; this realm id is read from the
        // selected country in the same way createCustomer reads the one passed in.
        val credentials = Credentials.RealmCredentials(customerId, null, null, null, configRealmId)
        return requestNativeSsoToken.requestToken(realmId, credentials)
    }
}
