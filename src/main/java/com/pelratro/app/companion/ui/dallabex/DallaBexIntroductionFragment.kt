/*
 * Shows an introduction screen before the price-scanning camera, gated by whether the customer has
 * an approved, pending or missing business. The availability fence model decides which hint or
 * header replaces the intro. The intro model decides whether the intro is shown or skipped
 * straight to the scanner. The camera permission wrapper reports dialog events back to the intro
 * model for tracking and emits a result flow that drives navigation to the scanner. onViewCreated
 * starts the state load that feeds the business-state observers registered in bindLiveData.
 */
package com.pelratro.app.companion.ui.dallabex

import analytics.screen.TrackedScreen
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.availability.AvailabilityFenceViewModel
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import app.databinding.IntroductionBinding
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.permission.CameraPermission
import app.permission.ICameraPermissionRequest
import app.dallabex.DallaBexIntroViewModel
import app.survey.SurveyViewModel
import app.view.binding.fragmentViewBinding
import app.view.setVisible

class DallaBexIntroductionFragment : BaseFragment(R.layout.price_checker_introduction_fragment) {

    /**
     * The binding is created from the fragment's root view, so it can only be read while that view
     * exists.
     */
    private val binding: IntroductionBinding by fragmentViewBinding { fragment: Fragment ->
        IntroductionBinding.bind(fragment.requireView())
    }

    /**
     * The activity intent's "source" extra is passed to the view model at construction, and is
     * null if the intent lacks it.
     */
    private val viewModel: DallaBexIntroViewModel by viewModel {
        parametersOf(requireActivity().intent?.getSerializableExtra("source"))
    }

    /**
     * The fence model is created for the DallaBex feature, so its hints and headers concern that
     * feature.
     */
    private val pendingOrNoBusinessViewModel: AvailabilityFenceViewModel by viewModel {
        parametersOf(Feature.DallaBex)
    }

    private val qualtricsViewModel: SurveyViewModel by viewModel()

    /**
     * Built lazily because it needs requireContext and string resources, which exist only once the
     * fragment is attached. Each callback forwards one dialog event to the matching tracking call,
     * and none of them navigates.
     */
    private val cameraPermission: ICameraPermissionRequest by lazy {
        CameraPermission(
            requireContext(),
            getPermissionRequest(),
            getString(R.string.General_CameraPermissionWarning_Title),
            getString(R.string.AddCard_CameraPermission_Body, getString(R.string.Main_Company_Name)),
            listener = object : ICameraPermissionRequest.Callbacks {
                override fun onAllowed() {
                    viewModel.trackCameraPermissionAllow()
                }

                override fun onDenied() {
                    viewModel.trackCameraPermissionDeny()
                }

                override fun onAppear() {
                    viewModel.trackCameraPermissionAppear()
                }

                override fun onDisappear(dismissed: Boolean) {
                    viewModel.trackCameraPermissionDisappear()
                }

                override fun onCancelClicked() {
                    viewModel.trackCameraPermissionCancel()
                }

                override fun onGoToSettingClicked() {
                    viewModel.trackCameraPermissionSettings()
                }
            },
        )
    }

    override fun bindActions() = Unit

    override fun bindLiveData() {
        super.bindLiveData()

        // A true emission replaces the intro with the login header, and false leaves the screen as
        // it is. The view lifecycle scope stops collection when the view is destroyed.
        pendingOrNoBusinessViewModel.getApprovedBusinessesFlow().onEach { isValid ->
            if (isValid) showLoginHeader()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // onIntroShown runs on every emission before branching. True makes the intro layout
        // visible, and false skips the intro and navigates straight to the scanner.
        viewModel.introVisible.observe(viewLifecycleOwner) { navigateToScanner ->
            viewModel.onIntroShown()
            if (navigateToScanner) {
                binding.introductionLayout.setVisible(true)
            } else {
                navigateUsingNavController(DallaBexIntroductionFragmentDirections.actionToScanner())
            }
        }

        // NO_BUSINESS and PENDING_BUSINESS both hide the intro behind the same hint. Any other
        // state hides the hint. If the camera is already granted, the intro model re-evaluates
        // visibility and answers through introVisible above. Otherwise the intro is shown so the
        // user can start the permission request from it.
        pendingOrNoBusinessViewModel.getBusinessesState().observe(viewLifecycleOwner) { isAbleToOperate ->
            when (isAbleToOperate) {
                BusinessesState.NO_BUSINESS -> showNoBusinessHint()
                BusinessesState.PENDING_BUSINESS -> showPendingHint()
                else -> {
                    binding.noBusinessHint.container.visibility = View.GONE
                    if (cameraPermission.isGranted()) viewModel.refreshIntroVisibility()
                    else binding.introductionLayout.setVisible(true)
                }
            }
        }

        // Any emission, whatever its value, shows the cannot-connect snackbar.
        pendingOrNoBusinessViewModel.getPendingHeaderFlow().observe(viewLifecycleOwner) {
            showConnectionError()
        }

        // Each emission opens native signup tracked as the no-business screen, passing the
        // introduction container along.
        pendingOrNoBusinessViewModel.getNoBusinessFlow().onEach {
            navigateToNativeSignup(
                TrackedScreen.NoBusiness,
                binding.introductionContainer
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun notifyCardAddedSuccessfully(isAccountCreationSuccessful: Boolean) {
        super.notifyCardAddedSuccessfully(isAccountCreationSuccessful)
        // Runs after the base handling, passing on whether account creation succeeded.
        qualtricsViewModel.triggerAddCardSurvey(isAccountCreationSuccessful)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tracked when the fragment itself is destroyed, not when only its view is, so it fires
        // once per fragment instance.
        viewModel.trackFeatureClose()
    }

    override fun onNavigationCalled() {
        super.onNavigationCalled()
        viewModel.trackIntroDisappear()
    }

    override fun onPermissionRequestResult(granted: Boolean) {
        // The granted flag is ignored. The wrapper works out the outcome itself and publishes it
        // through its result flow.
        cameraPermission.handleResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The business state observed here and in bindLiveData reflects the outcome of this load.
        pendingOrNoBusinessViewModel.loadState()

        binding.exitButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.startButton.setOnClickListener {
            viewModel.trackIntroStart()
            proceedToCamera()
        }
        // Unlike the start button, this skips intro-start tracking and records the opt-out after
        // the permission request has been launched.
        binding.doNotShowButton.setOnClickListener {
            proceedToCamera()
            viewModel.onDoNotShowAgain()
        }
        cameraPermission.result
            .onEach {
                // Only a granted result navigates, and a denied one leaves the user on the intro.
                if (it) navigateUsingNavController(DallaBexIntroductionFragmentDirections.actionToScanner())
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Each survey emitted is shown as an intercept tagged with the price checker source.
        this.qualtricsViewModel.surveyFlow.onEach {
            qualtricsViewModel.displaySurveyIntercept(
                requireContext(),
                it,
                Parameters.Values.Source.PRICE_CHECKER,
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // This flow and the next two may emit null, in which case the current title, image or
        // button text is kept.
        pendingOrNoBusinessViewModel.getInactiveFlow().onEach {
            it?.let { binding.noBusinessHint.pendingNoBusinessTitleTv.setText(getString(it)) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getHeaderImageFlow().onEach {
            it?.let { binding.noBusinessHint.pendingNoBusinessIv.setImageResource(it) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getSignUpHeaderFlow().onEach {
            it?.let { binding.noBusinessHint.pendingNoBusinessActionBtn.setText(getString(it)) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // This flow also writes the hint container's visibility, as do showLoginHeader and the
        // business-state observer, so whichever write runs last decides what is visible.
        pendingOrNoBusinessViewModel.getInactiveFlowReadOnly().onEach {
            binding.noBusinessHint.container.setVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        pendingOrNoBusinessViewModel.getSignUpButtonFlow().onEach {
            binding.noBusinessHint.pendingNoBusinessActionBtn.visibility = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Runs on every view creation, and any survey it yields arrives through surveyFlow above.
        qualtricsViewModel.triggerSurvey(QualtricsTrigger.PRICE_CHECKER_PRESENTED)
    }

    private fun showConnectionError() {
        Snackbar.make(
            binding.root,
            R.string.General_Error_CantConnectToServer_Body,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Reuses the no-business hint views as a login prompt. It hides the intro, switches the title,
     * button text and action to login, and picks the trolley image according to versionProvider.
     */
    private fun showLoginHeader() {
        binding.introductionLayout.setVisible(false)
        binding.noBusinessHint.pendingNoBusinessTitleTv.setText(requireContext().getString(R.string.DallaBex_Login_Header))
        val button = binding.noBusinessHint.pendingNoBusinessActionBtn
        button.setVisible(true)
        button.setText(getString(R.string.General_Login))
        button.setOnClickListener { navigateToLogin(FirebaseParameters.FirebaseSource.AvailabilityFence) }
        val image = binding.noBusinessHint.pendingNoBusinessIv
        image.setVisible(true)
        image.setImageResource(
            if (versionProvider.isMakro) R.drawable.bg_trolley_makro else R.drawable.bg_trolley
        )
        binding.noBusinessHint.container.visibility = View.VISIBLE
    }

    private fun showNoBusinessHint() {
        binding.introductionLayout.setVisible(false)
        binding.noBusinessHint.container.visibility = View.VISIBLE
        // Only the button action is set here. Title, image, button text and button visibility come
        // from the fence model's flows in onViewCreated.
        binding.noBusinessHint.pendingNoBusinessActionBtn.setOnClickListener { pendingOrNoBusinessViewModel.onRegisterClicked() }
    }

    private fun showPendingHint() {
        // A pending business gets exactly the no-business hint.
        showNoBusinessHint()
    }

    private fun proceedToCamera() {
        // Depot customers pick a store before the camera. Other customers go straight to the
        // permission request, whose granted result navigates through the result flow.
        if (viewModel.isDepot()) {
            StoreSelectorFragment.show(childFragmentManager) {
                // The permission is checked again once the store selector returns
                if (cameraPermission.isGranted()) {
                    navigateUsingNavController(DallaBexIntroductionFragmentDirections.actionToScanner())
                } else {
                    cameraPermission.request()
                }
            }
        } else {
            cameraPermission.request()
        }
    }

    private fun openWebView(urlTokenPair: Pair<String, String>) {
        val webViewIntent = Intent(requireActivity(), WebViewActivity::class.java).apply {
            putExtra("URL", urlTokenPair.first)
            putExtra("Authorization", urlTokenPair.second)
        }
        launchActivity(webViewIntent)
    }
}
