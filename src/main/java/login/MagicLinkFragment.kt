/*
 * Hosts the magic-link login step as a Compose screen and turns the view model's flows into
 * dialogs, snackbars and the activity result. The username comes in through the arguments set by
 * newInstance and is handed to the Koin-built view model. The screen's callbacks send clicks,
 * resend-timer ticks and back navigation to the view model or the fragment manager. Redirect data
 * from outside arrives through submitMagicLink. Error, redirect-failure and success flows are
 * collected in the view lifecycle's scope, so they stop when the view is destroyed.
 */
package login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.companion.util.DialogBuilder as AlertDialogBuilder
import app.errors.ApiException
import app.errors.IdamException
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.errors.auth.MismatchingCountries
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData
import com.pelratro.app.companion.utils.base.BaseFragment2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import login2.LoginMagicLinkViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class MagicLinkFragment : BaseFragment2() {
    companion object {
        /**
         * Stores the username under the "username" key, which is the only place the view model
         * factory below reads it from.
         */
        fun newInstance(username: String): MagicLinkFragment {
            val fragment = MagicLinkFragment()
            fragment.arguments = Bundle().apply {
                putString("username", username)
            }
            return fragment
        }
    }

    /**
     * Created lazily on first access, and the arguments are read only then. A fragment built
     * without newInstance fails here with "Username is null".
     */
    private val viewModel: LoginMagicLinkViewModel by viewModel {
        parametersOf(requireArguments().getString("username") ?: error("Username is null"))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())

        // Ties disposal of the composition to the view tree's lifecycle, so it is torn down with
        // the fragment's view rather than when the view detaches.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // The initial values false and true are what the screen shows until the flows emit.
            // Without an emission the loader stays hidden and resend stays enabled.
            val loading = viewModel.loading.collectAsState(false)
            val isResendEnabled = viewModel.resendEnabled.collectAsState(true)

            MagicLinkScreen(
                isLoaderVisible = loading,
                isResendTimerVisible = isResendEnabled,
                onSendEmailAgainClicked = viewModel::onSendAgainClicked,
                onOpenEmailAppClicked = this::openEmailApp,
                onBackClicked = {
                    requireActivity().supportFragmentManager.popBackStack()
                },
                onResendTimeTick = viewModel::onTimerTick,
            )
        }
        return composeView
    }

    private fun showCountryMismatch(appCountry: String, accountCountry: String) {
        // Only the first configured locale's language is used. displayCountry turns the country
        // code into a name in the default display locale, so "DE" becomes "Germany" under an
        // English display locale.
        val lang: String = resources.configuration.locales[0].language

        val accountCountryForUser = Locale(lang, accountCountry)
        val accountCountryStr: String = accountCountryForUser.displayCountry
        val appCountryForUser = Locale(lang, appCountry)
        val appCountryStr: String = appCountryForUser.displayCountry

        // Logs the appearance before the dialog is built. The OK button and the dismiss listener
        // log the click and the disappearance.
        viewModel.logWrongCountryAlertAppear()
        AlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setPositiveButtonDismissing(R.string.General_OK, { viewModel.logWrongCountryAlertOkClicked() })
            .setFormattedTitle(
                R.string.Login_Failure_CountryNotMatching_Header,
                appCountryStr,
                accountCountryStr
            )
            .setBodyText(getString(R.string.Login_Failure_CountryNotMatching_Body, appCountryStr, accountCountryStr))
            .setOnDismissListener { viewModel.logWrongCountryAlertDisappear() }
            .show()
    }

    private fun openEmailApp() {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens the launcher activity of an installed
            // email app, not a compose screen. NEW_TASK starts that app in its own task.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Snackbar.make(
                requireView(), "No email app", Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun showApiError(apiError: ApiException) {
        // Only network failures get the connection message. Every other ApiException falls back to
        // the generic unknown-error header.
        if (apiError is ApiException.NetworkException) {
            showSnackbarMessage(getString(R.string.General_Error_CantConnectToServer_Title))
        } else {
            showSnackbarMessage(getString(R.string.General_Error_Unknown_Header))
        }
    }

    private fun showSnackbarMessage(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    private fun showLoginError(error: IdamException) {
        // Picks a string resource by subtype and formats the HTTP status into it.
        // InvalidCredentials also formats its own code before the status, and unlisted subtypes
        // get the general message.
        val errorMessage = when (error) {
            is IdamException.UnknownAccountException -> getString(
                R.string.IDAM_Error_Authenticate_UnknownAccount, error.statusCode
            )

            is IdamException.BlockedAccountException -> getString(
                R.string.IDAM_Error_Authenticate_BlockedAccount, error.statusCode
            )

            is IdamException.InvalidCredentialsException -> getString(
                R.string.IDAM_Error_Authenticate_InvalidPassword, error.code, error.statusCode
            )

            is IdamException.InactiveStateException -> getString(
                R.string.IDAM_Error_Authenticate_InactiveState, error.statusCode
            )

            is IdamException.LockedAccountException -> getString(
                R.string.IDAM_Error_Authenticate_LockedAccount, error.statusCode
            )

            else -> getString(
                R.string.IDAM_Error_Authenticate_General, error.statusCode
            )
        }
        Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Entry point for redirect data received outside the fragment. It uses the view model, so the
     * fragment's arguments must already hold the username.
     */
    fun submitMagicLink(magicLinkRedirectData: MagicLinkRedirectData) {
        viewModel.onMagicLinkRedirect(magicLinkRedirectData)
    }

    override fun bindActions() {
        // On each success emission the host activity reports RESULT_OK and finishes.
        // requireActivity throws if the fragment is detached by then.
        viewModel.loginSuccess.onEach {
            val activity = requireActivity()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindLiveData() {
        viewModel.redirectError.onEach {
            // Expired and InvalidToken show the same header and body. Any other redirect value
            // shows nothing.
            when (it) {
                is MagicLinkRedirectData.Expired -> {
                    AlertDialogBuilder(requireContext()).setFormattedTitle(R.string.Login_MagicLinkConfirmation_InvalidToken_Header)
                        .setBody(R.string.Login_MagicLinkConfirmation_InvalidToken_Body)
                        .setPositiveButtonDismissing(R.string.General_OK).show()
                }

                is MagicLinkRedirectData.InvalidDevice -> {
                    AlertDialogBuilder(requireContext()).setFormattedTitle(R.string.Login_MagicLinkConfirmation_InvalidDevice_Header)
                        .setBody(R.string.Login_MagicLinkConfirmation_InvalidDevice_Body)
                        .setPositiveButtonDismissing(R.string.General_OK).show()
                }

                is MagicLinkRedirectData.InvalidToken -> {
                    AlertDialogBuilder(requireContext()).setFormattedTitle(R.string.Login_MagicLinkConfirmation_InvalidToken_Header)
                        .setBody(R.string.Login_MagicLinkConfirmation_InvalidToken_Body)
                        .setPositiveButtonDismissing(R.string.General_OK).show()
                }

                is MagicLinkRedirectData.CodeNotFound -> {
                    AlertDialogBuilder(requireContext()).setFormattedTitle(R.string.Login_MagicLinkConfirmation_CodeNotFound_Header)
                        .setBody(R.string.Login_MagicLinkConfirmation_CodeNotFound_Header)
                        .setPositiveButtonDismissing(R.string.General_OK).show()
                }

                else -> {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Dispatches by error type. Emissions that are none of the three types fall through the
        // when and are ignored silently.
        viewModel.errorMessage.onEach {
            when (it) {
                is IdamException -> showLoginError(it)
                is ApiException -> showApiError(it)
                is MismatchingCountries -> showCountryMismatch(it.appCountry, it.accountCountry)
            }
        }.launchIn(
            viewLifecycleOwner.lifecycleScope
        )
    }
}
