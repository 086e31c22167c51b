/*
 * Shows stores as pins on a map and the details of one store in a bottom sheet. View model flows
 * drive the drawing: storesFlow draws the pins, activeMarkerFlow and cameraTargetFlow move the
 * camera, and selectedMarkerFlow fills the sheet. User actions such as marker taps, permission
 * results and sheet buttons call back into the view model for tracking and store selection. The
 * MapView gets every lifecycle callback forwarded. googleMap is null until onMapReady and again
 * after onDestroyView, so map work before or after that window is skipped through safe calls.
 */
package com.pelratro.app.companion.ui.storelocator

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.services.storelocator.model.OpeningHour
import app.databinding.StoreLocatorBinding
import app.databinding.StoreOpenHoursItemBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.errors2.hide
import app.errors2.systemDpToPx
import app.companion.util.DialogBuilder
import app.companion.util.OpeningHoursUtils
import app.companion.util.PhoneNormalizer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navargs.StoreLocatorFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.setThrottledClickListener
import app.view.setVisible

/**
 * Registers itself as the marker click listener on the GoogleMap in onMapReady, so onMarkerClick
 * cannot fire before the map exists.
 */
class StoreLocatorFragment : BaseFragment(R.layout.store_locator_fragment), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private val viewModel by viewModel<StoreLocatorViewModel>()

    private val args by navArgs<StoreLocatorFragmentArgs>()

    /**
     * Holds the OpeningHoursUtils object itself; it turns customer-type hour data into OpeningHour
     * rows, while showOpeningHours calls the same object directly for day names.
     */
    private val dayFormatter = OpeningHoursUtils
    private val phoneFormatter by lazy { PhoneNormalizer() }
    /**
     * Created on first use, which must come after the fragment is attached, because
     * requireActivity throws when it is not.
     */
    private val locationClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(requireActivity()) }

    private var googleMap: GoogleMap? = null
    /**
     * True means the additional-info row shows the full description. bindStoreDetails resets it to
     * true for each store, and updateAdditionalInfo forces it to false when there is no
     * description.
     */
    private var additionalInfoExpanded = false
    /**
     * Measured once in onViewCreated. zoomToMarker shifts the camera target by half of this value.
     */
    private var measuredSheetHeight = 0

    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * Starts empty. It is filled the first time a store is bound with the row's text from the
     * layout, then reused as the label whenever the row is collapsed.
     */
    private var collapsedInfoText: String = ""

    private val binding by viewBinding { StoreLocatorBinding.bind(it.requireView()) }

    override fun isBackPressedDispatcherActive() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Open and close tracking is paired with onCreate and onDestroy, not with the view
        // callbacks, so a view recreated from the back stack does not count as a new open.
        viewModel.trackFeatureOpened(args.source)
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.trackFeatureClose()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared before the MapView is destroyed, so later callbacks and flow handlers find no
        // map and do nothing.
        googleMap = null
        binding.mapView.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.storeLocatorSheet.root)
        // Measuring with zero specs asks for the sheet's unconstrained content height before
        // layout. The value is taken before any store details are bound and is never measured
        // again.
        binding.storeLocatorSheet.root.measure(0, 0)
        measuredSheetHeight = binding.storeLocatorSheet.root.measuredHeight

        // The MapView needs onCreate with the saved state before getMapAsync. The other overrides
        // forward onStart, onResume, onPause, onStop, onSaveInstanceState, onLowMemory and
        // onDestroy in step.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)

        // Loading the selected store does not wait for the map. Markers are requested separately
        // in onMapReady.
        viewModel.loadSelectedStore()

        binding.storeLocatorSheet.root.contentDescription = constructContentDescription(
            R.string.Voiceover_OverlayController_Title,
            R.string.Voiceover_OverlayController_Maximized
        )

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every new state is sent to tracking, including dragging, settling and hidden.
                // Only collapsed, expanded and half-expanded also change the accessibility
                // description.
                viewModel.trackDragState(newState)

                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.storeLocatorSheet.root.contentDescription = constructContentDescription(
                            R.string.Voiceover_OverlayController_Subtitle,
                            R.string.Voiceover_OverlayController_Minimized
                        )
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.storeLocatorSheet.root.contentDescription = constructContentDescription(
                            R.string.Voiceover_OverlayController_Title,
                            R.string.Voiceover_OverlayController_Maximized
                        )
                    }
                    // Half-expanded uses the same title and maximized wording as expanded.
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        binding.storeLocatorSheet.root.contentDescription = constructContentDescription(
                            R.string.Voiceover_OverlayController_Title,
                            R.string.Voiceover_OverlayController_Maximized
                        )
                    }
                }
            }
        })

        binding.toolbar.setNavigationOnClickListener { navigateBackWithNavController() }
    }

    override fun onLowMemory() {
        super.onLowMemory()

        binding.mapView.onLowMemory()
    }

    /**
     * With MAP_TYPE_NONE no tiles are drawn until moveToActiveMarker switches to the normal type.
     * The built-in my-location button is turned off; fabEnabled takes its place.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        this.googleMap?.mapType = GoogleMap.MAP_TYPE_NONE
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false

        this.googleMap?.setOnMarkerClickListener(this)
        this.googleMap?.setOnCameraMoveStartedListener {
            // Only camera moves caused by user gestures count as scrolls. Moves started by this
            // code's animateCamera or moveCamera report other reasons and are ignored.
            if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                viewModel.trackScroll()
            }
        }

        // Requested only once the map exists. With googleMap null, the storesFlow handler would
        // clear nothing and add no markers.
        viewModel.loadStoreMarkers()

        // The listener is attached only here, so tapping fabEnabled before the map is ready does
        // nothing.
        binding.fabEnabled.setOnClickListener {
            viewModel.trackMyPosition()

            checkLocationPermission()
        }
    }

    override fun onPause() {
        super.onPause()

        viewModel.trackMapDisappear()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()

        viewModel.trackMapAppear()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()

        binding.mapView.onStop()
    }

    override fun bindActions() = Unit

    /**
     * All collectors run in the view lifecycle scope and stop when the view is destroyed. Only
     * selectedMarkerFlow is further limited to the resumed state.
     */
    override fun bindLiveData() {
        super.bindLiveData()

        viewModel.storesFlow.onEach {
            // Each emission replaces every marker with one regular pin per store. The sheet is
            // hidden unless the view model reports an active marker.
            googleMap?.clear()

            it.forEach { store -> addStoreMarker(store.latLng, store.id.toString()) }

            if (!viewModel.hasActiveMarker) {
                bottomSheetBehavior?.hide()
            }
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.storeMapCheckFlow
            .onEach {
                // The confirmation dialog, with the view model's preferred-store tracking hooks,
                // is shown only when the flag is true and a store is present. Any other pair,
                // including a true flag with a null store, goes to checkForVeldeVo.
                val (isSelected, store) = it

                if (isSelected && store != null) {
                    showConfirmationDialog(
                        store,
                        "StoreLocatorFragment",
                        FirebaseParameters.FirebaseSource.StoreSelector,
                        viewModel::trackPreferredStoreAlertAppear,
                        viewModel::trackPreferredStoreAlertKeep,
                        viewModel::trackPreferredStoreAlertSearch,
                        viewModel::trackPreferredStoreAlertDisappear
                    )
                } else {
                    checkForVeldeVo(Feature.StoreLocator, FirebaseParameters.FirebaseSource.StoreLocator)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission draws a highlighted pin and moves the camera; see moveToActiveMarker.
        viewModel.activeMarkerFlow
            .onEach(::moveToActiveMarker)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Shows or hides the open-map button from the availability result for the bound store.
        // bindStoreDetails hides the button first, so an earlier store's value does not stay
        // shown.
        viewModel.mapAvailableState
            .onEach { isAvailable ->
                binding.storeLocatorSheet.openMap.setVisible(isAvailable)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // cameraTargetFlow emits markers, because zoomToMarker takes a Marker. moveToActiveMarker
        // leads here through emitCameraTarget once its animation finishes.
        viewModel.cameraTargetFlow
            .onEach(::zoomToMarker)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the fragment leaves the resumed state and
            // restarts it on resume, so the current selection may be bound again after returning.
            // Null emissions are skipped.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.selectedMarkerFlow
                    .collect {
                        if (it == null) return@collect

                        val store = it.second

                        bindStoreDetails(store)
                        // Called only after bindStoreDetails returns, and that method has already
                        // hidden openMap. The later mapAvailableState value therefore decides
                        // whether the button appears.
                        viewModel.checkStoreMapAvailability(store)
                    }
            }
        }
    }

    override fun onBackPressed() {
        // Back hides the sheet only when it is fully expanded. Collapsed, half-expanded or hidden
        // states navigate back instead.
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            viewModel.trackStoreDetailsDisappear()

            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            navigateBackWithNavController()
        }
    }

    override fun onPermissionRequestResult(granted: Boolean) {
        updateLocationPermissionState(granted)
    }

    /**
     * Swaps the two location buttons. When granted, fabEnabled shows, the camera moves to the last
     * known location and the my-location layer turns on. When denied, fabDisabled shows and
     * tapping it opens a warning dialog.
     */
    fun updateLocationPermissionState(granted: Boolean) {
        if (granted) {
            viewModel.trackLocationPermissionAllow()

            binding.fabDisabled.visibility = View.GONE
            binding.fabEnabled.visibility = View.VISIBLE

            requestLastLocation()

            googleMap?.isMyLocationEnabled = true
        } else {
            viewModel.trackLocationPermissionDeny()

            binding.fabDisabled.visibility = View.VISIBLE
            binding.fabEnabled.visibility = View.GONE

            binding.fabDisabled.setOnClickListener {
                showLocationPermissionWarning()
            }
        }
    }

    /**
     * Returning true consumes the click, so the map skips its default centering and info window.
     * zoomToMarker does its own centering, offset for the sheet.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        zoomToMarker(marker)

        viewModel.onMarkerClick(marker)

        return true
    }

    /**
     * Fills the sheet for one store and expands it. It suspends because the special-hours header
     * loads card names from the view model. Appearance is tracked only when the sheet was hidden,
     * so switching stores while it is open is not counted again.
     */
    private suspend fun bindStoreDetails(
        data: MetroStore
    ) {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
            viewModel.trackStoreDetailsAppear()
        }

        with(binding.storeLocatorSheet) {
            additionalInfoTitle.setVisible(false)

            company.text = data.name
            storeLocatorOfChoiceTextView.setVisible(viewModel.isSelectedStore(data))
            companyAddress.text = data.address

            // Captured only once, before updateAdditionalInfo first replaces the text with a
            // description.
            if (collapsedInfoText.isEmpty()) {
                collapsedInfoText = additionalInfoTitle.text.toString()
            }

            // Every newly bound store starts with its description expanded.
            additionalInfoExpanded = true

            updateAdditionalInfo(additionalInfoTitle, data)

            // The listener captures this store; the next bind replaces it.
            additionalInfoTitle.setOnClickListener {
                toggleAdditionalInfo(data)
            }

            // Cleared first, because both hour sections append rows to this same container.
            storeLocatorOpeningHoursContainer.removeAllViews()

            // Hour rows are listed whenever the type 1 data is present. Type 2 hours get a header
            // and rows only when openDays returns a non-empty list. Each showOpeningHours call
            // sets the section's visibility from its own list, so the last call decides. For
            // example, empty type 1 hours hide the section unless type 2 rows follow.
            data.openingHours?.hoursCustomerType1?.let { showOpeningHours(dayFormatter.openDays(it)) }
            data.openingHours?.hoursCustomerType2?.let { dayFormatter.openDays(it).takeIf { hours -> hours.isNotEmpty() }?.run { showSpecialOpeningHours(this) } }

            makeCall.setThrottledClickListener { dialStorePhone(data) }
            route.setOnClickListener { openDirections(data) }

            openMap.setVisible(false)
            openMap.setThrottledClickListener { navigateToStoreMap(data) }

            // Disabled when this store is already the selected one; chooseStore disables it again
            // after a change.
            storeLocatorChooseStoreButton.isEnabled = data.id != viewModel.selectedStoreId()

            storeLocatorChooseStoreButton.setOnClickListener { showStoreSelectedDialog(data) }
        }

        // Must run after the choice label's visibility is set above, because the peek height
        // depends on it.
        updateSheetPeekHeight()

        viewModel.trackDragMiddleAuto()

        // Expands the sheet whatever its previous state, after tracking an automatic drag to the
        // middle.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * A description that is blank after stripping HTML and trimming hides the row and its divider,
     * and resets the flag so a later toggle starts collapsed. Otherwise the flag picks between the
     * full text with an up arrow and the saved collapsed label with a down arrow.
     */
    private fun updateAdditionalInfo(textView: TextView, data: MetroStore) {
        // The local extension ignores its receiver and reads from the data parameter; both refer
        // to the same store here.
        fun MetroStore.additionalInfo(): String {
            // A null description becomes an empty, blank string. Tags are removed by parsing to a
            // Spanned and converting that to plain text.
            return Html.fromHtml(data.openingHours?.description.orEmpty(), Html.FROM_HTML_MODE_LEGACY).toString().trim()
        }

        val text = data.additionalInfo()

        if (text.isBlank()) {
            textView.setVisible(false)
            binding.storeLocatorSheet.additionalInfoDivider.setVisible(false)

            additionalInfoExpanded = false

            return
        }

        binding.storeLocatorSheet.additionalInfoDivider.setVisible(true)
        textView.setVisible(true)

        if (additionalInfoExpanded) {
            textView.text = text

            textView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_store_info_outline_primary1_24dp,
                0,
                R.drawable.ic_store_arrow_up_primary1_24dp,
                0
            )
        } else {
            textView.text = collapsedInfoText

            textView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_store_info_outline_primary1_24dp,
                0,
                R.drawable.ic_store_arrow_down_primary1_24dp,
                0
            )
        }
    }

    /**
     * Shows an info dialog that cannot be cancelled. Only its OK button selects the store.
     */
    private fun showStoreSelectedDialog(store: MetroStore) {
        viewModel.trackStoreDetailsChoose()

        DialogBuilder(requireContext())
            .setIcon(R.drawable.ic_place_24dp)
            .setCancelable(false)
            .setFormattedTitle(R.string.StoreLocator_StoreSelected_Info_Header)
            .setBody(R.string.StoreLocator_StoreSelected_Info_Body)
            .setPositiveButtonWithListener(text = R.string.General_OK) { _, _ ->
                run {
                    viewModel.trackChangesStoreAlertOk()
                    chooseStore(store)
                }
            }
            .also {
                // Set before show, so closing through OK is tracked as a dismissal too.
                it.setOnDismissListener { viewModel.trackPreferredStoreAlertDisappear() }

                viewModel.trackChangesStoreAlertAppear()
                it.show()
            }
    }

    /**
     * Uses the cached last location. A null result leaves the camera where it is. Zoom 12 is
     * closer than the zoom 10 used for store markers.
     */
    private fun requestLastLocation() {
        locationClient
            .lastLocation
            .addOnSuccessListener {
                if (it != null) googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            it.latitude,
                            it.longitude
                        ), 12f
                    )
                )
            }
    }

    /**
     * Without fine location permission, a request goes through the launcher from
     * getPermissionRequest, and nothing happens if that returns null. The answer arrives in
     * onPermissionRequestResult. With permission, this moves the camera and turns on the
     * my-location layer, without the tracking or button swap.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            getPermissionRequest()?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        else {
            requestLastLocation()

            googleMap?.isMyLocationEnabled = true
        }
    }

    /**
     * Inflates one row per entry and appends it to the shared container, so callers clear the
     * container first. Equal fromDay and toDay give one day name; otherwise the row shows the two
     * names joined by a dash. openedNonStop replaces the times with the full-day string; otherwise
     * it shows fromTime–toTime.
     */
    private fun showOpeningHours(openingHours: List<OpeningHour>) {
        val itemInflater = LayoutInflater.from(requireContext())

        openingHours.forEach {
            val view = StoreOpenHoursItemBinding.inflate(itemInflater, binding.storeLocatorSheet.storeLocatorOpeningHoursContainer, false)

            val day = if (it.fromDay == it.toDay) {
                OpeningHoursUtils.dayName(it.fromDay)
            } else {
                "${OpeningHoursUtils.dayName(it.fromDay)}–${OpeningHoursUtils.dayName(it.toDay)}"
            }

            val time = if (it.openedNonStop) {
                getString(R.string.StoreLocator_Details_WorkingHours_OpenFullDay)
            } else {
                "${it.fromTime}–${it.toTime}"
            }

            view.storeLocatorOpeningHoursDays.text = day
            view.storeLocatorOpeningHoursTime.text = time

            binding.storeLocatorSheet.storeLocatorOpeningHoursContainer.addView(view.root)
        }

        // Visibility follows only this call's list, so an empty list hides the whole section even
        // when earlier rows were added.
        binding.storeLocatorSheet.storeLocatorOpeningHoursParentContainer.setVisible(openingHours.isNotEmpty())
    }

    /**
     * Its OK button only dismisses the dialog. Appearance is tracked after show.
     */
    private fun showLocationPermissionWarning() {
        DialogBuilder(requireContext())
            .setIcon(R.drawable.ic_place_24dp)
            .setFormattedTitle(R.string.General_LocationPermissionWarning_Title)
            .setBodyText(getString(R.string.General_LocationPermissionWarning_Body, getString(R.string.Main_Company_Name)))
            .setPositiveButtonWithListener(R.string.General_OK, PermissionWarningClickListener())
            .also {
                it.setOnDismissListener { viewModel.trackNoLocationAlertDisappear() }
                it.show()

                viewModel.trackNoLocationAlertAppear()
            }
    }

    /**
     * Does nothing when phone is null or extractPhoneNumber returns null. Otherwise ACTION_DIAL
     * opens the dialer with the number filled in, without placing the call.
     */
    private fun dialStorePhone(data: MetroStore) {
        viewModel.trackStoreDetailsCall()

        // The with and run blocks only yield the extracted number; the outer let and also chain on
        // it.
        with(data) {
            run {
                phone
                    ?.let(phoneFormatter::extractPhoneNumber)
            }
        }
            ?.let {
                Intent(Intent.ACTION_DIAL).apply {
                    this.data = Uri.parse("tel:$it")
                }
            }?.also {
                startActivity(it)
            }
    }

    private fun openDirections(data: MetroStore) {
        viewModel.trackStoreDetailsDirections()

        with(data) {
            Intent(Intent.ACTION_VIEW).apply {
                // The store's coordinates are put into a google.navigation query URI for a viewer
                // app to handle.
                this.data = Uri.parse("google.navigation:q=${latitude},${longitude}")
            }
        }.also {
            startActivity(it)
        }
    }

    /**
     * The selection goes to the view model first. Then the markers are redrawn, and the label,
     * button and peek height are updated directly instead of rebinding the whole sheet.
     */
    private fun chooseStore(store: MetroStore) {
        viewModel.selectStore(store)

        googleMap?.clear()

        // Redraw all markers, highlighting the newly chosen store
        viewModel.storeList.forEach {
            addStoreMarker(it.latLng, it.id.toString(), it.id == store.id)
        }

        binding.storeLocatorSheet.storeLocatorOfChoiceTextView.visibility = View.VISIBLE
        binding.storeLocatorSheet.storeLocatorChooseStoreButton.isEnabled = false

        updateSheetPeekHeight()
    }

    /**
     * Adds a bold header naming both card types, then the hour rows below it in the same
     * container. The header joins both names even when one lookup finds nothing, which leaves one
     * side of the slash empty.
     */
    private suspend fun showSpecialOpeningHours(openingHoursSilver: List<OpeningHour>) {
        val silver = getCardName("SILVER")
        val gold = getCardName("GOLD")

        val text = getString(R.string.StoreLocator_Details_WorkingHours_SpecialCustomers_Title, "$silver / $gold")

        TextView(requireContext()).apply {
            this.text = text
            this.setPadding(0, 8.systemDpToPx(), 0, 8.systemDpToPx())
            setTextColor(ContextCompat.getColor(requireContext(), R.color.brand1))
            setTypeface(null, Typeface.BOLD)
        }.also(binding.storeLocatorSheet.storeLocatorOpeningHoursContainer::addView)

        showOpeningHours(openingHoursSilver)
    }

    /**
     * Loads the card config on every call, so the two lookups above load it twice. A missing
     * config, type list or matching code gives an empty string.
     */
    private suspend fun getCardName(cardType: String): String {
        val cardConfig = viewModel.loadMetroCardConfig()
        val card = cardConfig?.types?.find { it.code == cardType }

        return card?.name.orEmpty()
    }

    /**
     * Passes only the store id to the map destination.
     */
    private fun navigateToStoreMap(data: MetroStore) {
        viewModel.trackStoreDetailsMap()

        navigateUsingNavController(
            StoreLocatorFragmentDirections
                .actionToStoreMap(data.id)
        )
    }

    /**
     * Draws the drawable at its intrinsic size onto a new ARGB bitmap, because a marker icon must
     * be a BitmapDescriptor. A null drawable returns null, and the marker then keeps the map's
     * default pin.
     */
    private fun toMarkerIcon(drawable: Drawable?): BitmapDescriptor? =
        if (drawable == null) null else {
            val canvas = Canvas()

            val bitmap: Bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )

            canvas.setBitmap(bitmap)

            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)

            BitmapDescriptorFactory.fromBitmap(bitmap)
        }

    /**
     * Needs both a position and an id; if either is null, no marker is added. The versionProvider
     * flag picks between two pin sets, and active picks the highlighted pin within the set. The id
     * is kept as the marker's tag.
     */
    private fun addStoreMarker(location: LatLng?, markerID: String?, active: Boolean = false) {
        if (location != null && markerID != null) {
            val markerOptions = MarkerOptions()
                .position(location)

            val isMakro = versionProvider.isMakro
            val availableIcon = if (isMakro) R.drawable.ic_makro_pin else R.drawable.ic_metro_pin
            val icon = if (active) {
                if (isMakro) R.drawable.ic_makro_pin_active else R.drawable.ic_metro_pin_active
            } else {
                availableIcon
            }

            toMarkerIcon(ContextCompat.getDrawable(requireActivity(), icon))
                ?.also(markerOptions::icon)

            // With no map, addMarker is not called and nothing is tagged.
            val marker = googleMap?.addMarker(markerOptions)

            marker?.tag = markerID
        }
    }

    /**
     * Does nothing until the map is ready.
     */
    private fun moveToActiveMarker(activeMarker: StoreLocatorViewModel.ActiveMarker) {
        googleMap?.also {
            // The highlighted pin goes at the store, on top of the regular markers. If
            // storeLatLng is null, addStoreMarker draws nothing and no animation follows.
            addStoreMarker(activeMarker.storeLatLng, activeMarker.storeId, true)

            // This jumps straight to the stores' center and turns on map tiles, which stay off (MAP_TYPE_NONE)
            // until an active marker is shown.
            it.moveCamera(CameraUpdateFactory.newLatLng(activeMarker.centerLatLng))
            it.mapType = GoogleMap.MAP_TYPE_NORMAL

            activeMarker.storeLatLng?.also { storeLatLng ->
                val callback = object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        // Only a finished animation hands control back to the view model.
                        viewModel.emitCameraTarget()
                    }

                    override fun onCancel() = Unit
                }

                // After 500 ms the camera animates to the store at zoom 10. emitCameraTarget
                // fires only when the animation finishes, not when it is cancelled, for example by
                // a gesture.
                binding.mapView.postDelayed({
                    it.animateCamera(CameraUpdateFactory.newLatLngZoom(storeLatLng, 10f), callback)
                }, 500)
            }
        }
    }

    /**
     * Converts the marker to screen pixels, moves that point down by half the sheet height, and
     * converts it back. For example, with a sheet 600 px tall and the marker at screen point (540,
     * 900), the target is the location under (540, 1200). Returns early when the map is not ready.
     */
    private fun zoomToMarker(marker: Marker) {
        val projection = googleMap?.projection ?: return

        // Shift the target down by half the sheet height so the marker stays visible above it
        val markerLatLng = LatLng(marker.position.latitude, marker.position.longitude)
        val markerPoint = projection.toScreenLocation(markerLatLng)
        val targetPoint = Point(markerPoint.x, markerPoint.y + measuredSheetHeight / 2)
        val targetLatLng = projection.fromScreenLocation(targetPoint)

        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 10f))
    }

    /**
     * Starts a 250 ms bounds transition with overshoot before the text changes, so the transition
     * captures the old bounds. It then flips the flag, tracks the new state and rebinds the row.
     */
    private fun toggleAdditionalInfo(data: MetroStore) {
        val transition: Transition = ChangeBounds().apply {
            duration = 250
            interpolator = OvershootInterpolator()
        }

        TransitionManager.beginDelayedTransition(binding.storeLocatorSheet.root, transition)

        additionalInfoExpanded = !additionalInfoExpanded

        viewModel.trackStoreDetailsInfoState(additionalInfoExpanded)

        updateAdditionalInfo(binding.storeLocatorSheet.additionalInfoTitle, data)
    }

    private fun updateSheetPeekHeight() {
        // 68 dp when the choice label is visible, otherwise 48 dp, converted to pixels before it
        // is applied.
        val peekHeightDp = if (binding.storeLocatorSheet.storeLocatorOfChoiceTextView.isVisible) 68 else 48

        bottomSheetBehavior?.peekHeight = peekHeightDp.systemDpToPx()
    }

    /**
     * The OK action only dismisses the dialog through its builder.
     */
    private class PermissionWarningClickListener : DialogBuilder.DialogActionListener {
        override fun onAction(dialog: AlertDialog, builder: DialogBuilder) {
            builder.dismiss()
        }
    }

    companion object
}
