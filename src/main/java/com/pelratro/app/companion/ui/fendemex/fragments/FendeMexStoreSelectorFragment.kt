/*
 * A bottom sheet that shows the current store for the "scan-go" feature, lets the user confirm or
 * cancel it, and feeds the device location to StoreSelectorViewModel. The view model drives
 * everything through LiveData: an availability event leads to a permission check, which calls
 * showDepotVisibility. A depotVisibility event then asks for the last known location or one fresh
 * fix, and the result goes back through onLocationResult. A storeList event opens a filtered store
 * selector activity, and an OK result there makes the view model refresh the store by location.
 * Confirming dismisses the sheet and then runs the caller's callback.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.view.binding.fragmentViewBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.stores.MetroStore
import app.databinding.SelectedStoreBinding2
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.utils.base.BaseBottomSheetFragment
import com.pelratro.app.companion.utils.customviews.SelectedStoreView
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.errors2.ConsumableValue
import app.errors2.registerStartActivityForResult
import app.storelist.StoreIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.LocationPermission
import app.permission.ICameraPermissionRequest
import app.brivevik.StoreSelectorViewModel

class FendeMexStoreSelectorFragment :
    BaseBottomSheetFragment(R.layout.scan_and_go_store_selector_layout) {


    companion object {
        /**
         * Bundle key under which setStore writes the store and contextMetroStore reads it back.
         */
        private const val ARG_STORE = "store"

        fun show(
            store: MetroStore?,
            manager: FragmentManager,
            onStoreSelected: (() -> Unit)?,
        ) {
            // The store and callback are set on the new instance before it is shown, so
            // onViewCreated can read them. The store goes into the arguments, so a sheet the system
            // recreates keeps it; the callback does not, and the caller sets it again.
            FendeMexStoreSelectorFragment().also {
                it.setStore(store)
                it.setOnStoreSelected(onStoreSelected)
            }.show(manager, "FendeMexStoreSelectorFragment")
        }
    }

    private val viewModel : StoreSelectorViewModel by viewModel()
    /**
     * The binding is built from requireView, so it can only be used while the fragment's view
     * exists, from onViewCreated onward.
     */
    private val binding: SelectedStoreBinding2 by fragmentViewBinding { fragment ->
        SelectedStoreBinding2.bind(fragment.requireView())
    }

    /**
     * Built on first use, which comes after attach because createPermissionDialog calls
     * requireContext.
     */
    private val locationPermissionHelper: ICameraPermissionRequest by lazy {
        createPermissionDialog()
    }

    /**
     * Assigned in onViewCreated before any observer is registered, so the location calls, which
     * run only from those observers, find it set.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Read from the arguments on every access; it is null when no arguments were set or the stored
     * store was null.
     */
    private val contextMetroStore: MetroStore?
        get() = arguments?.getSerializable(ARG_STORE) as MetroStore?
    private var onStoreSelected: (() -> Unit)? = null

    /**
     * Stays null until onCreate registers it; openStoreSelector's safe call launches nothing while
     * it is null.
     */
    private var storeSelectorLauncher: ActivityResultLauncher<Intent>? = null

    fun setStore(store: MetroStore?) {
        // Replaces the whole arguments bundle, so any arguments set earlier are dropped.
        arguments = bundleOf(ARG_STORE to store)
    }

    fun setOnStoreSelected(onStoreSelected: (() -> Unit)?) {
        this.onStoreSelected = onStoreSelected
    }

    /**
     * Without permission this does nothing; no permission request is made here.
     */
    private fun startScanIfPermitted() {
        if (locationPermissionHelper.isGranted()) {
            viewModel.showDepotVisibility()
        }
    }

    override fun bindActions() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // The argument store reaches the view model before the observers attach, so their first
        // values already reflect it.
        viewModel.onStoreSelected(contextMetroStore)
        // Events come as ConsumableValue, and consume returns their content only once, so
        // re-observing after a view recreation does not repeat the action.
        viewModel.availability.observe(viewLifecycleOwner) {
            onPermissionCheckRequested(it)
        }

        viewModel.depotVisibility.observe(viewLifecycleOwner) {
            onLocationRequested(it)
        }

        viewModel.storeSelectionState.observe(viewLifecycleOwner) {
            onStoreStateChanged(it)
        }

        viewModel.selectedStoreName.observe(viewLifecycleOwner) {
            onStoreNameChanged(it)
        }

        viewModel.confirmationMessage.observe(viewLifecycleOwner) {
            onWarningChanged(it)
        }

        viewModel.storeConfirmed.observe(viewLifecycleOwner) {
            onEnabledChanged(it)
        }

        viewModel.unavailable.observe(viewLifecycleOwner) {
            showWarningFromResource(it)
        }

        binding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }
        binding.startButton.setOnClickListener {
            onConfirmClicked(it)
        }
        binding.selectedStoreView.onStoreChangedClicked = {
            onStoreChangedClicked()
        }
        binding.selectedStoreView.onStoreChooseClicked = {
            onStoreChooseClicked()
        }
        viewModel.storeList.observe(viewLifecycleOwner) {
            onAvailableStoresLoaded(it)
        }
    }

    private fun onAvailableStoresLoaded(event: ConsumableValue<StoreIds>) {
        event.consume()?.let { availableStores -> openStoreSelector(availableStores.stores) }
    }

    private fun onPermissionCheckRequested(event: ConsumableValue<Boolean>) {
        // An event already consumed gives null, which counts as false and is ignored.
        val warningRequested = event.consume() ?: false
        if (warningRequested) {
            startScanIfPermitted()
        }
    }

    private fun onLocationRequested(event: ConsumableValue<Boolean>) {
        val metroStoresVisible = event.consume() ?: false
        if (metroStoresVisible) {
            requestLastLocation()
        }
    }

    private fun onStoreStateChanged(state: SelectedStoreView.StoreState) {
        binding.selectedStoreView.state = state
    }

    private fun onStoreNameChanged(storeName: String) {
        binding.selectedStoreView.setStoreName(storeName)
    }

    private fun onWarningChanged(messageRes: Int) {
        binding.selectedStoreView.setWarningText(messageRes)
    }

    private fun onEnabledChanged(enabled: Boolean) {
        binding.startButton.isEnabled = enabled
    }

    private fun onCancelClicked(view: View) {
        viewModel.trackCancel()
        // Unlike dismiss, dismissAllowingStateLoss does not throw after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(view: View) {
        viewModel.trackStart()
        // The sheet is dismissed first, and then the callback runs; with no callback set,
        // confirming only tracks and dismisses.
        dismissAllowingStateLoss()
        onStoreSelected?.invoke()
    }

    private fun onStoreChangedClicked() {
        viewModel.trackChange()
    }

    private fun onStoreChooseClicked() {
        viewModel.trackChoose()
    }

    private fun createPermissionDialog(): LocationPermission {
        val context = requireContext()
        val title = getString(R.string.General_LocationPermissionWarning_Title)
        val message = getString(R.string.ZalmeLia_Beacon_Settings_Location_Message)
        return LocationPermission(context, null, title, message, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment is started.
        storeSelectorLauncher =
            registerStartActivityForResult { result -> onStoreSelectorResult(result) }
    }

    private fun onStoreSelectorResult(result: ActivityResult) {
        // A cancelled or failed selection leaves the current store state as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refreshStoreByLocation()
        }
    }

    private fun showWarningFromResource(value: ConsumableValue<Pair<Int, String>>) {
        // getString fills the resource's format placeholder with arg; a consumed event gives null
        // and changes nothing.
        value.consume()?.let { (messageId, arg) ->
            binding.selectedStoreView.setWarningText(getString(messageId, arg))
        }
    }

    override fun onDestroy() {
        // Tracked before super.onDestroy, while the fragment is still alive.
        viewModel.trackDisappear()
        super.onDestroy()
    }

    private fun openStoreSelector(availableStores: List<Int>?) {
        val context = requireContext()
        // Restricts the selector list to the store ids from the view model's storeList event.
        val intent = StoreSelectorArgs.Builder(context)
            .setContentMode(StoreSelectorArgs.ContentMode.FilteredListMode(availableStores))
            .setFeature("scan-go")
            .setSource(FirebaseParameters.FirebaseSource.FendeMex)
            .build()
        storeSelectorLauncher?.launch(intent)
    }

    private fun requestLastLocation() {
        // lastLocation gives the device's cached fix and may be null; onLocationFetched handles
        // both cases.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            onLocationFetched(location)
        }
    }

    // Without a cached location, asks for a single fresh update instead.
    private fun onLocationFetched(location: Location?) {
        if (location != null) {
            // A single cached fix is wrapped in a LocationResult, so the view model takes the same
            // type from both paths.
            val locationResult = LocationResult.create(listOf(location))
            viewModel.onLocationResult(locationResult)
        } else {
            startLocationUpdates()
        }
    }

    /**
     * The lint check is suppressed because the path through startScanIfPermitted checks the
     * permission first.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // High accuracy with a 60000 ms interval and a 10000 ms minimum interval; setMaxUpdates(1)
        // ends the request after the first delivered fix, so the callback runs at most once.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 60000)
            .setMinUpdateIntervalMillis(10000)
            .setMaxUpdates(1)
            .build()

        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    viewModel.onLocationResult(locationResult)
                }
            },
            Looper.getMainLooper()
        )
    }

}
