/*
 * Runs a login dialog. It keeps the typed username and password, chooses between a magic-link
 * route and a password route, and publishes each resulting screen state through a state flow.
 * Every submit goes through runValidatedLogin. That either calls checkPasswordlessSupport to send
 * a magic link, or falls through to validateAndLogin and login, which request a token, compare its
 * country with the selected one and update the customer session, in that order. Failures at each
 * stage become LoginOutcome states, most carrying the canRegister result. The coroutines share the
 * mutable fields isInteractive, username, password, errorHistory and viewState, and only
 * setViewState writes the flow.
 */
package login

import kotlinx.coroutines.flow.Flow

import app.companion.util.JwtDecoder

import app.auth.AuthException
import app.auth.Credentials

import app.zenralor.SendMagicLinkUseCase
import app.auth.token.RequestNewAlexRealmCustomerTokenAndSave

import app.logging2.Base64Encoder
import app.logging2.logErrorByName

import app.settings.SettingsStore
import app.settings.DeviceUUIDPreference

import app.pushregistration.PushRegistrationManager

import app.customer.AppFlagSetter

import app.customer.session.CustomerSessionManager

import app.eligibility2.GetSelectedCustomer

import app.tallevik.CountryRepository2

import app.companion.features.FeatureAvailability

import app.passwordless.PasswordlessLogin

import app.store.RemoveStoreSelectionConfirmation
import app.store.SelectAvailableStore

import com.pelratro.app.companion.utils.base.StateViewModel

import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.errors.login.UserInfoErrors
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.data.storages.models.QuickNavigationMenu

import app.errors.ApiException
import app.errors.IdamException

import preferred.stores.PreferredStoresUpdate

import login.state.LoginState

import android.os.Bundle

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import java.util.Locale

/**
 * Coroutines are started with launch on this instance, so they run in the scope that
 * StateViewModel supplies. Country, customer, tracking and store collaborators are injected here,
 * and the view model holds no other source of data.
 */
class LoginViewModel (
    private val source: FirebaseParameters.FirebaseSource,
    private val userManager: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
    private val countryManager: CountryRepository2,
    private val base64: Base64Encoder,
    private val updateCustomerPreferredStores: PreferredStoresUpdate,
    private val pushRegistrationManager: PushRegistrationManager,
    private val featureAvailability: FeatureAvailability,
    private val requestNewAlexRealmCustomerTokenAndSave: RequestNewAlexRealmCustomerTokenAndSave,
    private val setHasEverLoggedIn: AppFlagSetter,
    private val setAvailableStore: SelectAvailableStore,
    private val removeStoreSelectionConfirmation: RemoveStoreSelectionConfirmation,
    private val isCustomerSupportPasswordless: PasswordlessLogin,
    private val sendMagicLinkToEmail: SendMagicLinkUseCase,
    private val deviceUUIDPreference: DeviceUUIDPreference,
    private val debugPreferences: SettingsStore,
) : StateViewModel() {

    // True until the first passwordless check has switched the dialog to password mode.
    private var isInteractive = true
    /**
     * Holds the raw value given to setUsername and stays null until it is first called. Cleaning
     * happens only when trimmedUsername reads it.
     */
    private var username: String? = null
    /**
     * Holds the raw value given to setPassword. Like the username, it is only cleaned on read.
     */
    private var password: String? = null

    // Login errors seen so far, used to detect a repeated wrong username.
    private val errorHistory = mutableListOf<IdamException>()

    /**
     * Starts with sign-up unavailable (false), because canRegister is suspend and can't run during
     * construction. onOpened replaces this state once the configuration has loaded.
     */
    private var viewState: LoginState = LoginState.PasswordlessLogin(false)
    /**
     * A StateFlow keeps only the latest value, and assigning a value equal to the current one
     * emits nothing. Collectors may therefore miss quick intermediate states such as Loading.
     */
    private val viewStateFlow = MutableStateFlow(viewState)
    /**
     * Exposed as a plain Flow, so holders of this reference can read states but can't assign them.
     */
    private val viewStateFlowCollector: Flow<LoginState> = viewStateFlow

    private val trimmedUsername: String?
        get() = username
            ?.replace("\u0000", "")
            ?.trim()

    /**
     * False for null, empty or all-whitespace input, because the check runs on the cleaned value.
     */
    private val hasUsername: Boolean
        get() {
            return !(trimmedUsername.isNullOrEmpty())
        }

    /**
     * Same rule as hasUsername, applied to the cleaned password.
     */
    private val hasPassword: Boolean
        get() {
            return !(trimmedPassword.isNullOrEmpty())
        }

    /**
     * Leading and trailing spaces in a password are removed before it reaches login, so " pw " is
     * sent as "pw".
     */
    private val trimmedPassword: String?
        get() = password
            ?.replace("\u0000", "")
            ?.trim()

    /**
     * Returns the result of loadHomeScreenConfig. isSignUpAvailable reads its anonymous menu.
     */
    private suspend fun loadHomeScreen() = countryManager.loadHomeScreenConfig()

    /**
     * Only tested for null by canRegister. Any non-null sign-up configuration counts as a way to
     * register.
     */
    private suspend fun loadCountryPolicies() = countryManager.loadSignupConfig()

    /**
     * Support depends only on whether the selected country's configuration has a non-null
     * passwordlessLogin entry. Its contents are not read here.
     */
    private suspend fun isPasswordlessSupported(): Boolean {
        val configuration = countryManager.loadSelectedCountry()

        if (configuration.passwordlessLogin == null)  {
            return false
        }

        return true
    }

    /**
     * A null home configuration, menu or anonymous menu all give false. Otherwise the anonymous
     * entries are wrapped in QuickNavigationMenu and checked for SignUp.
     */
    private suspend fun isSignUpAvailable(): Boolean {
        val configuration = loadHomeScreen()?.menu?.anonymous

        if (configuration == null)  {
            return false
        }

        return QuickNavigationMenu(configuration).menu.contains(HomeFeature.SignUp)
    }

    /**
     * The sign-up configuration is loaded only when the home menu lacks SignUp. Every state that
     * carries a register flag calls this again, so configuration is reloaded each time.
     */
    private suspend fun canRegister(): Boolean {
        if (isSignUpAvailable()) {
            return true
        }
        return loadCountryPolicies() != null
    }

    fun getViewStateFlowCollector(): Flow<LoginState> {
        return viewStateFlowCollector
    }

    /**
     * runBlocking holds the calling thread until the ForgotPassword feature check returns.
     */
    fun isFeatureAvailable(): Boolean {
        return runBlocking { featureAvailability.isFeatureEnabled(Feature.ForgotPassword) }
    }

    /**
     * The action event is logged before the coroutine starts. Without passwordless support the
     * flow goes straight to the password check. With support and a username, the magic-link check
     * runs. With support but no username, for example, the result is ToggleOutcome(true, false,
     * ...): the username is flagged and the password is not considered.
     */
    private fun runValidatedLogin() {
        trackingClient.logViewActionEventWithName("login-dialog-login")

        launch {
            if (!isPasswordlessSupported()) {
                validateAndLogin()
                return@launch
            }

            if (hasUsername) {
                setViewState(LoginState.Loading)
                // trimmedUsername is non-null here because hasUsername has just returned true for
                // the same field.
                checkPasswordlessSupport(trimmedUsername!!)
                return@launch
            }

            setViewState(LoginState.LoginOutcome.ToggleOutcome(true, false, canRegister()))
        }
    }

    /**
     * A supported email gets a magic link. An unsupported one, or a failed lookup other than
     * NoFound, moves the dialog to password entry on the first pass and logs in directly on later
     * passes. NoFound shows IdleOutcome instead.
     */
    private suspend fun checkPasswordlessSupport(email: String) {
        isCustomerSupportPasswordless(email)
            .onSuccess { supported ->
                if (supported) {
                    // The realm id comes from the entity that the useProduction setting selects.
                    // The country code is sent in upper case, and the locale is built from the
                    // lower-case code.
                    sendMagicLinkToEmail(
                        email,
                        deviceUUIDPreference.deviceUUID,
                        countryManager.loadSelectedCountry()
                            .idamNativeAppSSO.getEntity(debugPreferences.useProduction).realmId,
                        countryManager.country.codeUpperCase,
                        WebshopLocale(countryManager.country.codeLowerCase).toString()
                    )
                        .onSuccess {
                            setViewState(LoginState.SuccessfulMagicLink(email))
                        }
                        .onFailure { error ->
                            logErrorByName(error, "LoginViewModel", "checkPasswordlessSupport()")
                            // MagicLinkForbidden carries its own code. Any other error that is
                            // neither MagicLinkForbidden nor WrappedApiError becomes a
                            // LabelledErrorOutcome without a code.
                            val state = when (error) {
                                is AuthException.MagicLinkForbidden ->
                                    LoginState.LoginOutcome.CodeLabelOutcome(error.code, canRegister())
                                is AuthException.WrappedApiError -> {
                                    // A code is passed only when the wrapped error is an
                                    // ApiException. Otherwise CodeLabelOutcome gets null.
                                    val code = if (error.apiError is ApiException) {
                                        error.apiError.statusCode.toString()
                                    } else {
                                        null
                                    }
                                    LoginState.LoginOutcome.CodeLabelOutcome(code, canRegister())
                                }
                                else -> LoginState.LoginOutcome.LabelledErrorOutcome(isInteractive, canRegister(), null)
                            }
                            setViewState(state)
                        }
                } else {
                    // While isInteractive is true, the user is shown the password field to fill
                    // in. Once it is false, a later submit uses the stored password straight away
                    // through validateAndLogin.
                    if (isInteractive) {
                        setViewState(LoginState.PasswordLogin(canRegister()))
                    } else {
                        validateAndLogin()
                    }
                    // Cleared only after the branch, so the first pass still sees true and shows
                    // PasswordLogin.
                    isInteractive = false
                }
            }
            .onFailure { error ->
                logErrorByName(error, "LoginViewModel", "isCustomerSupportPasswordless()")
                // NoFound leaves isInteractive unchanged, so the next attempt goes through the
                // same passwordless decision again.
                if (error is UserInfoErrors.NoFound) {
                    setViewState(LoginState.LoginOutcome.IdleOutcome(isInteractive, canRegister()))
                } else {
                    if (isInteractive) {
                        setViewState(LoginState.PasswordLogin(canRegister()))
                    } else {
                        validateAndLogin()
                    }
                    isInteractive = false
                }
            }
    }

    private suspend fun validateAndLogin() {
        // Presence is read once, so the flags passed to ToggleOutcome match the check that
        // was made.
        val usernamePresent = hasUsername
        val passwordPresent = hasPassword
        if (usernamePresent && passwordPresent) {
            setViewState(LoginState.Loading)
            login(trimmedUsername!!, trimmedPassword!!)
            return
        }
        // For example, a username with a blank password gives ToggleOutcome(false, true,
        // ...).
        setViewState(LoginState.LoginOutcome.ToggleOutcome(!usernamePresent, !passwordPresent, canRegister()))
    }

    /**
     * The steps run in order: request and save a token, read the country from its JWT, then add or
     * update and refresh the customer. Each failure point sets its own outcome state. The token
     * country is lowercased with Locale.ROOT so that it matches codeLowerCase regardless of device
     * locale.
     */
    suspend fun login(username: String, password: String) {
        requestNewAlexRealmCustomerTokenAndSave(Credentials.PasswordCredentials(username, password))
            .onSuccess { token ->
                val tokenCountry = JwtDecoder(base64).parseJwt(token.accessToken).countryCode()
                    .lowercase(Locale.ROOT)
                // A token issued for a different country than the selected one ends in
                // CountryMismatchOutcome, and no customer is added or updated.
                if (countryManager.country.codeLowerCase == tokenCountry) {
                    // The username is used as the external id. An unknown id adds a new customer
                    // with these credentials, and a known one is switched to and has its stored
                    // details overwritten.
                    val existingCustomer = userManager.findCustomerByExternalId(username)
                    val isNewCustomer = if (existingCustomer == null) {
                        userManager.addCustomer(username, password)
                        true
                    } else {
                        userManager.switchCustomer(existingCustomer)
                        userManager.updateCustomerDetails(existingCustomer, username, password)
                        false
                    }
                    // Set before the refresh, so the flag is enabled even when the refresh below
                    // fails.
                    setHasEverLoggedIn.setFlagEnabled()
                    userManager.refreshSelectedCustomer(true)
                        .onSuccess { customer ->
                            userManager.logBusinessStateEvent(customer)
                            userManager.logAccountUpdate(Parameters.Values.Event.ADD.rawValue)
                            pushRegistrationManager.resetLastRegistrationTime()
                            // Preferred stores and store selection are set up only for a newly
                            // added customer who ended up selected. Returning customers keep their
                            // store setup.
                            if (isNewCustomer && customer.isSelected) {
                                updateCustomerPreferredStores()
                                removeStoreSelectionConfirmation()
                                setAvailableStore(customer)
                            }
                            logLoginResponse(Parameters.Values.Login.Response.NONE.rawValue)
                            trackingClient.logSuccessfulStandartLogin(customer)
                            trackingClient.logTier3Login(customer)
                            setViewState(LoginState.SuccessfulLogin)
                        }
                        .onFailure { error ->
                            getSelectedCustomer().onSuccess { userManager.switchCustomer(it) }
                            // Before this line, the session is switched back to whatever
                            // getSelectedCustomer returns, so a failed refresh does not leave the
                            // new customer active.
                            logErrorByName(error, "LoginViewModel", "updateSelectedCustomer()")
                            // A when takes the first matching branch, so the specific ApiException
                            // subclasses must stay above the generic ApiException case. For
                            // example, an ApiException with status 409 and no subclass listed here
                            // becomes LabelledErrorOutcome with code "409".
                            val state = when (error) {
                                is ApiException.NetworkException -> {
                                    logLoginResponse(Parameters.Values.Login.Response.TIMEOUT.rawValue)
                                    LoginState.LoginOutcome.DismissedOutcome(isInteractive, canRegister())
                                }
                                is ApiException.BadRequestException -> LoginState.LoginOutcome.PendingOutcome(isInteractive, canRegister())
                                is ApiException.UnauthorizedException -> LoginState.LoginOutcome.FailedOutcome(isInteractive, canRegister())
                                is ApiException.ForbiddenException -> LoginState.LoginOutcome.BlockedOutcome(isInteractive, canRegister())
                                is ApiException.NotFoundException -> LoginState.LoginOutcome.CancelledOutcome(isInteractive, canRegister())
                                is ApiException.ServerException -> {
                                    logLoginResponse(Parameters.Values.Login.Response.FIVEHUNDRED.rawValue)
                                    LoginState.LoginOutcome.RetryOutcome(isInteractive, canRegister())
                                }
                                is ApiException -> {
                                    val code = error.statusCode.toString()
                                    LoginState.LoginOutcome.LabelledErrorOutcome(isInteractive, canRegister(), code)
                                }
                                else -> LoginState.LoginOutcome.LabelledErrorOutcome(isInteractive, canRegister(), null)
                            }
                            setViewState(state)
                        }
                } else {
                    // For example, a selected country "ab" with a token country "cd" gives
                    // CountryMismatchOutcome("ab", "cd", ...).
                    setViewState(
                        LoginState.LoginOutcome.CountryMismatchOutcome(countryManager.country.codeLowerCase, tokenCountry, canRegister())
                    )
                }
            }
            .onFailure { error ->
                logErrorByName(error, "LoginViewModel", "login(username, password)")
                // For identity errors, a stored customer matching this username and password is
                // switched to, if one is found. The error is then mapped to a coded outcome.
                if (error is IdamException) {
                    userManager.findCustomerByIdAndCode(username, password)?.let { userManager.switchCustomer(it) }

                    when (error) {
                        is IdamException.UnknownAccountException -> {
                            // Compares only with the single most recent recorded error. For
                            // example, a history ending [Unknown] gives true, while [Unknown,
                            // InvalidCredentials] gives false. errorHistory only receives
                            // IdamException values and is never cleared here.
                            val repeated = errorHistory.isNotEmpty() &&
                                errorHistory.last() is IdamException.UnknownAccountException
                            setViewState(LoginState.LoginOutcome.CodeFlaggedOutcome(error.idamErrorCode, repeated, canRegister()))
                        }
                        is IdamException.BlockedAccountException ->
                            setViewState(LoginState.LoginOutcome.CodeEntryOutcome(error.idamErrorCode, canRegister()))
                        is IdamException.InvalidCredentialsException ->
                            setViewState(
                                LoginState.LoginOutcome.CodeCountOutcome(
                                    error.idamErrorCode, error.code, true, canRegister()
                                )
                            )
                        is IdamException.InactiveStateException ->
                            setViewState(LoginState.LoginOutcome.CodeFlagOutcome(error.idamErrorCode, true, canRegister()))
                        is IdamException.LockedAccountException ->
                            setViewState(LoginState.LoginOutcome.CodeOnlyOutcome(error.idamErrorCode, canRegister()))
                        else ->
                            setViewState(LoginState.LoginOutcome.LabelledErrorOutcome(isInteractive, canRegister(), null))
                    }

                    // Only these four kinds send a Login.Response event. InactiveStateException and
                    // the other IdamException kinds send none.
                    val response = when (error) {
                        is IdamException.UnknownAccountException -> Parameters.Values.Login.Response.USERNAME.rawValue
                        is IdamException.InvalidCredentialsException -> Parameters.Values.Login.Response.PASSWORD.rawValue
                        is IdamException.LockedAccountException -> Parameters.Values.Login.Response.LOCKED.rawValue
                        is IdamException.BlockedAccountException -> Parameters.Values.Login.Response.BLOCKED.rawValue
                        else -> null
                    }
                    if (response != null) {
                        logLoginResponse(response)
                    }
                    // Recorded after the state and tracking so the next UnknownAccountException sees this
                    // one as the previous error.
                    errorHistory.add(error)
                } else {
                    // Here a ServerException logs the five-hundred response but is shown as a
                    // LabelledErrorOutcome carrying its code.
                    val state = when (error) {
                        is ApiException.NetworkException -> {
                            logLoginResponse(Parameters.Values.Login.Response.TIMEOUT.rawValue)
                            LoginState.LoginOutcome.DismissedOutcome(isInteractive, canRegister())
                        }
                        is ApiException.ServerException -> {
                            logLoginResponse(Parameters.Values.Login.Response.FIVEHUNDRED.rawValue)
                            val code = error.statusCode.toString()
                            LoginState.LoginOutcome.LabelledErrorOutcome(isInteractive, canRegister(), code)
                        }
                        is ApiException -> {
                            val code = error.statusCode.toString()
                            LoginState.LoginOutcome.LabelledErrorOutcome(isInteractive, canRegister(), code)
                        }
                        else -> LoginState.LoginOutcome.LabelledErrorOutcome(isInteractive, canRegister(), null)
                    }
                    // Unlike the refresh failure above, a failed token request does not switch
                    // customers before the state is set.
                    setViewState(state)
                }
            }
    }

    /**
     * viewState is written first so the field and the flow hold the same state whenever a
     * collector reacts.
     */
    private fun setViewState(state: LoginState) {
        viewState = state
        viewStateFlow.value = viewState
    }

    /**
     * The feature event gets a null customer when the selected-customer lookup fails. It is
     * followed by a separate Feature.Open event with the same source name.
     */
    private suspend fun trackLoginFeatureOpen() {
        trackingClient.logFeatureEvent(
            getSelectedCustomer().getOrNull(),
            "login",
            "login",
            "login_feature",
            Bundle().apply { putString("source", source.trackingName) }
        )

        trackingClient.logEvent(
            "Feature.Open",
            EventParams("name", "login"),
            EventParams("source", source.trackingName)
        )
    }

    /**
     * Despite its parameter name, the argument is one of the Login.Response values, such as
     * USERNAME or TIMEOUT.
     */
    private fun logLoginResponse(error: String) {
        trackingClient.logEvent("Login.Response", EventParams("error", error))
    }

    private fun trackDialogAppear() {
        trackingClient.logViewAppearEventWithName("login-dialog")
    }

    private fun trackDialogDisappear() {
        trackingClient.logViewDisappearEventWithName("login-dialog")
    }

    fun onCancelClicked() {
        trackingClient.logViewActionEventWithName("login-dialog-cancel")
    }

    /**
     * trackDialogAppear runs at once, while the state is set only after the country configuration
     * loads inside the coroutine. The feature-open event is sent after that state.
     */
    fun onOpened() {
        launch {
            setViewState(
                if (isPasswordlessSupported()) {
                    LoginState.PasswordlessLogin(canRegister())
                } else {
                    LoginState.PasswordLogin(canRegister())
                }
            )
            trackLoginFeatureOpen()
        }
        trackDialogAppear()
    }

    /**
     * Records both the dialog disappear event and a Feature.Close event, which pairs with the
     * Feature.Open sent from onOpened.
     */
    fun onClosed() {
        trackDialogDisappear()
        trackingClient.logEvent("Feature.Close", EventParams("name", "login"))
    }

    fun onForgotPasswordClicked() {
        trackingClient.logViewActionEventWithName("login-dialog-forgot")
    }

    /**
     * Lets visibility changes reuse the same appear and disappear events as showing and hiding the
     * dialog.
     */
    fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            trackDialogDisappear()
        } else {
            trackDialogAppear()
        }
    }

    /**
     * Runs the same validated flow as both submit handlers, then records the click as an action
     * event.
     */
    fun onLoginClicked() {
        runValidatedLogin()
        trackingClient.logViewActionEventWithName("login-dialog-login")
    }

    /**
     * Uses isInteractive rather than the country configuration. After a passwordless check has
     * moved to password mode, restoring shows PasswordLogin again.
     */
    fun restoreLoginMode() {
        launch {
            setViewState(
                if (isInteractive) {
                    LoginState.PasswordlessLogin(canRegister())
                } else {
                    LoginState.PasswordLogin(canRegister())
                }
            )
        }
    }

    fun onDialogHidden() {
        trackDialogDisappear()
    }

    /**
     * Stores the value as given. Cleaning and the emptiness check happen only when a login is
     * attempted.
     */
    fun setPassword(value: String?) {
        password = value
    }

    /**
     * Submitting the password follows the same path as the login button, including the
     * passwordless check when the country supports it.
     */
    fun onPasswordSubmitted() {
        runValidatedLogin()
    }

    fun onDialogShown() {
        trackDialogAppear()
    }

    fun onRegisterClicked() {
        trackingClient.logViewActionEventWithName("login-dialog-register")
    }

    fun onSignUpPromptShown() {
        trackingClient.logViewAppearEventWithName("login-dialog-signUpPrompt")
    }

    fun onSignUpPromptCancelClicked() {
        trackingClient.logViewActionEventWithName("login-dialog-signUpPrompt-cancel")
    }

    fun onSignUpPromptHidden() {
        trackingClient.logViewDisappearEventWithName("login-dialog-signUpPrompt")
    }

    fun onSignUpPromptOkClicked() {
        trackingClient.logViewActionEventWithName("login-dialog-signUpPrompt-ok")
    }

    /**
     * Changing the username does not reset isInteractive or errorHistory, so earlier attempts
     * still affect the next one.
     */
    fun setUsername(value: String?) {
        username = value
    }

    /**
     * Uses the same entry point as a password submit. Which field was submitted does not change
     * the flow.
     */
    fun onUsernameSubmitted() {
        runValidatedLogin()
    }

    /**
     * This and the next two handlers only record view events for the wrong-country alert and don't
     * change the state.
     */
    fun onWrongCountryAlertHidden() {
        trackingClient.logViewDisappearEventWithName("login-dialog-wrongCountryAlert")
    }

    fun onWrongCountryAlertOkClicked() {
        trackingClient.logViewActionEventWithName("login-dialog-wrongCountryAlert-ok")
    }

    fun onWrongCountryAlertShown() {
        trackingClient.logViewAppearEventWithName("login-dialog-wrongCountryAlert")
    }
}
