/*
 * Runs the introduction screen of the zalmeLia feature and its camera-permission step, and logs
 * their analytics events. publishState fills zalmeLiaAvailable from the feature checker, and
 * loadSelectedStore emits the selected store, or null, on selectedStoreFlow. Once camera
 * permission is granted, handleCameraPermission clears baskets and then fires either
 * permissionEvent or closeEvent, each wrapped in a fresh ConsumableValue. trackFeatureOpen logs
 * the appear and feature-open events, then clears an expired basket using the base class's
 * getValidTime. The private appear and disappear helpers are reached only through trackFeatureOpen
 * and handleCameraPermission.
 */
package app.brivevik

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.errors2.ConsumableValue
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.store.FindStoreById
import app.store.GetSelectedStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import Q2.FendeMexInteractor
import Q2.FendeMexSuperSmartManager

class ZalmeLiaIntroViewModel(
    private val userTypeMatcher: CustomerFeatureChecker,
    private val fendeMexManager: FendeMexInteractor,
    private val countryManager: CountryRepository2,
    private val superSmartManager: FendeMexSuperSmartManager,
    private val trackingClient: TrackingClient,
    private val selectedStore: GetSelectedStore,
    private val findStoreById: FindStoreById,
    private val getSelectedCustomer: GetSelectedCustomer,
) : FendeMexBaseViewModel(trackingClient, countryManager, selectedStore) {

    private val _zalmeLiaAvailable = MutableLiveData<Boolean?>()
    val zalmeLiaAvailable: LiveData<Boolean?> = _zalmeLiaAvailable

    private val _closeEvent = MutableLiveData<ConsumableValue<Unit>>()
    val closeEvent: LiveData<ConsumableValue<Unit>> = _closeEvent

    private val _permissionEvent = MutableLiveData<ConsumableValue<Unit>>()
    val permissionEvent: LiveData<ConsumableValue<Unit>> = _permissionEvent

    /**
     * With no replay and a buffer of one, tryEmit does not suspend, but a collector that
     * subscribes after the emission never receives the store, so the screen must start collecting
     * before it calls loadSelectedStore.
     */
    private val _selectedStoreSubject = MutableSharedFlow<MetroStore?>(extraBufferCapacity = 1)
    val selectedStoreFlow: SharedFlow<MetroStore?> = _selectedStoreSubject.asSharedFlow()

    fun getTrackingClient(): TrackingClient {
        return trackingClient
    }

    /**
     * Blocks the calling thread until hasB2cConfig returns. True selects the B2C-available text,
     * false the register-business text.
     */
    fun getIntroductionTextRes(): Int {
        return if (runBlocking { countryManager.hasB2cConfig() }) R.string.AddCard_Introduction_B2Cavailable_AddCard
            else R.string.AddCard_Introduction_RegisterNewBusiness
    }

    private fun trackIntroductionAppear() {
        logEventWithParams(
            "View.Appear",
            EventParams("name", "zalmeLia-introduction")
        )
    }

    private fun trackIntroductionDisappear() {
        logEventWithParams(
            "View.Disappear",
            EventParams("name", "zalmeLia-introduction")
        )
    }

    /**
     * Launched on viewModelScope, so zalmeLiaAvailable reads null until zalmeLiaAvailability
     * returns.
     */
    override fun publishState() {
        viewModelScope.launch {
            _zalmeLiaAvailable.value = userTypeMatcher.zalmeLiaAvailability()
        }
    }

    fun loadSelectedStore() {
        launch {
            // A depot store skips the lookup and emits null, and a non-depot store can also emit
            // null when findStoreById finds nothing, so collectors see the same value in both
            // cases.
            val store = if (selectedStore().isDepot) {
                null
            } else {
                findStoreById(selectedStore().id)
            }
            // The Boolean result of tryEmit is ignored, so a value the buffer cannot take is
            // dropped without notice.
            _selectedStoreSubject.tryEmit(store)
        }
    }

    /**
     * Closing the feature also closes the introduction view, so it logs both the Feature.Close
     * event and the introduction's View.Disappear event.
     */
    fun trackCloseFeature() {
        logEventWithParams(
            "Feature.Close",
            EventParams("name", "zalmeLia")
        )
        logEventWithParams(
            "View.Disappear",
            EventParams("name", "zalmeLia-introduction")
        )
    }

    fun handleCameraPermission(granted: Boolean) {
        // A denied permission returns here with no basket change, no event and no tracking, so the
        // deny and cancel paths are tracked only through their own track methods.
        if (!granted) {
            return
        }

        // Supersmart stores clear both baskets and continue to the permission step;
        // all other stores clear the supersmart basket and close.
        launch {
            if (isSupersmartStore()) {
                fendeMexManager.clearBasket()
                superSmartManager.clearBasket()
                _permissionEvent.value = ConsumableValue(Unit)
            } else if (isVanillaStore()) {
                superSmartManager.clearBasket()
                _closeEvent.value = ConsumableValue(Unit)
            } else {
                superSmartManager.clearBasket()
                _closeEvent.value = ConsumableValue(Unit)
            }
        }

        // This runs as soon as launch returns, without waiting for the coroutine, so the disappear
        // event can be logged before the baskets are cleared.
        trackIntroductionDisappear()
    }

    fun trackCancelDenied() {
        logEventWithParams(
            "View.Action",
            EventParams("name", "zalmeLia-cameraPermission-cancel-denied")
        )
    }

    fun trackSystemDeny() {
        logEventWithParams(
            "View.Action",
            EventParams("name", "zalmeLia-cameraPermission-system-deny")
        )
    }

    fun trackPermissionAppear() {
        logEventWithParams(
            "View.Appear",
            EventParams("name", "zalmeLia-cameraPermission")
        )
    }

    fun trackPermissionDisappear() {
        logEventWithParams(
            "View.Disappear",
            EventParams("name", "zalmeLia-cameraPermission")
        )
    }

    fun trackSystemAllow() {
        logEventWithParams(
            "View.Action",
            EventParams("name", "zalmeLia-cameraPermission-system-allow")
        )
    }

    fun trackSettingsClick() {
        logEventWithParams(
            "View.Action",
            EventParams("name", "zalmeLia-cameraPermission-settings")
        )
    }

    fun trackStartClick() {
        logEventWithParams(
            "View.Action",
            EventParams("name", "zalmeLia-introduction-start")
        )
    }

    fun trackFeatureOpen(source: FirebaseParameters.FirebaseSource) {
        trackIntroductionAppear()

        // The feature event is logged first and the expired-basket cleanup runs after it in the
        // same coroutine, so the cleanup does not start until logFeatureEvent returns.
        launch {
            getTrackingClient().logFeatureEvent(
                customer = getSelectedCustomer().getOrNull(),
                feature = "zalmeLia",
                pageTitle = "zalmeLia",
                event = "zalmeLia_feature",
                paramsBundle = Bundle().apply {
                    putString("source", source.trackingName)
                }
            )

            // This cleanup runs each time the feature opens, separately from the full basket
            // clearing in handleCameraPermission.
            fendeMexManager.clearExpiredBasket(getValidTime())
        }
    }
}
