/*
 * Screen that takes an email address and asks the view model to send a password reset, drawn with
 * Compose inside a fragment. The Enter key, the keyboard Done action and the Send button all call
 * updateEmailState. That method checks the address against a regex, then either calls
 * resetPassword or logs a local wrong-email event, and returns the accent colour for the text
 * field. Results come back as view model flows collected in bindActions: success, API exception,
 * numeric error code and loading. Each one opens a dialog or shows or hides a progress overlay,
 * while lifecycle hooks log appear and disappear events.
 */
package app.forgotpassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.bundle.ui.LabeledTextField
import app.bundle.ui.ThemeColors
import app.bundle.ui.appBarWithIcons
import app.bundle.ui.defaultTopAppBarColors
import app.companion.util.DialogBuilder
import app.errors.ApiException
import app.errors2.isAccessibilityEnabled
import app.logging2.BuildInfo
import com.pelratro.app.companion.R
import com.pelratro.app.companion.auth.data.services.models.IDAMResponse
import com.pelratro.app.companion.utils.base.BaseFragment2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loading.LottieProgressFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.enabledButton

class ForgotPasswordFragment : BaseFragment2() {
    /**
     * Resolved through Koin the first time it is read.
     */
    private val viewModel: ForgotPasswordViewModel by viewModel()
    /**
     * One lazily built progress fragment is reused for every loading cycle; the loading flow in
     * bindActions shows and dismisses this same instance.
     */
    private val progressDialog: LottieProgressFragment by lazy { createProgressDialog() }
    private val emailPattern: Regex by lazy { createEmailPattern() }
    private fun createEmailPattern(): Regex {
        return Regex("^\\S.*@(\\S+\\.)+\\S{2}\\S*\$")
    }

    private fun createProgressDialog(): LottieProgressFragment {
        return LottieProgressFragment()
    }

    /**
     * Validation and sending happen together, so every call with a valid address fires a new reset
     * request; callers only keep the returned colour. The second argument joins the flavor value
     * and the suffix, e.g. flavor "store" with a build type value "beta" gives "storebeta".
     */
    private fun updateEmailState(email: String): Color {
        // Debug and release builds send no build type suffix
        val flavorValue = versionProvider.flavor.value
        val buildTypeSuffix = when (versionProvider.buildType) {
            BuildInfo.BuildType.DEBUG, BuildInfo.BuildType.RELEASE -> ""
            else -> versionProvider.buildType.value
        }
        val isValidEmail = email.trim().matches(emailPattern)

        if (isValidEmail) {
            // The text sent is email as typed, not the trimmed text that was matched.
            viewModel.resetPassword(email, "$flavorValue$buildTypeSuffix")
        } else {
            viewModel.logWrongEmailLocal()
        }

        // Voiceover accessibility for invalid email
        if (!isValidEmail && isAccessibilityEnabled())
            playAccessibilityAnnouncement(R.string.Voiceover_Login_InvalidEmail)

        // Teal is also the field's starting colour, so a valid submit restores the first look and
        // an invalid one switches to stone.
        return if (isValidEmail) ThemeColors.teal else ThemeColors.stone
    }

    // Show an error alert with the appropriate message and setup analytics
    //
    // apiError - the error to display
    private fun showApiErrorDialog(apiError: ApiException) {
        val titleId: Int
        val message: String
        // Bad requests get the bad-credentials text, network failures get the cannot-connect text,
        // and any other ApiException falls through to the unknown-error text.
        if (apiError is ApiException.BadRequestException) {
            titleId = R.string.Card_Login_Error_Header
            message = getString(R.string.Card_Login_Failure_BadCredentials)
        } else if (apiError is ApiException.NetworkException) {
            titleId = R.string.General_Error_CantConnectToServer_Title
            message = getString(R.string.General_Error_CantConnectToServer_Body)
        } else {
            titleId = R.string.General_Error_Unknown_Header
            message = getString(R.string.General_Error_Unknown_Body)
        }

        // The show event is logged before the dialog is built, so it is recorded even if showing
        // fails.
        viewModel.logEvent("login-forgotPassword-error-show")
        // OK runs dismissErrorDialog, and the dismiss listener passes its flag to
        // onErrorDialogResult.
        DialogBuilder(requireContext())
            .setFormattedTitle(titleId)
            .setBodyText(message)
            .setPositiveButtonDismissing(R.string.General_OK, this::dismissErrorDialog)
            .setOnDismissListener(this::onErrorDialogResult)
            .show()
    }

    // Analytics event when the error dialog's OK button is pressed
    private fun dismissErrorDialog() {
        viewModel.logEvent("login-forgotPassword-error-hide-x")
    }

    // Callback fired when the error dialog is dismissed
    private fun onErrorDialogResult(dismissedWithX: Boolean) {
        // The auto-hide event is logged only when the listener reports false; a true value logs
        // nothing here.
        if (!dismissedWithX) {
            viewModel.logEvent("login-forgotPassword-error-hide-auto")
        }
    }

    private fun showErrorMessage(errorCode: Int) {
        // Codes 101106 and 101107 get their own messages; any other code is put into the general
        // message as a format argument.
        val errorMessage = when (errorCode) {
            101106 -> getString(R.string.IDAM_Error_Entity_InvalidEmailFormat)
            101107 -> getString(R.string.IDAM_Error_Entity_InvalidLocaleFormat)
            else -> getString(R.string.IDAM_Error_Authenticate_General, errorCode)
        }
        DialogBuilder(requireContext())
            .setBodyText(errorMessage)
            .setPositiveButtonDismissing(R.string.General_OK)
            .show()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition, and every remembered state inside it, is disposed when the view
            // tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    Scaffold(topBar = {
                        appBarWithIcons(
                            modifier = Modifier,
                            titleRes = R.string.Login_PasswordUnknown_Title,
                            navIconRes = R.drawable.ic_arrow_back_white_24dp,
                            navIconLabelRes = R.string.Voiceover_TopBar_BackButton,
                            onNavClick = {
                                requireActivity().onBackPressed()
                            },
                            topAppBar = defaultTopAppBarColors()
                        )
                    }, content = { padding ->
                        Column(modifier = Modifier
                            .padding(padding)
                            .fillMaxWidth()) {
                            // Held by remember in the composition, so a recreated view starts with
                            // an empty address again.
                            val email = remember {
                                mutableStateOf("")
                            }
                            val stroke = remember {
                                mutableStateOf(ThemeColors.teal)
                            }
                            LabeledTextField(
                                modifier = Modifier.onKeyEvent {
                                    // Enter is consumed even when the text is empty, so it never
                                    // reaches other key handlers, and empty text is not validated
                                    // on this path.
                                    if (it.key == Key.Enter) {
                                        if (email.value.isNotEmpty()) {
                                            stroke.value = updateEmailState(email.value)
                                        }
                                        true
                                    } else {
                                    false
                                    }
                                },
                                labelRes = R.string.Login_ResetPassword_Email_Placeholder,
                                onTextChange = {
                                    email.value = it
                                },
                                onDone = {
                                    if (email.value.isNotEmpty()) {
                                        stroke.value = updateEmailState(email.value)
                                    }
                                },
                                accentColor = stroke.value)
                            // Unlike Enter and Done, Send has no emptiness check. Empty text
                            // therefore reaches updateEmailState, fails the regex, logs a
                            // wrong-email event and turns the field stone.
                            enabledButton(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                textRes = R.string.General_Send,
                                contentDescription = "",
                                onClick = {
                                    stroke.value = updateEmailState(email.value)
                                })
                        }
                    })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or a different segment, the safe call gives null or a non-matching
        // value, so no dialog appears.
        if (arguments?.getString("redirectSegment") == "forgotPasswordExpired") {
            DialogBuilder(requireContext())
                .setFormattedTitle(R.string.Login_ResetPassword_ExpiredRedirectAlert_Title)
                .setBody(R.string.Login_ResetPassword_ExpiredRedirectAlert_Body)
                .setPositiveButtonDismissing(R.string.General_OK)
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate and onDestroy instead of the view callbacks, so recreating the view
        // from the back stack logs nothing again.
        viewModel.logForgotPasswordAppear()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.logForgotPasswordDisappear()
    }

    override fun bindActions() {
        // Every flow is collected in the view lifecycle scope, so collection stops when the view
        // is destroyed. viewLifecycleOwner is only available while a view exists, so this must run
        // after onCreateView.
        viewModel.apply {
            getSuccessFlow().onEach { response: IDAMResponse ->
                viewModel.logEmailSentAppear()
                DialogBuilder(requireContext())
                    .setFormattedTitle(R.string.Login_ForgotPassword_EmailSent_Title)
                    .setBody(R.string.Login_ForgotPassword_EmailSent_Body)
                    .setPositiveButtonDismissing(R.string.General_OK, {
                        viewModel.logEmailSentOkAction()
                    })
                    .setOnDismissListener { viewModel.logEmailSentDisappear() }
                    .show()
                // The keyboard is hidden after a successful send; when nothing has focus, the
                // window token passed is null.
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            getErrorMessageFlow().onEach { exception ->
                showApiErrorDialog(exception)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            getErrorCodeFlow().onEach { errorCode ->
                showErrorMessage(errorCode)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            getLoadingFlow().onEach {
                // The comparison with true treats both false and null as a request to dismiss the
                // overlay.
                if (it == true) {
                    progressDialog.show(childFragmentManager, "LottieProgressFragment")
                } else {
                    progressDialog.dismiss()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    companion object
}
