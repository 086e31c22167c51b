/*
 * Drives a sign-up screen: it passes email and password edits, focus changes and taps to
 * SignUpViewModel, and shows that model's LiveData and Flow outputs as error text, password-rule
 * hints, a progress view, snackbars, an already-registered dialog and navigation. Observers are
 * bound in bindLiveData against the view lifecycle, and input listeners are set in onViewCreated.
 * A global-layout listener, added in onResume and removed in onPause, hides the logo while the
 * keyboard takes up the screen. When the keyboard goes away, it restores the visibility decided
 * before the first draw. The launching activity's intent must carry a TrackedScreen under
 * "source_extra", or sourceExtra throws.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import app.databinding.RegistrationBinding
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.view.binding.fragmentViewBinding
import app.companion.util.DialogBuilder
import app.errors2.clearError
import app.errors2.dpToPx
import app.errors2.linkifyBracketedText
import app.errors2.setErrorMessage
import app.errors2.systemDpToPx
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.addcard.cardholder.SignUpViewModel
import analytics.screen.TrackedScreen
import app.view.isVisibleInScrollView
import app.view.setVisible

class RegistrationFragment : BaseFragment(R.layout.registration_fragment) {

    private val viewModel: SignUpViewModel by viewModel()
    private val binding by fragmentViewBinding(BindingFactory())
    /**
     * Result of the pre-draw fit check, kept so scheduleLogoUpdate can restore the logo after the
     * keyboard closes instead of always showing it.
     */
    private var logoVisible = true
    private val inputMethodManager by lazy {
        requireActivity()
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    /**
     * Read once and cached, so onCreate and onDestroy see the same value; it is true when the
     * caller's TrackedScreen has isVisible false, and it gates the creation and disappearance
     * tracking.
     */
    private val isStandalone by lazy {
        !sourceExtra.isVisible
    }
    private val globalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            // Treats a gap of more than 200 dp between the root view and the form as an open
            // keyboard. For example, at 3 px per dp the threshold is 600 px, so a 2400 px root
            // with a 1500 px form leaves 900 px and hides the logo.
            if (binding.formLayout.rootView.height - binding.formLayout.height
                > Resources.getSystem().displayMetrics.dpToPx(200)
            ) {
                hideLogo()
            } else {
                scheduleLogoUpdate()
            }
        }
    }

    private val sourceExtra: TrackedScreen
        get() {
            // On API 33 and above, the typed getter returns null on a type mismatch. The older
            // path casts with as? for the same effect, so a missing or wrong extra reaches error()
            // and throws IllegalStateException.
            val sourceExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().intent.getSerializableExtra(
                    "source_extra",
                    TrackedScreen::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                requireActivity().intent.getSerializableExtra("source_extra") as? TrackedScreen
            }
            return sourceExtra ?: error("No SOURCE_EXTRA")
        }

    override fun bindActions() = Unit

    /**
     * Every observer and collector is tied to viewLifecycleOwner, so updates stop when the view is
     * destroyed and never touch a stale binding.
     */
    override fun bindLiveData() = with(viewModel) {
        errorMessages.observe(viewLifecycleOwner) {
            binding.emailInput.setErrorMessage(getString(it))
        }
        emailExists.observe(viewLifecycleOwner) {
            // Asks the user to log in instead of registering. The positive button navigates first
            // and then logs the click, the negative button cancels and logs the cancellation, and
            // the show and dismiss listeners log when the prompt appears and disappears.
            DialogBuilder(requireContext())
                .setFormattedTitle(R.string.SignUp_AlreadyRegistered_Title)
                .setTitleColor(R.color.primary4)
                .setBodyText(
                    getString(
                        R.string.SignUp_AlreadyRegistered_Body,
                        versionProvider.flavor.value,
                    ),
                )
                .setBodyColor(R.color.primary4_light1)
                .setPositiveButton(
                    R.string.General_Login,
                    R.color.brand1,
                    {
                        navigateToLogin()
                        viewModel.logLoginClick()
                    },
                )
                .setNegativeButton(
                    R.string.General_Cancel,
                    R.color.brand1,
                    object : DialogBuilder.DialogActionListener {
                        override fun onAction(dialog: AlertDialog, which: DialogBuilder) {
                            dialog.cancel()
                            viewModel.logCancelLoginPrompt()
                        }
                    },
                )
                .setOnDismissListener { viewModel.logLoginPromptDisappear() }
                .setOnShowListener { viewModel.logLoginPromptAppear() }
                .show()
        }
        lengthRule
            .onEach { binding.passwordHint.lengthValid = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        uppercaseRule
            .onEach { binding.passwordHint.upperCaseNeeded = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        lowercaseRule
            .onEach { binding.passwordHint.lowerCaseNeeded = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        containsSpaceRule.observe(viewLifecycleOwner) { containsSpace ->
            binding.passwordHint.areThereSpaces = containsSpace
        }
        // Collapses the hint to zero height when it is hidden and expands it to 140 dp when shown,
        // converted to pixels with system metrics.
        passwordHintVisible
            .onEach { isBannerVisible ->
                binding.passwordHint.layoutParams.height =
                    (if (isBannerVisible) PASSWORD_BANNER_EXPANDED_HEIGHT else 0).systemDpToPx()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // While a request runs, the progress view is shown, the start is announced for
        // accessibility, and the button is disabled so the user cannot submit twice.
        loginFlow
            .onEach {
                binding.progressView.setProgressVisible(it)
                if (it) {
                    announceLoadingStarted()
                }
                binding.registrationButton.isEnabled = !it
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        stateView.observe(viewLifecycleOwner) {
            // Only a non-null consume() result raises a snackbar, so an event is shown at most
            // once even if the observer is bound again.
            it.consume()?.let { res ->
                Snackbar.make(
                    binding.formLayout,
                    res,
                    Snackbar.LENGTH_SHORT,
                ).show()
            }
        }
        success.observe(viewLifecycleOwner) {
            // A successful registration moves on through the navigation graph to the add-card
            // destination.
            it.consume()?.let { navigateUsingNavController(RegistrationFragmentDirections.actionToAddCardFragment()) }
        }
        loading.observe(viewLifecycleOwner) { isLoading ->
            binding.emailValidationSpinner.visibility =
                if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Online-account creation is tracked with the caller's source only for a standalone
        // screen.
        if (isStandalone) {
            viewModel.trackOnlineAccountCreation(sourceExtra.source)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isStandalone) {
            viewModel.logViewDisappear()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard and detaches the layout listener. This pairs with onResume, so
        // repeated pause and resume cycles never stack duplicate listeners.
        inputMethodManager.hideSoftInputFromWindow(binding.passwordInput.windowToken, 0)
        binding.formLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        binding.formLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Next on the email field tells the model that sign-up input is being submitted and moves
        // focus to the password. Returning true consumes the action so the IME does not also move
        // focus itself.
        binding.emailEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                viewModel.onSubmittingSignUp()
                binding.passwordEditText.requestFocus()
                true
            } else {
                false
            }
        }

        // Show the logo only if the registration button still fits in the scroll view.
        val registrationButton = binding.registrationButton
        // Runs once, just before the first draw when sizes are known, and records whether the
        // button is visible inside the scroll view without scrolling.
        OneShotPreDrawListener.add(registrationButton, Runnable {
            if (registrationButton.isVisibleInScrollView(binding.scrollView)) {
                logoVisible = true
                binding.logo.setVisible(true)
            } else {
                logoVisible = false
                binding.logo.setVisible(false)
            }
        })

        binding.emailEditText.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onEmailFocusChanged(hasFocus)
            if (hasFocus) {
                // Scrolls so the email field's top edge sits at the top of the scroll view when it
                // gains focus.
                binding.scrollView.scrollTo(0, binding.emailInput.top)
            }
        }

        // Updating error state while user is still typing.
        binding.emailEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke removes the old error and its reserved space, so a stale
                    // message does not stay while the user corrects the address.
                    binding.emailInput.clearError()

                    binding.emailInput.isErrorEnabled = false
                    viewModel.setEmail(s)
                }

                override fun afterTextChanged(s: Editable?) = Unit
            },
        )

        binding.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onPasswordFocusChanged(hasFocus)
        }
        // Done on the password field only hides the keyboard; registration still needs the button.
        binding.passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(requireActivity())
                true
            } else {
                false
            }
        }

        binding.passwordEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.setPassword(s)
                }

                override fun afterTextChanged(s: Editable?) = Unit
            },
        )

        // The keyboard is hidden before the model starts registration, so it does not cover the
        // progress view or the snackbar.
        binding.registrationButton.setOnClickListener {
            hideSoftKeyboard(requireActivity())
            viewModel.onRegisterClicked()
        }

        // Finishes the whole activity rather than popping the fragment, after logging the
        // cancellation.
        binding.toolbar.setNavigationOnClickListener {
            viewModel.logCancelRegistration()
            requireActivity().finish()
        }

        binding.conditions.movementMethod = LinkMovementMethod.getInstance()
        // Formats the legal text with the Register label. Bracketed parts become links that log
        // their URL and open it in a browser, and LinkMovementMethod lets taps reach those spans.
        binding.conditions.text =
            getString(viewModel.legalTextRes, getString(R.string.General_Register)).linkifyBracketedText {
                val url = it.url
                viewModel.logLegalLinkClick(url)
                openBrowser(it.url)
            }
    }

    private fun hideLogo() = binding.logo.setVisible(false)

    /**
     * Posting defers the restore until after the current layout pass, so it does not fight the
     * hide within the same layout callback.
     */
    private fun scheduleLogoUpdate() {
        with(binding) {
            logo.post {
                logo.setVisible(logoVisible)
            }
        }
    }

    /**
     * Has three cases. A top-level caller gets LoginActivity started with the tracking source and
     * the typed email, then this activity finishes. A caller that requires login gets result 1456
     * with the email, then this activity finishes. Any other caller gets nothing.
     */
    private fun navigateToLogin() =
        if (sourceExtra.isTopLevel) {
            startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java,
                ).apply {
                    putExtra(
                        "TrackingSource",
                        FirebaseParameters.FirebaseSource.CreateOnlineAccount,
                    )
                    putExtra("login_extra", viewModel.emailText)
                },
            )
            requireActivity().finish()
        } else if (sourceExtra.isLoginRequired) {
            requireActivity().setResult(
                1456,
                Intent().apply {
                    putExtra("login_extra", viewModel.emailText)
                },
            )
            requireActivity().finish()
        } else {
            Unit
        }

    companion object {
        private const val PASSWORD_BANNER_EXPANDED_HEIGHT = 140
    }

    class BindingFactory : (Fragment) -> RegistrationBinding {
        override fun invoke(fragment: Fragment): RegistrationBinding {
            // Binds to the fragment's already inflated view, so it is only valid once the view
            // exists; requireView throws otherwise.
            return RegistrationBinding.bind(fragment.requireView())
        }

    }
}
