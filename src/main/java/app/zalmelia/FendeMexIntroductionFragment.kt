package app.zalmelia

import analytics.screen.TrackedScreen
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.brivevik.ZalmeLiaIntroViewModel
import app.databinding.ScanAndGoIntroductionFragmentBinding
import app.permission.CameraPermission
import app.permission.ICameraPermissionRequest
import app.view.binding.fragmentViewBinding
import app.view.setVisible
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.fendemex.fragments.FendeMexStoreSelectorFragment
import com.pelratro.app.companion.utils.base.BaseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navargs.ScanAndGoScanningFragmentArgs
import navargs.TrolleyScanFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Start of the Scan & Go flow (scan_and_go_graph): explains the feature and, once the store is
 * confirmed (when storeSelection asks for it) and the camera permission is granted, goes on to the trolley scan (supersmart stores) or straight to scanning.
 * Customers for whom the feature is not available see the pending-or-no-business hint instead of
 * the start button.
 */
class FendeMexIntroductionFragment : BaseFragment(R.layout.scan_and_go_introduction_fragment) {

    private val viewModel: ZalmeLiaIntroViewModel by viewModel()
    private val args: FendeMexIntroductionFragmentArgs by navArgs()
    private val binding by fragmentViewBinding { fragment: Fragment ->
        ScanAndGoIntroductionFragmentBinding.bind(fragment.requireView())
    }

    /**
     * Lazy, so the launcher BaseFragment registers in onCreate is in place when it is first read.
     */
    private val cameraPermission: ICameraPermissionRequest by lazy {
        CameraPermission(
            requireContext(),
            getPermissionRequest(),
            getString(R.string.General_CameraPermissionInfo_Title),
            getString(R.string.ZalmeLia_Scan_CameraPermissionInfo_Body),
            listener = CameraPermissionTracking()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackFeatureOpen(args.source)
    }

    override fun bindActions() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.startZalmeLiaButton.setOnClickListener {
            viewModel.trackStartClick()
            // With storeSelection the store is confirmed in the store selector sheet first.
            if (args.storeSelection) viewModel.loadSelectedStore() else cameraPermission.request()
        }
        // The same native sign-up the availability fence opens for customers without a business.
        binding.pendingOrNoBusinessHintContainer.pendingNoBusinessActionBtn.setOnClickListener {
            navigateToNativeSignup(TrackedScreen.NoBusiness, binding.root)
        }
    }

    override fun bindLiveData() {
        viewModel.zalmeLiaAvailable.observe(viewLifecycleOwner) { available ->
            if (available == null) return@observe
            binding.startZalmeLiaButton.setVisible(available)
            binding.pendingOrNoBusinessHintContainer.root.setVisible(!available)
            if (!available) {
                binding.pendingOrNoBusinessHintContainer.pendingNoBusinessTitleTv.setText(viewModel.getIntroductionTextRes())
                binding.pendingOrNoBusinessHintContainer.pendingNoBusinessActionBtn.setText(R.string.Business_SignUp_Button)
            }
        }
        // Supersmart stores scan the trolley first; the others start scanning articles at once.
        viewModel.permissionEvent.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                findNavController().navigate(R.id.fendeMexTrolleyScanFragment, TrolleyScanFragmentArgs(args.source).toBundle())
            }
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                findNavController().navigate(R.id.fendeMexScanningFragment, ScanAndGoScanningFragmentArgs(args.source).toBundle())
            }
        }
        // A store selector sheet the system recreated has lost its callback; it gets it back here.
        (childFragmentManager.findFragmentByTag("FendeMexStoreSelectorFragment") as? FendeMexStoreSelectorFragment)
            ?.setOnStoreSelected { cameraPermission.request() }
        viewModel.selectedStoreFlow
            .onEach { store ->
                FendeMexStoreSelectorFragment.show(store, childFragmentManager) { cameraPermission.request() }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        cameraPermission.result
            .onEach { granted -> viewModel.handleCameraPermission(granted) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.ZalmeLia_Introduction_Title)
        binding.startZalmeLiaButton.setText(R.string.ZalmeLia_Introduction_Button)
        binding.loginLayout.root.setVisible(false)
        binding.pendingOrNoBusinessHintContainer.root.setVisible(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.publishState()
    }

    override fun onPermissionRequestResult(isGranted: Boolean) {
        if (isGranted) viewModel.trackSystemAllow() else viewModel.trackSystemDeny()
        cameraPermission.handleResult()
    }

    override fun isBackPressedDispatcherActive() = true

    override fun onBackPressed() {
        viewModel.trackCloseFeature()
        navigateBackWithNavController()
    }

    /**
     * The camera permission dialogs' steps, tracked under zalmeLia-cameraPermission.
     */
    private inner class CameraPermissionTracking : ICameraPermissionRequest.Callbacks {
        override fun onAppear() = viewModel.trackPermissionAppear()

        override fun onDisappear(animate: Boolean) = viewModel.trackPermissionDisappear()

        override fun onCancelClicked() = viewModel.trackCancelDenied()

        override fun onGoToSettingClicked() = viewModel.trackSettingsClick()
    }
}
