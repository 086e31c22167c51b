/*
 * Runs the card-adding introduction screen: it sets the header and scan-button texts from the
 * upper-cased build flavor, wires four buttons and collects three flows in the view lifecycle
 * scope. Scanning goes through a camera permission request, and only a true result navigates to
 * the scan screen. Skipping asks the view model for a registration URL, and each emitted URL and
 * token opens a web view. Appear and disappear events are logged in onResume and onPause, and
 * permission dialog events are logged through the inner listener. Both the back press and the exit
 * button finish the activity with RESULT_OK.
 */
package com.pelratro.app.companion.ui.signup.fragments

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.screen.TrackedScreen
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseFragment
import app.databinding.AddCardBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.CameraPermission
import app.permission.ICameraPermissionRequest
import app.view.binding.fragmentViewBinding
import app.addcard.cardholder.AddBusinessViewModel

internal class AddCardFragment : BaseFragment(R.layout.fragment_add_card) {

    private val viewModel by viewModel<AddBusinessViewModel>()

    private val binding by fragmentViewBinding { fragment: Fragment ->
        AddCardBinding.bind(fragment.requireView())
    }

    override fun isBackPressedDispatcherActive(): Boolean = true

    /**
     * The property is lazy, so requireContext and getPermissionRequest run only on first use,
     * which happens in onViewCreated after the fragment is attached; earlier access would throw.
     * The title is passed both as text and as a resource id.
     */
    private val cameraPermission: ICameraPermissionRequest by lazy {
        CameraPermission(
            requireContext(),
            getPermissionRequest(),
            getString(R.string.AddCard_CameraPermission_Title),
            getString(R.string.AddCard_CameraPermission_Body, getString(R.string.Main_Company_Name)),
            R.string.AddCard_CameraPermission_Title,
            CameraPermissionListener()
        )
    }

    /**
     * The extra is read from the host activity's intent on every access, with the typed overload
     * on API 33 and above. If the extra is missing or is not a TrackedScreen, error throws
     * IllegalStateException, so onResume crashes.
     */
    private val sourceExtra: TrackedScreen
        get() = (
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                requireActivity().intent.getSerializableExtra("source_extra", TrackedScreen::class.java)
            } else {
                requireActivity().intent.getSerializableExtra("source_extra")
            }
            ) as? TrackedScreen ?: error("No SOURCE_EXTRA")

    override fun bindActions() {}

    /**
     * The caller gets RESULT_OK here exactly as it does from the exit button.
     */
    override fun onBackPressed() {
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.logIntroductionDisappear()
    }

    /**
     * The isGranted flag is not read, so handleResult runs for both outcomes.
     */
    override fun onPermissionRequestResult(isGranted: Boolean) {
        cameraPermission.handleResult()
    }

    override fun onResume() {
        super.onResume()
        viewModel.logIntroductionAppear(sourceExtra)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, a flavor value of "pro" is shown as "PRO" in the header and the scan button
        // texts.
        binding.title.text = getString(R.string.AddCard_Introduction_Header, versionProvider.flavor.value.uppercase())
        binding.scanCardButton.text = getString(R.string.AddCard_Introduction_ScanYourCard, versionProvider.flavor.value.uppercase())

        viewModel.loadIntroductionButtons()

        binding.hotToGetStartedButton.setOnClickListener { onManualEntryClicked(it) }
        binding.scanCardButton.setOnClickListener { onCameraScanClicked(it) }
        binding.exitButton.setOnClickListener { onCloseClicked(it) }
        binding.registerNewBusinessButton.setOnClickListener { onSkipClicked(it) }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a new view; false emissions do nothing.
        cameraPermission.result
            .onEach { isShouldScan ->
                if (isShouldScan) {
                    navigateUsingNavController(AddCardFragmentDirections.actionToScanCardFragment())
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission is a pair of a string resource id and a drawable resource id for the
        // register button.
        viewModel.introductionButtons
            .onEach { (text, icon) ->
                binding.registerNewBusinessButton.setText(getText(text))
                binding.registerNewBusinessButton.setIcon(
                    ResourcesCompat.getDrawable(requireActivity().resources, icon, null)
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The web view opens with an empty title, and the token's idToken is passed as
        // authorization.
        viewModel.registerResults
            .onEach { (url, token) ->
                openWebView(
                    url = url,
                    title = "",
                    authorization = token.idToken,
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onCameraScanClicked(view: View) {
        viewModel.logIntroductionScanClick()
        cameraPermission.request()
    }

    /**
     * The cancel click is still logged after finish, because finish does not stop the rest of this
     * method.
     */
    private fun onCloseClicked(view: View) {
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
        viewModel.logIntroductionCancelClick()
    }

    private fun onManualEntryClicked(view: View) {
        viewModel.logIntroductionHelpClick()

        HowToGetStartedFragment.show(childFragmentManager)
    }

    private fun onSkipClicked(view: View) {
        viewModel.loadRegistrationUrl()
    }

    /**
     * Only the dialog and settings callbacks log events; onAllowed and onDenied do nothing,
     * because navigation is driven by cameraPermission.result.
     */
    private inner class CameraPermissionListener : ICameraPermissionRequest.Callbacks {

        override fun onAllowed() = Unit

        override fun onAppear() {
            viewModel.logCameraPermissionAppear()
        }

        override fun onCancelClicked() {
            viewModel.logCameraPermissionUndefinedCancelClick()
        }

        override fun onDenied() = Unit

        override fun onDisappear(isSettings: Boolean) {
            viewModel.logCameraPermissionDisappear()
        }

        override fun onGoToSettingClicked() {
            viewModel.logCameraPermissionDeniedSettingsClick()
        }

        override fun onNoOnSettingsClicked() {
            viewModel.logCameraPermissionDeniedCancelClick()
        }

        override fun onRationaleOkClicked() {
            viewModel.logCameraPermissionUndefinedNextClick()
        }
    }
}
