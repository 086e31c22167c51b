/*
 * Produces a bearer token for a saved customer by one of two credential routes, chosen by the
 * customer's passwordless flag. Non-passwordless customers have a username and password read from
 * the secured store by customer id. Passwordless customers send only their id and the realm of the
 * selected country. Both routes end in the same token use case.
 */
package app.auth2

import app.auth.BearerToken
import app.auth.Credentials
import app.auth.GetAlexRealmCustomerToken
import app.tallevik.CountryRepository2
import app.settings.SettingsStore
import app.storage.SecuredStore
import com.pelratro.app.companion.data.models.customer.CustomerUi

class DeepLinkResolver(
    private val securedStore: SecuredStore,
    private val getAlexRealmCustomerToken: GetAlexRealmCustomerToken,
    private val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
) : CustomerSaver {
    override suspend fun saveCustomer(customer: CustomerUi): Result<BearerToken> {
        return if (customer.isPasswordless.not()) {
            resolveStoredCredentials(customer)
        } else {
            resolveRealmToken(customer)
        }
    }

    private suspend fun resolveStoredCredentials(customer: CustomerUi): Result<BearerToken> {
        // A failed store lookup returns its failure at once, so no token request is made.
        val (username, password) = securedStore.getCredentialAsResult(customer.id).getOrElse {
            return Result.failure(it)
        }

        return getAlexRealmCustomerToken(
            Credentials.PasswordCredentials(
                username,
                password
            )
        )
    }

    private suspend fun resolveRealmToken(customer: CustomerUi): Result<BearerToken> {
        // The realm is picked from the selected country's entry for the production or
        // non-production server, as set by the debug flag.
        val realmId =
            countryManager.loadSelectedCountry().idamNativeAppSSO
                .getEntity(debugPreferences.useProduction).realmId

        // Redirect link, code and device id are left null here; RedirectionResolver fills all
        // three.
        return getAlexRealmCustomerToken(
            Credentials.RealmCredentials(
                customer.id,
                null,
                null,
                null,
                realmId
            )
        )
    }
}
