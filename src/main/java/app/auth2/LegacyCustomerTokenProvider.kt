/*
 * Gets a bearer token for a customer through the deleteCustomer entry point, choosing the
 * credential source the same way CustomerTokenProvider does. Customers with a password use the
 * stored username and password, and passwordless ones use realm credentials from the selected
 * country. The token request's Result is returned as is.
 */
package app.auth2

import app.auth.BearerToken
import app.auth.Credentials
import app.auth.token.RequestNewAlexRealmCustomerToken
import app.tallevik.CountryRepository2
import app.settings.SettingsStore
import app.storage.SecuredStore
import com.pelratro.app.companion.data.models.customer.CustomerUi

class LegacyCustomerTokenProvider(
    private val securedStore: SecuredStore,
    private val requestNewAlexRealmCustomerToken: RequestNewAlexRealmCustomerToken,
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
) : CustomerDeleter {
    /**
     * Routes on isPasswordless alone, the same test that loadCustomer uses.
     */
    override suspend fun deleteCustomer(customerUi: CustomerUi): Result<BearerToken> =
        if (customerUi.isPasswordless.not()) requestTokenWithStoredCredentials(customerUi)
        else requestTokenWithRealmConfig(customerUi)

    /**
     * A failed credential lookup becomes a failed Result without calling the token request.
     */
    private suspend fun requestTokenWithStoredCredentials(customerUi: CustomerUi): Result<BearerToken> =
        securedStore.getCredentialAsResult(customerUi.id)
            .fold(
                onFailure = { error -> Result.failure(error ?: Throwable()) },
                onSuccess = { (username, password) ->
                    requestNewAlexRealmCustomerToken(
                        credentials = Credentials.PasswordCredentials(
                            username = username,
                            password = password,
                        ),
                    )
                },
            )

    private suspend fun requestTokenWithRealmConfig(customerUi: CustomerUi): Result<BearerToken> {
        // The realm comes from the selected country's native-app SSO entity, chosen by the
        // useProduction setting, so changing that setting changes which realm the request targets.
        val credentials = Credentials.RealmCredentials(
            username = customerUi.id,
            null,
            null,
            null,
            realmId = countryManager.loadSelectedCountry()
                .idamNativeAppSSO
                .getEntity(debugPreferences.useProduction)
                .realmId,
        )
        return requestNewAlexRealmCustomerToken(credentials)
    }
}
