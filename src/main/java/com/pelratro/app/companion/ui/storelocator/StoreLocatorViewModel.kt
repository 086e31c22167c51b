/*
 * Backs the store locator map screen: it loads the store list, tells the map which store is
 * currently selected and where to centre, checks whether a per-store map can be shown, saves a
 * manual store choice, and sends analytics events. Stores fetched by loadStoreMarkers go into
 * storeList. Its setter pushes them to storesFlow, and onMarkerClick later looks clicked markers
 * up in that list, so markers must be loaded first. The clicked marker is kept in activeMarker,
 * which loadStoreMarkers and emitCameraTarget emit again. Most outputs are shared flows with no
 * replay, so an emission made while nothing collects is dropped, and late collectors see only
 * later values.
 */
package com.pelratro.app.companion.ui.storelocator

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import com.pelratro.app.companion.data.models.stores.toStore
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import app.logging2.logErrorByName
import app.store.GetSelectedStore
import app.store.SelectStoreUseCase
import app.store.StoreAction
import app.storemap.StoreMapRepository
import app.stores.StoreManager

class StoreLocatorViewModel(
    private val countryManager: CountryRepository2,
    private val storeMapManager: StoreMapRepository,
    private val storeManager: StoreManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore,
    private val selectStore: SelectStoreUseCase,
    private val confirmStoreSelection: StoreAction
) : StateViewModel() {

    private val logger = LoggerFactory.getLogger(javaClass)

    /**
     * With a one-slot extra buffer, the setter's tryEmit can succeed without suspending. Because
     * there is no replay, a collector that subscribes after a load gets nothing and must read
     * storeList instead.
     */
    private val _storesFlow = MutableSharedFlow<List<MetroStore>>(extraBufferCapacity = 1)
    val storesFlow = _storesFlow as Flow<List<MetroStore>>

    /**
     * The first element reports whether the store is selectable, the second the currently selected
     * store, and it starts as (false, null). Being a StateFlow, emitting a pair equal to the
     * current one does not notify collectors again.
     */
    private val _storeMapCheckFlow = MutableStateFlow(Pair(false, null as MetroStore?))
    val storeMapCheckFlow: StateFlow<Pair<Boolean, MetroStore?>> = _storeMapCheckFlow

    private val _activeMarkerFlow = MutableSharedFlow<ActiveMarker>(extraBufferCapacity = 1)
    val activeMarkerFlow: SharedFlow<ActiveMarker> = _activeMarkerFlow

    private val _mapAvailableState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val mapAvailableState: SharedFlow<Boolean> = _mapAvailableState

    private val _selectedMarkerFlow = MutableSharedFlow<Pair<Marker, MetroStore>>(extraBufferCapacity = 1)
    val selectedMarkerFlow = _selectedMarkerFlow as Flow<Pair<Marker, MetroStore>>

    private val _cameraTargetFlow = MutableSharedFlow<Marker>(extraBufferCapacity = 1)
    val cameraTargetFlow = _cameraTargetFlow as Flow<Marker>

    /**
     * Every assignment is pushed to storesFlow, even if it is the same list as before.
     */
    var storeList: List<MetroStore> = emptyList()
        set(value) {
            field = value
            _storesFlow.tryEmit(value)
        }
    /**
     * Set only by onMarkerClick and never cleared here, so hasActiveMarker stays true once any
     * known store's marker was clicked.
     */
    private var activeMarker: Pair<Marker, MetroStore>? = null

    val hasActiveMarker: Boolean
        get() = activeMarker != null

    fun loadStoreMarkers() {
        launch {
            storeList = storeManager.getStores()

            // If the selected store's id is not among the loaded stores, no ActiveMarker is
            // emitted at all.
            val markerStoreId = getSelectedStore().id
            val selectedStore = storeList.firstOrNull { it.id == markerStoreId }

            if (selectedStore != null) {
                _activeMarkerFlow.emit(
                    ActiveMarker(
                        storeId = selectedStore.id.toString(),
                        storeLatLng = selectedStore.latLng,
                        centerLatLng = calculateCenter(storeList)
                    )
                )
            }

            // Re-emits a marker clicked before this load so the UI can highlight it again. Nothing
            // happens when no marker has been clicked.
            activeMarker?.let {
                _selectedMarkerFlow.emit(it)
            }
        }
    }

    fun loadSelectedStore() {
        launch {
            // Infix `to` binds looser than the call chain, so `.run` applies to the selected id.
            // The pair becomes (isSelectable for the catalogue config, the store with that id from
            // a fresh getStores call, or null). storeList is not used or updated here.
            val emitPair = storeManager.isSelectable(countryManager.loadCataloguesConfig()) to getSelectedStore().id
                .run {
                    storeManager.getStores().firstOrNull { it.id == this@run }
                }
            _storeMapCheckFlow.emit(emitPair)
        }
    }

    fun checkStoreMapAvailability(store: MetroStore) {
        launch {
            val config = countryManager.loadStoreLocatorConfig()
            // A null locator config makes both flags false, which leads to the disabled branch.
            // hasStoreMap gates the availability request, while isMapEnabled only decides whether
            // the "enabled" or the "optional" tracking events are sent.
            val isStoreMapEnabled = config?.hasStoreMap() ?: false

            val isMapEnabled = countryManager.loadStoreLocatorConfig()?.isMapEnabled() == true

            if (isStoreMapEnabled) {
                trackMapOptionalState(isMapEnabled)
                val result = storeMapManager.checkAvailability(store.id)
                // isSuccess and isFailure are complementary, so exactly one branch runs for every
                // result.
                when {
                    result.isSuccess -> {
                        // The optional-available and optional-unavailable events are sent only
                        // when the config does not enable the map outright.
                        if (!isMapEnabled) {
                            trackMapOptionalAvailable()
                        }
                        _mapAvailableState.emit(true)
                    }

                    result.isFailure -> {
                        if (!isMapEnabled) {
                            trackMapOptionalUnavailable()
                        }
                        result.exceptionOrNull()?.logErrorByName("StoreLocatorViewModel", "checkStoreMapAvailability()")
                        _mapAvailableState.emit(false)
                    }
                }
            } else {
                // No availability request is made and no error is logged on this path; false is
                // emitted before the disabled event is tracked.
                _mapAvailableState.tryEmit(false)
                trackMapDisabled()
            }
        }
    }

    suspend fun loadMetroCardConfig(): ConfigurationModel.MetroCard? {
        return countryManager.loadMetroCardConfig()
    }

    fun onMarkerClick(marker: Marker) {
        // The tag is turned into text and compared with each store id as text, for example tag 42
        // matches the store with id 42. A null tag becomes "null" and matches nothing.
        val storeId = "${marker.tag}"

        val selectedStore = storeList.firstOrNull { it.id.toString() == storeId }
        if (selectedStore == null) {
            logger.info("Store not found of marker with tag: ${marker.tag}")
        } else {
            setActiveMarker(marker to selectedStore)
        }
        // The click is tracked whether or not a store was found for the marker.
        trackMarkerClicked()
    }

    private fun setActiveMarker(marker: Pair<Marker, MetroStore>) {
        // tryEmit is used because callers are not suspending. The field is updated first, so a
        // later emitCameraTarget sees this marker even if the emission was dropped.
        activeMarker = marker
        _selectedMarkerFlow.tryEmit(marker)
    }

    // Average position of all stores; stores without coordinates count as 0.0
    private fun calculateCenter(storeList: List<MetroStore>): LatLng {
        // Example: stores at (10, 20) and (20, 40) plus one without coordinates give (30/3, 60/3)
        // = (10, 20). For an empty list both sums are divided by zero and give NaN.
        return storeList.map {
            it.latLng
        }.run {
            val latitude = this.sumOf {
                it?.latitude ?: 0.0
            } / this.size
            val longitude = this.sumOf {
                it?.longitude ?: 0.0
            } / this.size
            LatLng(latitude, longitude)
        }
    }

    fun emitCameraTarget() {
        // Does nothing until a marker has been clicked. Otherwise it emits the same Marker object
        // that was stored, so the camera can move to it.
        activeMarker?.let {
            _cameraTargetFlow.tryEmit(it.first)
        }
    }

    fun isSelectedStore(store: MetroStore): Boolean {
        // Asks getSelectedStore on every call, so the result follows the current selection rather
        // than a cached value.
        return selectedStoreId() == store.id
    }

    fun selectedStoreId(): Int {
        return getSelectedStore().id
    }

    fun trackFeatureOpened(source: FirebaseParameters.FirebaseSource) {
        viewModelScope.launch {
            // A failed customer lookup still logs the event, with a null customer.
            val selectedCustomer = getSelectedCustomer().getOrNull()
            trackingClient.logFeatureEvent(
                customer = selectedCustomer,
                feature = "storeLocator",
                pageTitle = "storeLocator",
                event = "storeLocator_feature",
                paramsBundle = Bundle().apply {
                    // The only parameter sent is where the screen was opened from, taken from the
                    // source's trackingName.
                    putString("source", source.trackingName)
                }
            )
        }
    }

    fun trackFeatureClose() {
        trackingClient.logEvent(
            "Feature.Close",
            EventParams("name", "storeLocator")
        )
    }

    fun selectStore(store: MetroStore) {
        launch {
            // Both outcomes select the store with MANUAL_SELECTION and then call
            // confirmStoreSelection once selectStore returns. The customer is passed only when the
            // lookup succeeds and it has an active business; otherwise null is passed.
            getSelectedCustomer().fold(
                onSuccess = { customer ->
                    selectStore.selectStore(
                        store.toStore(),
                        customer.takeIf { it.hasActiveBusiness() },
                        StoreUpdateSource.MANUAL_SELECTION
                    )
                    confirmStoreSelection()
                },
                onFailure = {
                    selectStore.selectStore(store.toStore(), null, StoreUpdateSource.MANUAL_SELECTION)
                    confirmStoreSelection()
                }
            )
        }
    }

    private fun trackMapOptionalState(isEnabled: Boolean) {
        // Maps the config flag to the event suffix: true gives "…-map-enabled", false gives
        // "…-map-optional".
        val state = if (isEnabled) "enabled" else "optional"
        trackingClient.logViewActionEventWithName(
            name = "storeLocator-allMap-storeDetails-map-$state"
        )
    }

    private fun trackMapDisabled() {
        trackingClient.logViewActionEventWithName(name = "storeLocator-allMap-storeDetails-map-disabled")
    }

    private fun trackMapOptionalAvailable() {
        trackingClient.logViewActionEventWithName(name = "storeLocator-allMap-storeDetails-map-optional-available")
    }

    private fun trackMapOptionalUnavailable() {
        trackingClient.logViewActionEventWithName(name = "storeLocator-allMap-storeDetails-map-optional-unavailable")
    }

    fun trackScroll() {
        trackingClient.logViewActionEventWithName(name = "storeLocator-allMap-scroll")
    }

    fun trackStoreDetailsMap() {
        trackingClient.logViewActionEventWithName(name = "storeLocator-allMap-storeDetails-map")
    }

    fun trackMyPosition() {
        trackingClient.logViewActionEventWithName(name = "storeLocator-allMap-myPosition")
    }

    fun trackMapAppear() {
        trackingClient.logViewAppearEventWithName(name = "storeLocator-allMap")
    }

    fun trackMapDisappear() {
        trackingClient.logViewDisappearEventWithName(name = "storeLocator-allMap")
    }

    private fun trackMarkerClicked() {
        trackingClient.logViewActionEventWithName(name = "storeLocator-allMap-item")
    }

    fun trackStoreDetailsInfoState(isMax: Boolean) {
        val state = if (isMax) "max" else "min"
        trackingClient.logViewActionEventWithName(name = "storeLocator-allMap-storeDetails-info-$state")
    }

    fun trackStoreDetailsAppear() {
        trackingClient.logViewAppearEventWithName("storeLocator-allMap-storeDetails")
    }

    fun trackStoreDetailsDisappear() {
        trackingClient.logViewDisappearEventWithName("storeLocator-allMap-storeDetails")
    }

    fun trackStoreDetailsCall() {
        trackingClient.logViewActionEventWithName("storeLocator-allMap-storeDetails-call")
    }

    fun trackStoreDetailsDirections() {
        trackingClient.logViewActionEventWithName("storeLocator-allMap-storeDetails-directions")
    }

    fun trackStoreDetailsChoose() {
        trackingClient.logViewActionEventWithName("storeLocator-allMap-storeDetails-choose")
    }

    fun trackDragState(newState: Int) {
        // Only two sheet states are tracked: collapsed is logged as "drag-min" and expanded as
        // "drag-middle". Every other state returns null and logs nothing.
        val viewName: String? = when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> "storeLocator-allMap-storeDetails-drag-min"
            BottomSheetBehavior.STATE_EXPANDED -> "storeLocator-allMap-storeDetails-drag-middle"
            else -> null
        }
        viewName?.let {
            trackingClient.logViewActionEventWithName(name = viewName)
        }
    }

    fun trackDragMiddleAuto() {
        trackingClient.logViewActionEventWithName("storeLocator-allMap-storeDetails-drag-middle-auto")
    }

    fun trackLocationPermissionAllow() {
        trackingClient.logViewActionEventWithName("storeLocator-allMap-locationPermission-system-allow")
    }

    fun trackLocationPermissionDeny() {
        trackingClient.logViewActionEventWithName("storeLocator-allMap-locationPermission-system-deny")
    }

    fun trackPreferredStoreAlertAppear() {
        trackingClient.logViewAppearEventWithName("storeLocator-allMap-preferredStoreAlert")
    }

    fun trackPreferredStoreAlertDisappear() {
        trackingClient.logViewDisappearEventWithName("storeLocator-allMap-preferredStoreAlert")
    }

    fun trackPreferredStoreAlertKeep() {
        trackingClient.logViewActionEventWithName("storeLocator-allMap-preferredStoreAlert-keep")
    }

    fun trackPreferredStoreAlertSearch() {
        trackingClient.logViewActionEventWithName("storeLocator-allMap-preferredStoreAlert-search")
    }

    fun trackNoLocationAlertAppear() {
        trackingClient.logViewAppearEventWithName("storeLocator-allMap-noLocationAlert")
    }

    fun trackNoLocationAlertDisappear() {
        trackingClient.logViewDisappearEventWithName("storeLocator-allMap-noLocationAlert")
    }

    fun trackChangesStoreAlertAppear() {
        trackingClient.logViewAppearEventWithName("storeLocator-allMap-storeDetails-changesStoreAlert")
    }

    fun trackChangesStoreAlertDisappear() {
        trackingClient.logViewDisappearEventWithName("storeLocator-allMap-storeDetails-changesStoreAlert")
    }

    fun trackChangesStoreAlertOk() {
        trackingClient.logViewActionEventWithName("storeLocator-allMap-storeDetails-changesStoreAlert-ok")
    }

    /**
     * Carries what the map needs to show the selected store: its id as text, its position (null if
     * it has no coordinates) and the centre of all stores.
     */
    class ActiveMarker(
        val storeId: String,
        val storeLatLng: LatLng?,
        val centerLatLng: LatLng
    ) {

        /**
         * Two instances are equal when all three fields are equal. LatLng comparison uses LatLng's
         * own equals, and two null positions count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActiveMarker) return false

            if (storeId != other.storeId) return false
            if (storeLatLng != other.storeLatLng) return false
            if (centerLatLng != other.centerLatLng) return false

            return true
        }

        override fun hashCode(): Int {
            var result = storeId.hashCode()
            // Uses the usual 31 multiplier over the same three fields as equals, so equal
            // instances get equal hashes. A null position adds 0.
            result = 31 * result + (storeLatLng?.hashCode() ?: 0)
            result = 31 * result + centerLatLng.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActiveMarker(storeId=$storeId, storeLatLng=$storeLatLng, centerLatLng=$centerLatLng)"
        }
    }
}
