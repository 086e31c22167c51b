/*
 * Runs the click-and-collect onboarding screen. It starts the feature for the tenant from the
 * navigation arguments on create and reloads the user type on every resume. Based on flows from an
 * availability view model, it switches between a login panel and a pending or no-business hint
 * panel. The shop button opens a store selector, and once the basket is loaded the screen
 * navigates to the basket with the same tenant. Leave and return hooks keep the three feature view
 * models paused or resumed together, while a survey view model shows intercepts.
 */
package com.pelratro.app.companion.ui.mshopclickandcollect

import analytics.screen.TrackedScreen
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.availability.AvailabilityFenceViewModel
import app.view.binding.fragmentViewBinding
import app.clickcollect.ClickCollectViewModel
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import app.databinding.OnboardingBinding
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import app.errors2.ConsumableValue
import app.view.setThrottledClickListener
import app.view.setVisible
import login.FeatureFenceViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navargs.OnboardingFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.survey.SurveyViewModel

class OnboardingFragment : BaseFragment(R.layout.click_and_collect_onboarding_fragment) {

    private val clickAndCollectViewModel: ClickCollectViewModel by viewModel()
    /**
     * Both fence view models receive Feature.MShopClickAndCollect as a Koin parameter, so they are
     * scoped to this feature.
     */
    private val pendingOrNoBusinessViewModel: AvailabilityFenceViewModel by viewModel { parametersOf(Feature.MShopClickAndCollect) }
    private val onboardingStateViewModel: FeatureFenceViewModel by viewModel { parametersOf(Feature.MShopClickAndCollect) }
    private val qualtricsViewModel: SurveyViewModel by viewModel()

    /**
     * Binds to the view already inflated from the layout passed to BaseFragment, so it can only be
     * used while the fragment has a view, since requireView throws otherwise.
     */
    private val binding: OnboardingBinding by fragmentViewBinding { fragment ->
        OnboardingBinding.bind(fragment.requireView())
    }

    private val navArgs: OnboardingFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.onboardingShopButton.setThrottledClickListener(onClickListener = ::showSignInPrompt)
        binding.onboardingLoginView.loginButton.setThrottledClickListener(onClickListener = ::onLoginClick)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)

        // Each survey name emitted is shown as an intercept tagged with the click-and-collect
        // source; collection is cancelled with the view lifecycle.
        qualtricsViewModel.surveyFlow.onEach { surveyName ->
            qualtricsViewModel.displaySurveyIntercept(
                context = requireContext(),
                interceptId = surveyName,
                source = Parameters.Values.Source.CLICK_AND_COLLECT
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Null emissions are skipped, so the title keeps its last text; non-null values are string
        // resource ids resolved through getString.
        pendingOrNoBusinessViewModel.getInactiveFlow().onEach {
            it?.let { binding.pendingOrNoBusinessHintContainer.pendingNoBusinessTitleTv.setText(getString(it)) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getHeaderImageFlow().onEach {
            it?.let { binding.pendingOrNoBusinessHintContainer.pendingNoBusinessIv.setImageResource(it) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getSignUpHeaderFlow().onEach {
            it?.let { binding.pendingOrNoBusinessHintContainer.pendingNoBusinessActionBtn.setText(getString(it)) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The hint container's visibility follows each boolean emitted here, independently of the
        // panel switching done in showPendingHint and showLoginView.
        pendingOrNoBusinessViewModel.getInactiveFlowReadOnly().onEach {
            binding.pendingOrNoBusinessHintContainer.container.setVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The flow emits a View visibility constant, which is assigned as is.
        pendingOrNoBusinessViewModel.getSignUpButtonFlow().onEach {
            binding.pendingOrNoBusinessHintContainer.pendingNoBusinessActionBtn.visibility = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Triggered only after every collector above is launched.
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.M_SHOP_CLICK_COLLECT_PRESENTED)
    }

    override fun bindActions() {
        // Tapping the hint's action button only forwards to onRegisterClicked; the button's text
        // and visibility come from the flows in onViewCreated.
        binding.pendingOrNoBusinessHintContainer.pendingNoBusinessActionBtn.setOnClickListener(::onRetryClick)
    }

    override fun bindLiveData() {
        // Only a true value acts by showing the login panel; false leaves the current panel
        // unchanged.
        pendingOrNoBusinessViewModel.getApprovedBusinessesFlow().onEach { noCustomerSelected ->
            if (noCustomerSelected) {
                showLoginView()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getBusinessesState().observe(viewLifecycleOwner, ::handleBusinessesState)
        // Any emitted value, true or false, shows the connection error snackbar.
        pendingOrNoBusinessViewModel.getPendingHeaderFlow().observe(viewLifecycleOwner, ::handleConnectionError)
        // Every emission navigates to native sign-up as the NoBusiness screen, anchored on
        // rootLayout.
        pendingOrNoBusinessViewModel.getNoBusinessFlow().onEach {
            navigateToNativeSignup(
                TrackedScreen.NoBusiness,
                binding.rootLayout
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        clickAndCollectViewModel.userType.observe(viewLifecycleOwner, ::handleBusinessAvailability)
        // True shows the progress view and announces that loading started; false only hides the
        // progress view.
        clickAndCollectViewModel.loading.onEach {
            binding.lottieProgressView.setProgressVisible(
                visible = it,
            )
            if (it) {
                announceLoadingStarted()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each error shows a short snackbar on rootLayout.
        clickAndCollectViewModel.errors.onEach {
            showConnectionErrorOnRoot()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        clickAndCollectViewModel.proceed.onEach {
            showConnectionErrorOnRoot()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        clickAndCollectViewModel.basketLoaded.onEach {
            // onNavigationCalled runs first so the view models are told the intro is disappearing
            // before the basket screen opens.
            onNavigationCalled()
            navigateUsingNavController(ClickAndCollectOnboardingDirections.actionOnboardingFragmentToCollectBasketFragment(navArgs.tenant))
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * False asks the availability view model to load state, whose result arrives through
     * handleBusinessesState. True hides both panels and resets availability, so neither the login
     * panel nor the hint stays on screen.
     */
    private fun updateBusinessAvailability(loadState: Boolean) {
        if (loadState.not()) {
            pendingOrNoBusinessViewModel.loadState()
        } else {
            binding.onboardingLoginView.root.isVisible = false
            binding.pendingOrNoBusinessHintContainer.root.isVisible = false
            onboardingStateViewModel.resetAvailability()
        }
    }

    /**
     * Anchored on binding.root, whereas showConnectionErrorOnRoot uses rootLayout.
     */
    private fun showConnectionError() {
        Snackbar.make(
            binding.root,
            R.string.General_Error_CantConnectToServer_Body,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    private fun onPendingShopRequested() {
        clickAndCollectViewModel.startLoading()
    }

    /**
     * Confirming a store starts loading, which can lead to basketLoaded and navigation. Continuing
     * without confirming calls onNavigationCalled. The proceed action is logged right after the
     * sheet is shown.
     */
    private fun showSignInPrompt(view: View) {
        OnboardingStoreSelectorFragment().apply {
            onStoreConfirmed = ::onSignInPromptSignIn
            onContinue = ::onSignInPromptDismiss
            show(this@OnboardingFragment.childFragmentManager, OnboardingStoreSelectorFragment.TAG)
        }
        clickAndCollectViewModel.logProceedAction()
    }

    private fun onSignInPromptSignIn() = onPendingShopRequested()
    private fun onSignInPromptDismiss() = onNavigationCalled()

    private fun onLoginClick(view: View) {
        navigateToLogin(FirebaseParameters.FirebaseSource.ClickAndCollect)
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateBackWithNavController()
    }

    /**
     * Runs before any view exists; navArgs reads only the fragment arguments, so the tenant is
     * already available here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clickAndCollectViewModel.startFeature(navArgs.tenant)
    }

    /**
     * Every resume reloads the user type, and the result drives updateBusinessAvailability through
     * the userType observer.
     */
    override fun onResume() {
        super.onResume()
        clickAndCollectViewModel.loadUserType()
    }

    /**
     * The fence view models are notified before super.onDestroy.
     */
    override fun onDestroy() {
        pendingOrNoBusinessViewModel.onDisappear()
        onboardingStateViewModel.onFenceHidden()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The feature is closed before navigating back, so the view model sees the exit first.
        clickAndCollectViewModel.closeFeature()

        navigateBackWithNavController()
    }

    /**
     * Mirrors onReturnFromFragment: each of the three view models gets the opposite call when the
     * user leaves this screen.
     */
    override fun onNavigationCalled() {
        super.onNavigationCalled()
        clickAndCollectViewModel.onIntroDisappear()
        pendingOrNoBusinessViewModel.onViewDisappear()
        onboardingStateViewModel.onPause()
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        clickAndCollectViewModel.onIntroAppear()
        pendingOrNoBusinessViewModel.onViewAppear()
        onboardingStateViewModel.onResume()
    }

    private fun showConnectionErrorOnRoot() {
        Snackbar.make(
            binding.rootLayout,
            R.string.General_Error_CantConnectToServer_Body,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Shows the login panel, hides the hint, and marks the fence as available; showPendingHint
     * does the reverse.
     */
    private fun showLoginView() {
        binding.onboardingLoginView.root.isVisible = true
        binding.pendingOrNoBusinessHintContainer.root.isVisible = false
        onboardingStateViewModel.setAvailable()
    }

    private fun showPendingHint() {
        binding.onboardingLoginView.root.isVisible = false
        binding.pendingOrNoBusinessHintContainer.root.isVisible = true
        onboardingStateViewModel.resetAvailability()
    }

    /**
     * The pending and no-business cases share one panel; only the texts and image from the
     * availability flows differ.
     */
    private fun showNoBusinessHint() {
        showPendingHint()
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        pendingOrNoBusinessViewModel.onRegisterClicked()
    }

    /**
     * The survey is chosen by whether account creation succeeded.
     */
    override fun notifyCardAddedSuccessfully(isAccountCreationSuccessful: Boolean) {
        super.notifyCardAddedSuccessfully(isAccountCreationSuccessful)
        qualtricsViewModel.triggerAddCardSurvey(isAccountCreationSuccessful)
    }

    /**
     * Only a non-null pair returned by consume opens the web view.
     */
    private fun handleWebViewUrl(webData: ConsumableValue<Pair<String, String>>) {
        webData.consume()?.let { webViewElements ->
            openWebView(webViewElements)
        }
    }

    private fun handleConnectionError(@Suppress("UNUSED_PARAMETER") event: Boolean) = showConnectionError()
    private fun handleBusinessAvailability(loadState: Boolean) = updateBusinessAvailability(loadState)
    /**
     * NO_BUSINESS calls showPendingHint and PENDING_BUSINESS calls showNoBusinessHint, which lead
     * to the same panel. APPROVED_BUSINESS, null and any other value show the login view.
     */
    private fun handleBusinessesState(state: BusinessesState?) {
        when (state) {
            BusinessesState.NO_BUSINESS -> showPendingHint()
            BusinessesState.PENDING_BUSINESS -> showNoBusinessHint()
            BusinessesState.APPROVED_BUSINESS -> showLoginView()
            else -> showLoginView()
        }
    }

    /**
     * The first element is passed as the "URL" extra and the second as the "Authorization" extra
     * to WebViewActivity.
     */
    private fun openWebView(webViewElements: Pair<String, String>) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("URL", webViewElements.first)
        intent.putExtra("Authorization", webViewElements.second)
        startActivity(intent)
    }

    companion object
}
