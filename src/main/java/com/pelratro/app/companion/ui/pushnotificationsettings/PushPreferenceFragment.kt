/*
 * Shows the push-notification preference categories and swaps that list for a login hint, a
 * pending or no-business hint, or an empty view as needed. Two view models drive the screen. The
 * push view model emits a UI state that picks which layer is visible, and a refresh flow that
 * shows or hides an enable-notifications banner. The availability-fence view model, created with
 * Feature.MetroCard, reports the business state, and an approved business starts the preference
 * load through pushViewModel.onViewCreated. It also supplies the hint's texts, image and
 * visibility, and its state is reloaded on every resume. A survey view model shows an intercept
 * whenever its flow emits.
 */
package com.pelratro.app.companion.ui.pushnotificationsettings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import analytics.screen.TrackedScreen
import app.availability.AvailabilityFenceViewModel
import app.logging2.BuildInfo
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.BusinessesState
import app.databinding.PushPreferenceBinding
import com.pelratro.app.companion.ui.pushnotificationsettings.models.PushPreferenceState
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import app.errors2.ConsumableValue
import app.errors2.setBackgroundColorRes
import app.errors2.setTitleColorRes
import app.errors2.tintNavigationIcon
import app.invoicesettings2.InvoiceSettingsFragmentArgs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.survey.SurveyViewModel
import app.view.binding.fragmentViewBinding
import app.view.setVisible

/**
 * Implements PushPreferenceAdapter.Interactor so the adapter reports row toggles and row taps back
 * through onCategoryToggled and onCategoryClicked.
 */
class PushPreferenceFragment :
    BaseFragment(R.layout.push_preference_fragment),
    PushPreferenceAdapter.Interactor {

    private val pushViewModel: PushNotificationSettingsViewModel by viewModel()
    /**
     * Koin passes Feature.MetroCard to the fence view model as its construction parameter.
     */
    private val pendingOrNoBusinessViewModel: AvailabilityFenceViewModel by viewModel { parametersOf(Feature.MetroCard) }
    private val qualtricsViewModel: SurveyViewModel by viewModel()
    /**
     * The binding is built from requireView(), so it may only be read while the fragment has a
     * view.
     */
    private val binding by fragmentViewBinding { fragment: Fragment ->
        PushPreferenceBinding.bind(fragment.requireView())
    }
    /**
     * Lazy, so the fragment keeps a single adapter, and it receives this fragment as its
     * Interactor.
     */
    private val adapter by lazy { PushPreferenceAdapter(this) }

    private val navArgs: InvoiceSettingsFragmentArgs by navArgs()
    /**
     * The colours are read from the navigation arguments on first use, which is in onViewCreated.
     */
    private val appearance: Appearance by lazy { navArgs.appearance }

    private fun onNavigationClicked() = navigateBackWithNavController()

    private fun onRefreshRequested() {
        // Of the states handled below, only ContentState sets this flag back to false.
        isRefreshing = true
        pushViewModel.onManualRefresh()
    }

    private fun onEmptyActionClicked() {
        pushViewModel.onEmptyRefresh()
    }

    private fun onNotificationSettingsClicked() {
        // Opens the system notification settings for this app's package in a new task, then tells
        // the view model the permission action was taken.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivity(intent)

        pushViewModel.onPermissionsAction()
    }

    private fun onPushStateChanged(state: PushPreferenceState) {
        when (state) {
            is PushPreferenceState.LoadingState -> {
                // On a first load the list is still hidden, so the full-screen progress shows.
                // Once content is visible, the pull-to-refresh spinner is used instead.
                binding.lottieProgress.setProgressVisible(
                    visible = binding.swipeRefreshLayoutPushPreference.isVisible.not()
                )
                // The loading announcement happens only on that first load, while the list is
                // hidden.
                if (binding.swipeRefreshLayoutPushPreference.isVisible.not()) announceLoadingStarted()
                if (binding.swipeRefreshLayoutPushPreference.isVisible) {
                    binding.swipeRefreshLayoutPushPreference.isRefreshing = true
                }
            }

            is PushPreferenceState.ContentState -> {
                binding.lottieProgress.setProgressVisible(visible = false)
                binding.loginLayout.hintLayout.visibility = View.GONE
                binding.pendingOrNoBusinessHint.container.visibility = View.GONE
                binding.preferenceEmptyState.visibility = View.GONE
                binding.swipeRefreshLayoutPushPreference.visibility = View.VISIBLE
                // Both flags are cleared so that a manual refresh stops its spinner once the
                // content arrives.
                isRefreshing = false
                binding.swipeRefreshLayoutPushPreference.isRefreshing = false
                // The adapter receives the whole new item list on every ContentState.
                adapter.submitList(state.items)
            }

            is PushPreferenceState.EmptyState -> showEmptyState()

            is PushPreferenceState.IdleState -> showPendingOrNoBusinessLayout()

            is PushPreferenceState.NoDataState -> showEmptyState()

            is PushPreferenceState.ErrorState -> showNoBusinessLayout()
        }
    }

    /**
     * The logout event is acted on only when consume() yields a value. Otherwise the method
     * returns without reloading the fence state.
     */
    private fun onLogout(value: ConsumableValue<Unit>) {
        value.consume() ?: return
        pendingOrNoBusinessViewModel.loadState()
    }

    private fun showNoBusinessLayout() {
        showPendingOrNoBusinessLayout()
    }

    private fun onBusinessesStateChanged(state: BusinessesState?) {
        // A null state, or any other state, leaves the screen unchanged.
        when (state) {
            BusinessesState.PENDING_BUSINESS -> pushViewModel.showPendingBusiness()
            BusinessesState.NO_BUSINESS -> pushViewModel.showNoBusiness()
            // Both hints are hidden before the preference load starts, so the list can take their
            // place.
            BusinessesState.APPROVED_BUSINESS -> {
                binding.loginLayout.hintLayout.isVisible = false
                binding.pendingOrNoBusinessHint.container.isVisible = false
                pushViewModel.onViewCreated()
            }
            else -> { // Do nothing here
            }
        }
    }

    private fun onWebViewRequested(value: ConsumableValue<Pair<String, String>>) {
        // The pair holds the URL first and the authorization value second, and is handed to
        // openWebView.
        value.consume()?.let(::openWebView)
    }

    /**
     * The event value is not read, so every emission shows the snackbar.
     */
    private fun onConnectionFailed(value: ConsumableValue<Unit>) {
        showConnectionError()
    }

    private fun showConnectionError() {
        Snackbar.make(
            binding.root,
            R.string.General_Error_CantConnectToServer_Body,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Every other layer is hidden first, so only the empty view remains. EmptyState and
     * NoDataState both end here.
     */
    private fun showEmptyState() {
        binding.lottieProgress.setProgressVisible(visible = false)
        binding.loginLayout.hintLayout.visibility = View.GONE
        binding.pendingOrNoBusinessHint.container.visibility = View.GONE
        binding.swipeRefreshLayoutPushPreference.visibility = View.GONE

        binding.preferenceEmptyState.visibility = View.VISIBLE
        binding.preferenceEmptyState.showEmptyState()
    }

    /**
     * Hides the list and the pending hint, then fills in and shows the login hint.
     */
    private fun bindLoginLayout() {
        binding.swipeRefreshLayoutPushPreference.setVisible(false)
        binding.pendingOrNoBusinessHint.root.isVisible = false
        binding.loginLayout.apply {
            loginHintTitle.text = requireContext().getString(R.string.NotificationSettings_Login_Header)
            loginHintButton.setOnClickListener { onLoginClicked() }
            // The versionProvider flag picks which of the two trolley images is shown.
            loginHintTitleIv.setImageResource(if (versionProvider.isMakro) R.drawable.bg_trolley_makro else R.drawable.bg_trolley)
            root.isVisible = true
        }
    }

    private fun onLoginClicked() = navigateToLogin(FirebaseParameters.FirebaseSource.AvailabilityFence)

    /**
     * Used for both IdleState and ErrorState. It hides the list, the empty view and the login
     * hint, then shows the pending or no-business container with its register action.
     */
    private fun showPendingOrNoBusinessLayout() {
        binding.swipeRefreshLayoutPushPreference.setVisible(false)
        binding.preferenceEmptyState.setVisible(false)
        binding.loginLayout.hintLayout.setVisible(false)
        binding.pendingOrNoBusinessHint.apply {
            container.visibility = View.VISIBLE
            pendingNoBusinessActionBtn.setOnClickListener { onPendingActionClicked() }
        }
    }

    private fun onPendingActionClicked() {
        pendingOrNoBusinessViewModel.onRegisterClicked()
    }

    /**
     * Exposes the inherited versionProvider under the name the base class expects.
     */
    override val appVersionProvider: BuildInfo get() = versionProvider

    override fun notifyCardAddedSuccessfully(isAccountCreationSuccessful: Boolean) {
        super.notifyCardAddedSuccessfully(isAccountCreationSuccessful)
        // The survey is triggered only after the base class has handled the card-added result.
        qualtricsViewModel.triggerAddCardSurvey(isAccountCreationSuccessful)
    }

    /**
     * Runs when the fragment itself is destroyed, not its view, and lets both view models know
     * before the base cleanup.
     */
    override fun onDestroy() {
        pendingOrNoBusinessViewModel.onDisappear()
        pushViewModel.onViewDisappear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The business state is reloaded on every resume, for example after returning from the
        // system settings or the sign-up screen.
        pendingOrNoBusinessViewModel.loadState()
    }

    override fun bindActions() = Unit

    override fun bindLiveData() {
        super.bindLiveData()
        pushViewModel.uiState.observe(viewLifecycleOwner, ::onPushStateChanged)
        pushViewModel.userLogouts.observe(viewLifecycleOwner, ::onLogout)
        // When this flow emits true, the empty view is hidden and the login hint replaces the
        // list.
        pendingOrNoBusinessViewModel.getApprovedBusinessesFlow()
            .onEach { isApproved ->
                if (isApproved) {
                    binding.preferenceEmptyState.visibility = View.GONE
                    bindLoginLayout()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getBusinessesState().observe(viewLifecycleOwner, ::onBusinessesStateChanged)
        pendingOrNoBusinessViewModel.webViewRequests.observe(viewLifecycleOwner, ::onWebViewRequested)
        pendingOrNoBusinessViewModel.connectionFailures.observe(viewLifecycleOwner, ::onConnectionFailed)
        // Each emission navigates to the native sign-up, passing the swipe-refresh layout to that
        // call.
        pendingOrNoBusinessViewModel.getNoBusinessFlow()
            .onEach {
                navigateToNativeSignup(TrackedScreen.NoBusiness, binding.swipeRefreshLayoutPushPreference)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle and is cancelled when that lifecycle falls
            // below CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                pushViewModel.refreshFlow
                    .collect {
                        // A false value means the banner is needed. Its texts come from the view
                        // model, and the list is re-anchored under it before it is shown.
                        if (it.not()) {
                            binding.enableNotificationButton.setText(pushViewModel.getOffMessageButtonResId())
                            binding.headerText.setText(pushViewModel.getOffMessageHeaderResId())
                            binding.allowUsText.setText(pushViewModel.getOffMessageBodyResId())

                            // Place the list below the enable-notifications banner
                            val constraintSet = ConstraintSet().apply {
                                // Cloning keeps every existing constraint of the content layout,
                                // so only the list's top edge changes.
                                clone(binding.layoutContent)
                                clear(
                                    binding.recyclerView.id,
                                    ConstraintSet.TOP
                                )
                                connect(
                                    binding.recyclerView.id,
                                    ConstraintSet.TOP,
                                    binding.layoutEnablePushNotification.id,
                                    ConstraintSet.BOTTOM
                                )
                            }
                            // The new constraints are applied before the banner becomes visible,
                            // so the list already sits below it.
                            constraintSet.applyTo(binding.layoutContent)
                            binding.layoutEnablePushNotification.visibility = View.VISIBLE
                        } else {
                            binding.layoutEnablePushNotification.visibility = View.GONE
                        }
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status bar, toolbar background, title and navigation icon all take their colours
        // from the appearance argument.
        setStatusBarColor(
            appearance.statusBarColorRes,
            appearance.darkStatusBarTint
        )

        binding.toolbar.setBackgroundColorRes(appearance.toolbarColorRes)
        binding.toolbar.setTitleColorRes(appearance.toolbarTitleColorRes)
        binding.toolbar.tintNavigationIcon(appearance.toolbarIconsColorRes)

        binding.toolbar.setNavigationOnClickListener { onNavigationClicked() }
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayoutPushPreference.setOnRefreshListener { onRefreshRequested() }
        binding.preferenceEmptyState.emptyAction = { onEmptyActionClicked() }
        binding.enableNotificationButton.setOnClickListener { onNotificationSettingsClicked() }

        // Each survey emission shows an intercept, tagged with the push-preferences source.
        qualtricsViewModel.surveyFlow
            .onEach {
                qualtricsViewModel.displaySurveyIntercept(
                    requireContext(),
                    it,
                    Parameters.Values.Source.PUSH_PREFERENCES
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Null string ids are ignored, so the hint title keeps its current text.
        pendingOrNoBusinessViewModel.getInactiveFlow()
            .onEach { stringId ->
                stringId?.let {
                    binding.pendingOrNoBusinessHint.pendingNoBusinessTitleTv.text = getString(it)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getHeaderImageFlow()
            .onEach { imageRes ->
                imageRes?.let { binding.pendingOrNoBusinessHint.pendingNoBusinessIv.setImageResource(it) }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getSignUpHeaderFlow()
            .onEach { textRes ->
                textRes?.let { binding.pendingOrNoBusinessHint.pendingNoBusinessActionBtn.text = getString(it) }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // This flow sets the hint container's visibility directly, apart from the visibility
        // changes made by the UI-state handlers.
        pendingOrNoBusinessViewModel.getInactiveFlowReadOnly()
            .onEach { visible ->
                binding.pendingOrNoBusinessHint.container.setVisible(visible)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The flow emits a visibility value that is assigned to the button as is.
        pendingOrNoBusinessViewModel.getSignUpButtonFlow()
            .onEach { isVisible ->
                binding.pendingOrNoBusinessHint.pendingNoBusinessActionBtn.visibility = isVisible
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Called last in onViewCreated, after every listener and flow collector above is in place.
        pushViewModel.onViewAppear()
    }

    override fun onCategoryToggled(category: PushPreferenceAdapter.Item.PushPrefCategory) {
        // The toggle is forwarded to the push view model.
        pushViewModel.onItemToggled(category)
    }

    override fun onCategoryClicked(category: PushPreferenceAdapter.Item.PushPrefCategory) {
        // Opens the system settings for the tapped category's own notification channel, found by
        // its channel id.
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, category.channel.id)
        startActivity(intent)
    }

    private fun openWebView(urlTokenPair: Pair<String, String>) {
        val intent = Intent(requireActivity(), WebViewActivity::class.java).apply {
            // These extras carry the URL and the authorization value that WebViewActivity
            // receives.
            putExtra("URL", urlTokenPair.first)
            putExtra("Authorization", urlTokenPair.second)
        }
        launchActivity(intent)
    }
}
