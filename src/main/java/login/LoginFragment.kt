/*
 * Runs the login screen: it forwards typed credentials and button taps to LoginViewModel and draws
 * each LoginState that the view model's flow emits, whether loading, password or passwordless
 * mode, success, magic link or one of many failure outcomes. Failure outcomes go through
 * handleErrorState, which sets inline field errors, snackbars and follow-up dialogs for password
 * reset, sign-up or a country mismatch. Registration runs as an activity-for-result through a
 * launcher that must be registered in onCreate before either sign-up path can launch it. A
 * global-layout listener, attached in onResume and removed in onPause, hides the bottom image
 * while the keyboard is open and restores the state stored in bottomImageVisible.
 */
package login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.companion.util.DialogBuilder as AlertDialogBuilder
import app.debug2.LoginDebugMenuDialog
import app.debug2.LoginPrefillListener
import app.errors2.dpToPx
import app.errors2.isAccessibilityEnabled
import app.errors2.setErrorMessage
import app.errors2.setErrorWithoutMessage
import app.errors2.setOnImeDoneAction
import app.errors2.setOnImeNextAction
import app.forgotpassword.ForgotPasswordFragment
import app.view.accessibilityClick
import app.view.binding.fragmentViewBinding
import app.view.isVisibleInScrollView
import app.view.setVisible
import analytics.screen.TrackedScreen
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import app.databinding.LoginBinding
import com.pelratro.app.companion.ui.signup.RegistrationActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import login.state.LoginState
import login.state.LoginState.Loading
import login.state.LoginState.LoginOutcome
import login.state.LoginState.LoginOutcome.CancelledOutcome
import login.state.LoginState.LoginOutcome.CodeCountOutcome
import login.state.LoginState.LoginOutcome.CodeEntryOutcome
import login.state.LoginState.LoginOutcome.CodeFlagOutcome
import login.state.LoginState.LoginOutcome.CodeFlaggedOutcome
import login.state.LoginState.LoginOutcome.CodeLabelOutcome
import login.state.LoginState.LoginOutcome.CodeOnlyOutcome
import login.state.LoginState.LoginOutcome.CountryMismatchOutcome
import login.state.LoginState.LoginOutcome.DismissedOutcome
import login.state.LoginState.LoginOutcome.FailedOutcome
import login.state.LoginState.LoginOutcome.IdleOutcome
import login.state.LoginState.LoginOutcome.LabelledErrorOutcome
import login.state.LoginState.LoginOutcome.BlockedOutcome
import login.state.LoginState.LoginOutcome.PendingOutcome
import login.state.LoginState.LoginOutcome.RetryOutcome
import login.state.LoginState.LoginOutcome.ToggleOutcome
import login.state.LoginState.PasswordLogin
import login.state.LoginState.PasswordlessLogin
import login.state.LoginState.SuccessfulLogin
import login.state.LoginState.SuccessfulMagicLink
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements LoginPrefillListener so the debug menu dialog built in prepareDebugDialog can push
 * credentials back into the form through prefillCredentials.
 */
class LoginFragment : BaseFragment(R.layout.login_fragment), LoginPrefillListener {
    /**
     * Binds lazily through requireView, so the binding is only usable while the fragment has a
     * view; touching it before onViewCreated would throw.
     */
    private val binding by fragmentViewBinding { LoginBinding.bind(requireView()) }
    /**
     * The view model is built with trackingSource as its parameter, so the intent extra is read on
     * the first view model access, which happens in onCreate through onOpened.
     */
    private val viewModel by viewModel<LoginViewModel> {
        parametersOf(trackingSource)
    }
    /**
     * Reads the source from the host activity's intent under the "TrackingSource" key and falls
     * back to Unknown when there is no activity, no extra, or an extra of another type.
     */
    private val trackingSource: FirebaseParameters.FirebaseSource by lazy {
        val tag = "TrackingSource"
        val source = activity?.intent?.run {
            // The class-typed getSerializableExtra overload exists only from API 33; older
            // releases use the untyped call with a safe cast, so a value of the wrong type gives
            // null rather than a ClassCastException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra(tag, FirebaseParameters.FirebaseSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializableExtra(tag) as? FirebaseParameters.FirebaseSource
            }
        }

        return@lazy source ?: FirebaseParameters.FirebaseSource.Unknown
    }
    /**
     * Resolved on first use, in onNavigationClick or onPause, when the activity is attached.
     */
    private val inputMethodManager by lazy { requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    /**
     * Optional username handed in by the launching activity; onViewCreated copies it into the
     * username field only when it is not blank.
     */
    private val loginExtra by lazy { activity?.intent?.getStringExtra("login_extra") }
    /**
     * Holds the visibility chosen in onNavigationClick, which the layout listener restores once
     * the keyboard closes.
     */
    private var bottomImageVisible = true

    // Hides the bottom image while the soft keyboard takes up the screen
    private val layoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            // The gap between the root view height and the login layout height is taken as the
            // space the keyboard covers; with a root of 2000px and a layout of 1300px the gap is
            // 700px.
            val hiddenHeight = binding.loginLayout.rootView.height - binding.loginLayout.height
            // The cutoff is 200dp turned into pixels with the system display metrics; if that came
            // to 550px, the 700px gap above would hide the image and a 100px gap would restore it.
            val keyboardThresholdPx = Resources.getSystem().displayMetrics.run {
                dpToPx(200)
            }
            if (hiddenHeight > keyboardThresholdPx) {
                hideBottomImage()
            } else {
                // The restore is queued through post on the image view instead of being applied
                // inside the global-layout callback.
                postBottomImageUpdate()
            }
        }
    }
    /**
     * Assigned in onCreate; both launch sites use a safe call, so a launch does nothing while this
     * is null.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    private fun postBottomImageUpdate() {
        with(binding) {
            loginBottomImageView.post {
                loginBottomImageView.setVisible(bottomImageVisible)
            }
        }
    }

    private fun hideBottomImage() {
        binding.loginBottomImageView.setVisible(false)
    }

    /**
     * Only the three buttons are toggled; the text fields stay editable, and the Loading state
     * clears their focus instead.
     */
    private fun setFormEnabled(enabled: Boolean) {
        binding.loginLoginButton.isEnabled = enabled
        binding.loginForgottenPwButton.isEnabled = enabled
        binding.loginSignUpButton.isEnabled = enabled
    }

    /**
     * The first flag hides the password field and the forgotten-password button together, while
     * sign-up follows the second flag alone; for example (true, false) hides all three.
     */
    private fun setButtonsVisibility(isPasswordlessAvaliable: Boolean, isSignUpAvailable: Boolean) {
        binding.loginSignUpButton.isVisible = isSignUpAvailable
        binding.loginPasswordTextInputLayout.isVisible = !isPasswordlessAvaliable
        binding.loginForgottenPwButton.isVisible = !isPasswordlessAvaliable
    }

    private fun showCountryMismatchDialog(appCountry: String, accountCountry: String) {
        // Country names are shown in the language of the first configured locale, with the two
        // country codes used as the country part of each Locale.
        val language = resources.configuration.locales[0].language
        val accountCountryName = Locale(language, accountCountry).displayCountry
        val appCountryName = Locale(language, appCountry).displayCountry
        // App country first, account country second; the same order feeds both the title arguments
        // and the body string.
        val countries = arrayOf(appCountryName, accountCountryName)
        // The view model is told the alert is shown before the dialog is built. The dialog cannot
        // be cancelled, so OK reports onWrongCountryAlertOkClicked and the dismiss listener
        // reports onWrongCountryAlertHidden.
        viewModel.onWrongCountryAlertShown()
        AlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setPositiveButtonDismissing(R.string.General_OK, { onCountryMismatchConfirmed() })
            .setFormattedTitle(R.string.Login_Failure_CountryNotMatching_Header, *countries)
            .setBodyText(getString(R.string.Login_Failure_CountryNotMatching_Body, appCountryName, accountCountryName))
            .setOnDismissListener(::onCountryDialogResult)
            .show()
    }

    private fun onCountryMismatchConfirmed() {
        viewModel.onWrongCountryAlertOkClicked()
    }

    private fun onCountryDialogResult(@Suppress("UNUSED_PARAMETER") dismissed: Boolean) {
        viewModel.onWrongCountryAlertHidden()
    }

    /**
     * RESULT_OK passes the registration data on as this activity's result and closes it; any
     * result code other than the two handled here is ignored.
     */
    private fun onRegistrationResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                requireActivity().setResult(Activity.RESULT_OK, activityResult.data)
                requireActivity().finish()
            }
            // Result carrying a username for the login form
            1456 -> {
                // A missing extra yields an empty string, which clears the username field; the
                // text watcher then sends that value to the view model.
                val username = activityResult.data?.getStringExtra("login_extra") ?: ""
                binding.loginUsernameEditText.setText(username)
            }
        }
    }

    /**
     * OK swaps the container for ForgotPasswordFragment on the back stack; the safe calls skip the
     * transaction when the fragment has no activity. Unlike onForgottenPasswordClick, this path
     * sends no event to the view model.
     */
    private fun showResetPasswordDialog() {
        AlertDialogBuilder(requireContext())
            .setBody(R.string.Login_Support_ResetPassword_Title)
            .setPositiveButtonWithListener(R.string.General_OK, object : AlertDialogBuilder.DialogActionListener {
                override fun onAction(dialog: AlertDialog, builder: AlertDialogBuilder) {
                    val transaction =
                        activity?.supportFragmentManager?.beginTransaction()
                    transaction?.replace(R.id.container, ForgotPasswordFragment())
                    transaction?.addToBackStack(ForgotPasswordFragment::class.java.simpleName)
                    transaction?.commit()
                }
            })
            .setNegativeButton(R.string.General_Cancel)
            .show()
    }

    /**
     * OK launches registration the same way as onSignUpClick and reports the choice, Cancel
     * reports and cancels, and the dismiss listener reports onSignUpPromptHidden.
     */
    private fun showSignUpDialog() {
        AlertDialogBuilder(requireContext())
            .setBody(R.string.Login_Support_Signup_Title)
            .setPositiveButtonWithListener(R.string.General_OK, object : AlertDialogBuilder.DialogActionListener {
                override fun onAction(dialog: AlertDialog, builder: AlertDialogBuilder) {
                    resultLauncher?.launch(
                        Intent(requireActivity(), RegistrationActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            putExtra("source_extra", TrackedScreen.Login)
                        }
                    )
                    viewModel.onSignUpPromptOkClicked()
                }
            })
            .setNegativeListener(R.string.General_Cancel, object : AlertDialogBuilder.DialogActionListener {
                override fun onAction(dialog: AlertDialog, builder: AlertDialogBuilder) {
                    viewModel.onSignUpPromptCancelClicked()
                    dialog.cancel()
                }
            })
            .setOnDismissListener(::onSignUpDialogShown)
            .show()

        // Reported once show() has returned, after the listeners are attached.
        viewModel.onSignUpPromptShown()
    }

    private fun onSignUpDialogShown(@Suppress("UNUSED_PARAMETER") dismissed: Boolean) {
        viewModel.onSignUpPromptHidden()
    }

    private fun onForgottenPasswordClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onForgotPasswordClicked()
        // The back-stack entry named after the fragment class lets Back return to this login
        // screen.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, ForgotPasswordFragment())
            .addToBackStack(ForgotPasswordFragment::class.java.simpleName)
            .commit()
    }

    private fun onSignUpClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onRegisterClicked()

        resultLauncher?.launch(
            Intent(requireActivity(), RegistrationActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("source_extra", TrackedScreen.Login)
            }
        )
    }

    private fun onUsernameFocus() {
        viewModel.onUsernameSubmitted()
    }

    private fun onPasswordFocus() {
        viewModel.onPasswordSubmitted()
    }

    private fun onLoginClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The keyboard is closed before login starts, so the Loading state shows the form without
        // it.
        hideSoftKeyboard(requireActivity())
        viewModel.onLoginClicked()
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Uses the username field's window token to close the keyboard, then reports the cancel to
        // the view model before the back press.
        inputMethodManager.hideSoftInputFromWindow(binding.loginUsernameEditText.windowToken, 0)
        viewModel.onCancelClicked()
        requireActivity().onBackPressed()
        // The forgotten-password button follows the view model's feature flag, whatever mode set
        // it before.
        binding.loginForgottenPwButton.setVisible(viewModel.isFeatureAvailable())
        binding.loginSignUpButton.apply {
            // Waits for the next pre-draw so the sign-up button's position in the scroll view is
            // settled; the bottom image is shown only when that button is visible inside the
            // scroll view. The choice is saved in bottomImageVisible so the layout listener brings
            // it back after the keyboard.
            doOnPreDraw {
                if (isVisibleInScrollView(binding.loginScrollview)) {
                    bottomImageVisible = true
                    binding.loginBottomImageView.setVisible(true)
                } else {
                    bottomImageVisible = false
                    binding.loginBottomImageView.setVisible(false)
                }
            }
        }
    }

    /**
     * Most branches first apply the outcome's isRetryable and isDismissible flags through
     * setButtonsVisibility, then mark the username layout with an error and no text and put the
     * message on the password layout, both with the argument 100L. IdleOutcome, CodeLabelOutcome
     * and DismissedOutcome only show a snackbar or a dialog and leave button visibility as it was.
     */
    private fun handleErrorState(errorState: LoginOutcome) {

        when (errorState) {
            is IdleOutcome -> {
                Snackbar.make(requireView(), R.string.IDAM_Error_Entity_UserNotExists, Snackbar.LENGTH_SHORT).show()
            }
            is CountryMismatchOutcome -> {
                showCountryMismatchDialog(errorState.appCountry, errorState.accountCountry)
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
            }
            is FailedOutcome,
            is BlockedOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                binding.loginPasswordTextInputLayout.setErrorMessage(getString(R.string.General_Error_InvalidCredentials_Body), 100L)
            }

            is LabelledErrorOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                val label = errorState.label

                // Four cases: with no label, a retryable error shows a generic snackbar and a
                // final one shows the invalid-credentials inline error; with a label, the label is
                // formatted into the general authentication message, shown as a snackbar when
                // retryable and inline otherwise.
                if (label == null) {
                    if (errorState.isRetryable) {
                        Snackbar.make(
                            binding.root,
                            getString(R.string.General_Error_Unknown_Header),
                            Snackbar.LENGTH_LONG
                        ).show()
                    } else {
                        binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                        binding.loginPasswordTextInputLayout.setErrorMessage(getString(R.string.General_Error_InvalidCredentials_Body), 100L)
                    }
                } else {
                    if (errorState.isRetryable) {
                        Snackbar.make(
                            binding.root,
                            getString(R.string.IDAM_Error_Authenticate_General, label),
                            Snackbar.LENGTH_LONG
                        ).show()
                    } else {

                        binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                        binding.loginPasswordTextInputLayout.setErrorMessage(
                            getString(R.string.IDAM_Error_Authenticate_General, label),
                            100L
                        )
                    }
                }
            }

            is CodeOnlyOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                binding.loginPasswordTextInputLayout.setErrorMessage(
                    getString(R.string.IDAM_Error_Authenticate_LockedAccount, errorState.code),
                    100L
                )
            }
            is CodeEntryOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                binding.loginPasswordTextInputLayout.setErrorMessage(
                    getString(R.string.IDAM_Error_Authenticate_BlockedAccount, errorState.code),
                    100L
                )
            }
            is CodeFlagOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                binding.loginPasswordTextInputLayout.setErrorMessage(
                    getString(R.string.IDAM_Error_Authenticate_InactiveState, errorState.code),
                    100L
                )

                // isEnabled decides whether the reset-password dialog follows the inline error.
                if (errorState.isEnabled) {
                    showResetPasswordDialog()
                }
            }
            is CodeCountOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                // The message is formatted with count first and code second.
                binding.loginPasswordTextInputLayout.setErrorMessage(
                    getString(
                        R.string.IDAM_Error_Authenticate_InvalidPassword,
                        errorState.count,
                        errorState.code
                    ),
                    100L
                )
                if (errorState.isEnabled) {
                    showResetPasswordDialog()
                }
            }

            is CodeFlaggedOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                binding.loginPasswordTextInputLayout.setErrorMessage(
                    getString(
                        R.string.IDAM_Error_Authenticate_UnknownAccount,
                        errorState.code
                    ),
                    100L
                )

                // Here isEnabled opens the sign-up prompt instead of the reset-password dialog.
                if (errorState.isEnabled) {
                    showSignUpDialog()
                }
            }

            is CodeLabelOutcome -> {
                // Shown only as a snackbar; no field is marked and button visibility is left as it
                // was.
                if (errorState.label == null) {
                    Snackbar.make(
                        binding.root,
                        getString(R.string.General_Error_Unknown_Header),
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    Snackbar.make(
                        binding.root,
                        getString(R.string.IDAM_Error_Authenticate_General, errorState.label),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            is DismissedOutcome -> {
                // Shown as a dialog with a single OK button instead of inline on the form.
                val message = getString(R.string.General_Error_CantConnectToServer_Title)
                showErrorDialog(message)
            }

            is CancelledOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                binding.loginPasswordTextInputLayout.setErrorMessage(getString(R.string.General_Error_Unknown_Body), 100L)
            }

            is PendingOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                binding.loginPasswordTextInputLayout.setErrorMessage(getString(R.string.General_Error_Unknown_Body), 100L)
            }
            is RetryOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                binding.loginPasswordTextInputLayout.setErrorMessage(getString(R.string.General_Service_NotAvailable), 100L)
            }
            is ToggleOutcome -> {
                setButtonsVisibility(errorState.isRetryable, errorState.isDismissible)
                // Each missing field is marked and cleared. The username announcement plays
                // whenever the username is missing, while the password announcement plays only
                // when the password alone is missing, so with both missing only the username
                // announcement plays.
                if (errorState.isUsernameMissing) {
                    binding.loginUsernameTextInputLayout.setErrorWithoutMessage(100L)
                    // Clearing fires the text watcher, which sends the empty text to the view
                    // model; the blank-text check there leaves the error in place.
                    binding.loginUsernameEditText.setText("")

                    if (isAccessibilityEnabled()) {
                        binding.loginUsernameTextInputLayout.accessibilityClick()
                        playAccessibilityAnnouncement(R.string.Voiceover_Login_EmailEmpty)
                    }
                }

                if (errorState.isPasswordMissing) {
                    binding.loginPasswordTextInputLayout.setErrorWithoutMessage(100L)
                    binding.loginPasswordEditText.setText("")

                    if (!errorState.isUsernameMissing) {
                        if (isAccessibilityEnabled()) {
                            binding.loginUsernameTextInputLayout.accessibilityClick()
                            playAccessibilityAnnouncement(R.string.Voiceover_Login_PasswordEmpty)
                        }
                    }
                }
            }
        }
    }

    private fun showErrorDialog(message: String) {
        AlertDialogBuilder(requireContext())
            .setBodyText(message)
            .setPositiveButtonDismissing(R.string.General_OK)
            .show()
    }

    /**
     * Called by the debug dialog; setText fires both text watchers, so the view model receives the
     * prefilled values as if they had been typed.
     */
    override fun prefillCredentials(username: String, password: String) {
        binding.loginUsernameEditText.setText(username)
        binding.loginPasswordEditText.setText(password)
    }

    /**
     * Wires the buttons and keeps the view model in step with the form: every text change is
     * pushed to the view model, and the IME actions report submission of each field.
     */
    override fun bindActions() = with(binding) {
        loginLoginButton.setOnClickListener(::onLoginClick)
        loginForgottenPwButton.setOnClickListener(::onForgottenPasswordClick)
        loginSignUpButton.setOnClickListener(::onSignUpClick)

        loginUsernameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null CharSequence is sent as null.
                viewModel.setUsername(s?.toString())

                // Only non-blank text clears the error, so an error set on an emptied field stays
                // until the user types something visible.
                if (s?.isNotBlank() == true) {
                    loginUsernameTextInputLayout.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        // Done on the username field calls onUsernameFocus, while Next on the password field calls
        // onPasswordFocus.
        loginUsernameEditText.setOnImeDoneAction(onDone = ::onUsernameFocus)

        loginPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setPassword(s?.toString())

                // Same rule as the username field: blank or null text keeps the error.
                if (s?.isNotBlank() == true) {
                    loginPasswordTextInputLayout.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        loginPasswordEditText.setOnImeNextAction(onNext = ::onPasswordFocus)
    }

    override fun bindLiveData() {
        super.bindLiveData()
        // Collected in the view lifecycle's scope, so collection stops when the view is destroyed
        // and no state touches a stale binding.
        viewModel.getViewStateFlowCollector().onEach { loginState ->
            when (loginState) {
                is Loading -> {
                    // Loading shows the bottom image, removes focus from both fields, shows
                    // progress and disables the buttons until a later state enables them again.
                    binding.loginBottomImageView.setVisible(true)
                    binding.loginUsernameEditText.clearFocus()
                    binding.loginPasswordEditText.clearFocus()
                    binding.lottieProgress.setProgressVisible(true)
                    setFormEnabled(false)
                    announceLoadingStarted()
                }

                is PasswordlessLogin -> {
                    setFormEnabled(true)
                    // Passwordless mode hides the password field and the forgotten-password
                    // button; sign-up follows the state's flag.
                    setButtonsVisibility(true, loginState.isSignUpAvailable)
                    binding.loginSignUpButton.isGone = !loginState.isSignUpAvailable
                    binding.lottieProgress.setProgressVisible(false)
                    binding.loginPasswordTextInputLayout.isGone = true
                    binding.loginForgottenPwButton.isGone = true
                }

                is PasswordLogin -> {
                    setButtonsVisibility(false, loginState.isSignUpAvailable)
                    setFormEnabled(true)
                    binding.lottieProgress.setProgressVisible(false)
                    // The typed getSystemService can return null, so autofill is requested only
                    // when an AutofillManager exists.
                    requireContext().getSystemService(AutofillManager::class.java)?.requestAutofill(binding.loginPasswordTextInputLayout);
                }

                is SuccessfulMagicLink -> {
                    // Pushes MagicLinkFragment for the entered username under one tag and
                    // back-stack name, then asks the view model to restore login mode.
                    requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, MagicLinkFragment.newInstance(loginState.username), "LoginMagicLinkFragment")
                        .addToBackStack("LoginMagicLinkFragment")
                        .commit()
                    viewModel.restoreLoginMode()
                }

                is SuccessfulLogin -> {
                    with(requireActivity()) {
                        // Finishes with RESULT_OK and no data, unlike the registration path, which
                        // passes its result data on.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

                is LoginState.LoginOutcome -> {
                    setFormEnabled(true)
                    binding.lottieProgress.setProgressVisible(false)
                    handleErrorState(loginState)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires registerForActivityResult before the fragment is started, which is why
        // the launcher is created here and kept nullable until then.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onRegistrationResult(it) }
        viewModel.onOpened()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the onOpened call in onCreate.
        viewModel.onClosed()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel.onHiddenChanged(hidden)
    }
    override fun onNavigationCalled() {
        super.onNavigationCalled()
        viewModel.onDialogHidden()
    }
    override fun onPause() {
        super.onPause()
        // The keyboard is closed through the password field's window token, and the layout
        // listener is detached so it runs only between onResume and onPause.
        inputMethodManager.hideSoftInputFromWindow(binding.loginPasswordEditText.windowToken, 0)
        binding.loginLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onResume() {
        super.onResume()
        // Attached on each resume to match the removal in onPause, so only one copy of the
        // listener is ever registered.
        binding.loginLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        viewModel.onDialogShown()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setText fires the username watcher, so the view model also receives the prefilled name.
        if (!loginExtra.isNullOrBlank()) {
            binding.loginUsernameEditText.setText(loginExtra)
        }
        binding.loginToolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    /**
     * The dialog gets the current field text and this fragment as both its prefill listener and
     * its visibility listener.
     */
    override fun prepareDebugDialog(): LoginDebugMenuDialog {
        return LoginDebugMenuDialog.newInstance(
            binding.loginUsernameEditText.text.toString(),
            binding.loginPasswordEditText.text.toString()
        ).apply {
            setListener(this@LoginFragment)
            visibilityListener = this@LoginFragment
        }
    }

    companion object
}
