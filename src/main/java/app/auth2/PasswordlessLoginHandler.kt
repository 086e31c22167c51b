/*
 * Finishes a magic-link login for a new passwordless customer. handleMagicLinkSuccess saves and
 * selects a fresh customer record, reads it back as the selected customer, and exchanges the link
 * code for a token. It accepts that token only when the token's country matches the app's country.
 * completeLogin then reloads the customer and runs the account, push, store and tracking steps.
 * The repository and session manager share the selected customer as state, so the save and select
 * must come before the read.
 */
package app.auth2

import app.companion.util.JwtDecoder
import app.customer.AppFlagSetter
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.logging2.Base64Encoder
import app.pushregistration.PushRegistrationManager
import app.store.RemoveStoreSelectionConfirmation
import app.store.SelectAvailableStore
import com.pelratro.app.companion.data.errors.auth.MismatchingCountries
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import preferred.stores.PreferredStoresUpdate

class PasswordlessLoginHandler(
    private val customerSessionManager: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val authPasswordlessCustomer: CustomerUpdater,
    private val setAvailableStore: SelectAvailableStore,
    private val removeStoreSelectionConfirmation: RemoveStoreSelectionConfirmation,
    private val pushRegistrationManager: PushRegistrationManager,
    private val setHasEverLoggedIn: AppFlagSetter,
    private val updateCustomerPreferredStores: PreferredStoresUpdate,
    private val trackingClient: TrackingClient,
    private val countryRepository: CountryRepository,
    private val customerRepository: CustomerRepository,
    private val base64: Base64Encoder,
) : MagicLinkHandler {

    /**
     * Each failure undoes the login: a logout before the customer is loaded,
     * logoutCustomer for every later failure.
     */
    override suspend fun handleMagicLinkSuccess(success: MagicLinkRedirectData.Success): Result<CustomerUi> {
        // Nothing checks the saved record; the steps below see it only through the selection made
        // on the next line.
        val newCustomer = customerRepository.saveNewPasswordlessCustomer()
        customerRepository.selectCustomer(newCustomer)

        val selectedResult = getSelectedCustomer()
        if (selectedResult.isFailure) {
            val error = selectedResult.exceptionOrNull() ?: return Result.failure(Throwable())
            // No customer object was obtained, so the session manager logs out the current user
            // rather than a specific customer.
            customerSessionManager.logoutCurrentUser()
            return Result.failure(error)
        }
        val customer = selectedResult.getOrThrow()

        // The link code is exchanged for this customer's token, and its access token carries the
        // country checked below.
        val tokenResult = authPasswordlessCustomer.updateCustomer(success.code, customer)
        if (tokenResult.isFailure) {
            val error = tokenResult.exceptionOrNull() ?: return Result.failure(Throwable())
            customerSessionManager.logoutCustomer(customer)
            return Result.failure(error)
        }
        val token = tokenResult.getOrThrow()

        // The country encoded in the access token must match the country selected in the app.
        val tokenCountryCode = JwtDecoder(base64).parseJwt(token.accessToken).countryCode().lowercase()
        val countryCode = countryRepository.getCountry().codeLowerCase
        // For example, token country "DE" becomes "de" and passes when the app country is "de";
        // with app country "at" the customer is logged out and MismatchingCountries("at", "de") is
        // returned.
        return when {
            countryCode == tokenCountryCode -> {
                completeLogin(customer)
            }
            else -> {
                customerSessionManager.logoutCustomer(customer)
                Result.failure(MismatchingCountries(countryCode, tokenCountryCode))
            }
        }
    }

    private suspend fun completeLogin(customer: CustomerUi): Result<CustomerUi> {
        // The flag is set before the reload, so it stays set even when the reload fails and the
        // customer is logged out.
        setHasEverLoggedIn.setFlagEnabled()
        // Loads the new customer's details (name, cards) as the password login does.
        val loadResult = customerSessionManager.refreshSelectedCustomer(true)
        if (loadResult.isFailure) {
            val error = loadResult.exceptionOrNull() ?: return Result.failure(Throwable())
            customerSessionManager.logoutCustomer(customer)
            return Result.failure(error)
        }
        val loggedInCustomer = loadResult.getOrThrow()
        // From here on, the reloaded customer, not the one passed in, feeds logging, store
        // selection, tracking and the result.
        customerSessionManager.logBusinessStateEvent(loggedInCustomer)
        customerSessionManager.logAccountUpdate(Parameters.Values.Event.ADD.rawValue)
        // No result of these calls is checked; setAvailableStore runs only after the preferred
        // stores are updated and the confirmation is removed.
        pushRegistrationManager.resetLastRegistrationTime()
        updateCustomerPreferredStores()
        removeStoreSelectionConfirmation()
        setAvailableStore(loggedInCustomer)
        trackingClient.logSuccessfulPasswordlessLogin(loggedInCustomer)
        trackingClient.logTier3Login(loggedInCustomer)
        return Result.success(loggedInCustomer)
    }
}
