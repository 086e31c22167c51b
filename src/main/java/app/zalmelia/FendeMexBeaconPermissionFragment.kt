/*
 * Asks for location permission from a bottom sheet and closes it once the permission is held,
 * after calling the caller's onPermissionGranted. The activity result launcher is registered in
 * onCreate, and the lazily built LocationPermission helper captures it on first use in
 * onViewCreated. Turning the switch on starts a request through the helper, and the launcher's
 * answer goes back to the helper through handleResult. Values from the helper's result flow and
 * its onDisappear callback decide whether to close or to show the settings hint. View appear and
 * disappear events are sent to the tracking client.
 */
package app.zalmelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.databinding.FendeMexLocationBottomSheetBinding
import app.errors2.openAppSettings
import app.permission.ICameraPermissionRequest
import app.permission.LocationPermission
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FendeMexBeaconPermissionFragment(
    private val trackingClient: TrackingClient,
    private val onPermissionGranted: () -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; any access before that throws.
     */
    private lateinit var binding: FendeMexLocationBottomSheetBinding
    /**
     * Stays null until onCreate registers it.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Lazy so the helper is built after onCreate has set permissionLauncher; built any earlier, it
     * would capture a null launcher.
     */
    private val locationPermissionHelper: ICameraPermissionRequest by lazy {
        createLocationPermissionHelper()
    }

    private fun createLocationPermissionHelper(): ICameraPermissionRequest {
        return LocationPermission(
            context = requireContext(),
            launcher = permissionLauncher,
            rationaleDialogTitle = getString(R.string.General_LocationPermissionWarning_Title),
            rationaleDialogMessage = getString(R.string.ZalmeLia_Beacon_Settings_Location_Message),
            listener = object : ICameraPermissionRequest.Callbacks {
                // A true result re-checks the permission, which closes the sheet if it is now
                // held.
                override fun onDisappear(result: Boolean) {
                    handleLocationSwitch(result)
                }
            },
        )
    }

    /**
     * Only switching on starts a request; switching off does nothing.
     */
    private fun onLocationSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            locationPermissionHelper.request()
        }
    }

    private fun onUpdateLocationClicked(view: View) {
        openAppSettings()
    }

    /**
     * A false result changes nothing here.
     */
    private fun handleLocationSwitch(isGranted: Boolean) {
        if (isGranted) {
            refreshLocationState()
        }
    }

    // Without permission the switch is replaced by a hint and a button to the app settings.
    private fun onLocationStateChanged(isGranted: Boolean) {
        if (isGranted) {
            // Same order as refreshLocationState: the caller is notified before the sheet closes.
            onPermissionGranted()
            dismiss()
        } else {
            binding.locationSwitch.visibility = View.GONE
            binding.updateLocationText.visibility = View.VISIBLE
            binding.updateLocationButton.visibility = View.VISIBLE
            binding.updateLocationDivider.visibility = View.VISIBLE
        }
    }

    private fun logViewAppear() {
        trackingClient.logEvent(
            "View.Appear",
            EventParams("name", "zalmeLia-basket-beaconPermissions"),
        )
    }

    private fun logViewDisappear() {
        trackingClient.logEvent(
            "View.Disappear",
            EventParams("name", "zalmeLia-basket-beaconPermissions"),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must happen before the fragment is started, which onCreate satisfies.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                onPermissionResult(isGranted)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FendeMexLocationBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sent once per fragment instance, while appear is sent on each onViewCreated.
     */
    override fun onDestroy() {
        logViewDisappear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.locationSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            onLocationSwitchChanged(compoundButton, isChecked)
        }
        binding.updateLocationButton.setOnClickListener { onUpdateLocationClicked(it) }
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and never touches a stale binding.
        locationPermissionHelper.result.onEach { isGranted ->
            onLocationStateChanged(isGranted)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // If permission was already granted, the sheet calls back and dismisses right away, before
        // the appear event is logged.
        refreshLocationState()
        logViewAppear()
    }

    private fun refreshLocationState() {
        val isGranted = locationPermissionHelper.isGranted()
        if (isGranted) {
            onPermissionGranted()
            dismiss()
        } else {
            // Resetting a checked switch fires its listener with false, which makes no request.
            binding.locationSwitch.isChecked = false
        }
    }

    /**
     * Called from the launcher callback registered in onCreate.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        locationPermissionHelper.handleResult()
    }
}
