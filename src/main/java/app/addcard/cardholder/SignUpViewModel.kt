/*
 * Backs a sign-up screen: it holds the typed email and password, validates them, calls the sign-up
 * use case and reports each step to the tracking client. Input arrives through setEmail,
 * setPassword and the focus handlers. The email is checked locally with a regex and then remotely
 * through the email validator, and the password is checked against local rules. signUp runs both
 * checks before calling the use case. Results reach the UI through LiveData and SharedFlow fields:
 * error message ids, the rule flags, the hint visibility, loading, and a one-shot success value.
 */
package app.addcard.cardholder

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.errors2.ConsumableValue
import signup.SignUpEmailValidator
import app.signup2.SignUpUseCase
import com.google.gson.Gson
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.errors.signup.ValidationErrorBody
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class SignUpViewModel(
    private val signUpManager: SignUpUseCase,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient,
    private val emailValidationManager: SignUpEmailValidator
) : StateViewModel() {

    // Tracking methods
    fun trackOnlineAccountCreation(source: FirebaseParameters.FirebaseSource) {
        trackingClient.logViewAppearEventWithName("registration-createAccount")
        launch {
            // A failed customer lookup becomes null, so the feature event is still logged without
            // a customer.
            val customer = getSelectedCustomer().getOrNull()
            val bundle = Bundle()
            bundle.putString("source", source.trackingName)
            trackingClient.logFeatureEvent(
                customer,
                "createOnlineAccount",
                "createOnlineAccount",
                "createOnlineAccount_feature",
                bundle
            )
        }
    }

    fun logViewDisappear() =
        trackingClient.logViewDisappearEventWithName("registration-createAccount")

    /**
     * email, previousEmail and isEmailValid together cache the last remote email check, so that
     * submitForm can skip repeating it for unchanged text.
     */
    private var email: String? = null
    private var previousEmail: String? = null
    private var password: String? = null
    private var isEmailValid = false
    private var isPasswordHintVisible = false
    /**
     * Gives an empty string while no email has been entered.
     */
    val emailText: String
        get() = email.orEmpty()

    private val _errorMessage = MutableLiveData<Int>()
    val errorMessages: LiveData<Int> = _errorMessage

    private val _emailExists = MutableLiveData<Unit>()
    val emailExists: LiveData<Unit> = _emailExists
    /**
     * Unlike the other rule flows, this one has no extra buffer, so emit suspends until every
     * active collector has taken the value.
     */
    private val _lengthRule = MutableSharedFlow<Boolean>()
    val lengthRule: SharedFlow<Boolean> = _lengthRule
    private val _uppercaseRule =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val uppercaseRule: SharedFlow<Boolean> = _uppercaseRule
    private val _lowercaseRule =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val lowercaseRule: SharedFlow<Boolean> = _lowercaseRule
    private val _containsSpaceRuleLiveData = MutableLiveData<Boolean>()
    val containsSpaceRule: LiveData<Boolean> = _containsSpaceRuleLiveData
    private val _passwordHintVisible =
        MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val passwordHintVisible: SharedFlow<Boolean> = _passwordHintVisible
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    /**
     * Each success is wrapped in a new ConsumableValue so that observers can handle it once.
     */
    private val _success = MutableLiveData<ConsumableValue<Unit>>()
    val success: LiveData<ConsumableValue<Unit>> = _success

    fun setEmail(text: CharSequence?) {
        email = text?.toString()
    }

    fun logLegalLinkClick(url: String) {
        trackingClient.logViewActionEventWithName("registration-createAccount-legalLink")
        trackingClient.logEvent("SignUp.Tier1.LegalLink", EventParams("url", url))
    }

    fun onPasswordFocusChanged(hasFocus: Boolean) {
        setPasswordHintVisible(hasFocus)
    }

    fun setPassword(text: CharSequence?) {
        // Every keystroke starts a new coroutine that re-emits all the password rule flags.
        password = text?.toString()
        launch {
            evaluatePasswordRules()
        }
    }

    fun onRegisterClicked() {
        signUp()
    }

    val legalTextRes: Int
        get() {
            // Countries without a case fall through to the same German resource that GERMANY uses.
            return when (countryManager.country) {
                Countries.SPAIN -> R.string.SignUp_Legal_Makro_ES
                Countries.PORTUGAL -> R.string.SignUp_Legal_Makro_PT
                Countries.NETHERLANDS -> R.string.SignUp_Legal_Makro_NL
                Countries.POLAND -> R.string.SignUp_Legal_Makro_PL
                Countries.CROATIA -> R.string.SignUp_Legal_Metro_HR
                Countries.BULGARIA -> R.string.SignUp_Legal_Metro_BG
                Countries.ROMANIA -> R.string.SignUp_Legal_Metro_RO
                Countries.SERBIA -> R.string.SignUp_Legal_Metro_RS
                Countries.MOLDOVA -> R.string.SignUp_Legal_Metro_MD
                Countries.PAKISTAN -> R.string.SignUp_Legal_Metro_PK
                Countries.UKRAINE -> R.string.SignUp_Legal_Metro_UA
                Countries.GERMANY -> R.string.SignUp_Legal_Metro_DE
                Countries.FRANCE -> R.string.SignUp_Legal_Metro_FR
                Countries.ITALY -> R.string.SignUp_Legal_Metro_IT
                Countries.HUNGARY -> R.string.SignUp_Legal_Metro_HU
                else -> R.string.SignUp_Legal_Metro_DE
            }
        }

    fun logCancelLoginPrompt() {
        trackingClient.logViewActionEventWithName("registration-createAccount-loginPrompt-cancel")
    }

    fun logLoginPromptDisappear() {
        trackingClient.logViewDisappearEventWithName("registration-createAccount-loginPrompt")
    }

    fun logLoginClick() {
        trackingClient.logViewActionEventWithName("registration-createAccount-loginPrompt-login")
    }

    fun logLoginPromptAppear() {
        trackingClient.logViewAppearEventWithName("registration-createAccount-loginPrompt")
    }

    fun logCancelRegistration() {
        trackingClient.logViewActionEventWithName("registration-createAccount-cancel")
    }

    /**
     * Losing focus is what triggers validation; gaining focus does nothing.
     */
    fun onEmailFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            submitForm()
        }
    }

    fun onSubmittingSignUp() {
        submitForm()
    }

    private fun logEmailExists() {
        trackingClient.logViewActionEventWithName("registration-createAccount-register-emailExists")
    }

    private fun handleApiError(exception: ApiException.BadRequestException) {
        // A missing body, or one the adapter turns into null, is shown as the general error.
        val errorBody = exception.errorMessage?.let {
            Gson().getAdapter(ValidationErrorBody::class.java).fromJson(it)
        }
        if (errorBody != null) {
            // Only a body whose error text contains "validationError", and whose first validation
            // error names an element containing "email", counts as an already-registered email;
            // every other shape falls to the general error.
            if (errorBody.error.contains("validationError")) {
                val validationError = errorBody.validationErrors?.firstOrNull()
                if (validationError != null) {
                    if (validationError.element.contains("email")) {
                        logEmailExists()
                        _errorMessage.value =
                            R.string.SignUp_AlreadyRegistered_Error
                        // Emits Unit as a separate event so that observers can react to the
                        // existing account apart from the message.
                        _emailExists.value = Unit
                    } else {
                        showGeneralError()
                    }
                } else {
                    showGeneralError()
                }
            } else {
                showGeneralError()
            }
        } else {
            showGeneralError()
        }
    }

    private fun showGeneralError() {
        // Passes the generic error string resource to the inherited setState, then logs the
        // failure.
        setState(R.string.General_Error_Unknown_Body)
        logRegisterError()
    }

    private fun logRegisterError() {
        trackingClient.logViewActionEventWithName("registration-createAccount-register-error")
    }

    private fun logRegisterSuccess() {
        trackingClient.logViewActionEventWithName("registration-createAccount-register-success")
    }

    private fun logRegisterInvalid() {
        trackingClient.logViewActionEventWithName("registration-createAccount-register-invalid")
    }

    private fun logRegisterValid() {
        trackingClient.logViewActionEventWithName("registration-createAccount-register-valid")
    }

    private fun signUp() {
        launch {
            // submitForm starts any remote email check in its own coroutine and returns, so the
            // isEmailValid read below is the value it holds at the moment submitForm returns.
            submitForm()
            val passwordValid = evaluatePasswordRules()
            setPasswordHintVisible(!passwordValid) // a valid password hides the hint
            // When this holds, password is non-null, because a null password gives length 0 and
            // fails the length rule; that is what makes the password!! below hold.
            if (isEmailValid && passwordValid) {
                logRegisterValid()
                // markLoggedIn runs before the call and markLoggedOut runs on every emitted
                // result, so the two calls bracket each sign-up attempt.
                markLoggedIn()
                signUpManager.signUp(email!!, password!!).collect {
                    markLoggedOut()
                    // Success and failure are checked separately; a result carries one or the
                    // other, so only one of the two branches acts.
                    if (it.isSuccess) {
                        logRegisterSuccess()
                        _success.value = ConsumableValue(Unit)
                    }
                    val error = it.exceptionOrNull()
                    if (error != null) {
                        // Network failures get the connection header string, bad requests are
                        // parsed for field errors, and anything else shows the generic error.
                        if (error is ApiException.NetworkException) {
                            setState(R.string.General_Error_CantConnectToServer_Header)
                        } else if (error is ApiException.BadRequestException) {
                            handleApiError(error)
                        } else {
                            showGeneralError()
                        }
                    }
                }
            } else {
                logRegisterInvalid()
            }
        }
    }

    // Validation
    private fun setEmailError(valid: Boolean) {
        isEmailValid = valid
        // A valid result only records the flag; it does not clear an error message that was posted
        // earlier.
        if (!valid) {
            _errorMessage.value = R.string.General_Error_InvalidEmail_Body
        }
    }

    private fun setPasswordHintVisible(visible: Boolean) {
        isPasswordHintVisible = visible
        // With a one-slot buffer and DROP_OLDEST, tryEmit always succeeds and does not wait for
        // collectors.
        _passwordHintVisible.tryEmit(visible)
    }

    private fun submitForm() {
        // Both fields start as null, so a first submit with no email typed lands here and re-posts
        // the invalid-email error, because isEmailValid starts false.
        if (email == previousEmail) {
            setEmailError(isEmailValid)
            return
        }
        // previousEmail is updated before the remote check finishes, so a repeat submit of the
        // same text reuses whatever isEmailValid holds at that time.
        previousEmail = email
        if (isValidEmail(previousEmail)) {
            _loading.value = true
            launch {
                // Any successful result marks the email valid and any failure marks it invalid;
                // loading is cleared in both cases.
                emailValidationManager.checkEmailStatus(email.toString()).collect {
                    if (it.isSuccess) {
                        setEmailError(true)
                        _loading.value = false
                    }

                    if (it.exceptionOrNull() != null) {
                        setEmailError(false)
                        _loading.value = false
                    }
                }
            }
        } else {
            setEmailError(false)
        }
    }

    private suspend fun evaluatePasswordRules(): Boolean {
        // Elvis binds tighter than in, so a null password counts as length 0; valid lengths run
        // from 9 to 50 inclusive. Example: "Abcdefgh1" has length 9 and passes, "Abcdefgh" has 8
        // and fails.
        val isLengthValid = password?.length ?: 0 in 9..50
        // Only the space character is tested; tabs and other whitespace are not.
        val containsSpace = password?.contains(" ", true) ?: false
        val containsUppercase = password?.any { it.isUpperCase() } ?: false
        val containsLowercase = password?.any { it.isLowerCase() } ?: false
        _lengthRule.emit(isLengthValid)
        _containsSpaceRuleLiveData.value = containsSpace
        _uppercaseRule.emit(containsUppercase)
        _lowercaseRule.emit(containsLowercase)
        // Example: "Abcdefghi" passes all four rules, while "abcdefghi" fails because it has no
        // uppercase letter.
        return isLengthValid && !containsSpace && containsLowercase && containsUppercase
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null) {
            false
        } else {
            Regex("^\\S.*@(\\S+\\.)+\\S{2}\\S*$").matches(target)
        }
    }
}
