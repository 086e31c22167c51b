/*
 * Chooses how to get a bearer token for a customer. Customers with a password use the username and
 * password kept in the secured store. Passwordless customers use realm credentials built from the
 * selected country's settings. Both paths end in the same token request, and its Result is
 * returned unchanged.
 */
package app.auth2

import app.auth.BearerToken
import app.auth.Credentials
import app.auth.token.RequestNewAlexRealmCustomerTokenAndSave
import app.tallevik.CountryRepository2
import app.settings.SettingsStore
import app.storage.SecuredStore
import com.pelratro.app.companion.data.models.customer.CustomerUi

class CustomerTokenProvider(
    private val securedStore: SecuredStore,
    private val requestNewAlexRealmCustomerTokenAndSave: RequestNewAlexRealmCustomerTokenAndSave,
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
) : CustomerLoader {
    /**
     * Only isPasswordless decides the path; no other customer field is checked.
     */
    override suspend fun loadCustomer(customerUi: CustomerUi): Result<BearerToken> =
        if (customerUi.isPasswordless.not()) requestTokenWithStoredCredentials(customerUi)
        else requestTokenWithRealmConfig(customerUi)

    /**
     * If the store lookup fails, its error is returned as a failure and no token request is made.
     * On success, the stored pair is destructured into a username and a password.
     */
    private suspend fun requestTokenWithStoredCredentials(customerUi: CustomerUi): Result<BearerToken> =
        securedStore.getCredentialAsResult(customerUi.id)
            .fold(
                onFailure = { error -> Result.failure(error ?: Throwable()) },
                onSuccess = { (username, password) ->
                    requestNewAlexRealmCustomerTokenAndSave(
                        credentials = Credentials.PasswordCredentials(
                            username = username,
                            password = password,
                        ),
                    )
                },
            )

    /**
     * The realmId depends on debugPreferences.useProduction.
     */
    private suspend fun requestTokenWithRealmConfig(customerUi: CustomerUi): Result<BearerToken> {
        // The customer id is passed as the username, and the three middle arguments are passed by
        // position as null.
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
        return requestNewAlexRealmCustomerTokenAndSave(credentials)
    }
}
