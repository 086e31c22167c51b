/*
 * Works out whether the selected customer's card has the DallaBex intro flag set and logs tracking
 * events for the intro and its camera-permission step. Both refresh and opt-out take a country
 * code from the selected card's barcode and pass it to the status use cases. Refresh publishes the
 * resulting flag through introVisible and also stores it in trackIntro. trackIntro decides whether
 * the intro's appear and disappear events fire, so the order of refreshIntroVisibility,
 * onIntroShown and trackIntroDisappear changes what gets logged.
 */
package app.dallabex

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.companion.util.BarcodeParser
import app.customer.DallaBexStatusUseCase
import app.customer.SetArticleStatusUseCase
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import app.store.GetSelectedStore
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch

class DallaBexIntroViewModel(
    private val trackingSource: FirebaseParameters.FirebaseSource,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
    private val doNotShowDallaBexIntroAgain: SetArticleStatusUseCase,
    private val wasDallaBexIntroShown: DallaBexStatusUseCase,
    private val getSelectedStore: GetSelectedStore,
) : StateViewModel() {
    /**
     * Only updateIntroVisible writes this; screens observe it through introVisible.
     */
    private val introVisibleState = MutableLiveData<Boolean>()
    val introVisible: LiveData<Boolean> = introVisibleState
    /**
     * Starts true, so appear and disappear events are logged until a refresh sets a different
     * value.
     */
    private var trackIntro = true

    /**
     * Returns true when the status for the card's country is set or the selected store is a depot.
     * A missing customer, an inactive business or a card without a barcode each return false
     * before any status lookup. Example: an active business whose status is not set, in a depot
     * store, gives true.
     */
    private suspend fun getDoNotShowStatus(): Boolean {
        val customer = getSelectedCustomer().getOrElse { error ->
            logErrorByName(
                error,
                "DallaBexIntroductionViewModel",
                "Error in getDoNotShowStatus(). Customer is not selected."
            )
            return false
        }
        if (!customer.hasActiveBusiness()) return false

        val barcode = customer.selectedCard?.barcodeNumber ?: return false
        val countryCode = BarcodeParser.getCountryCode(barcode)

        val introWasShown = wasDallaBexIntroShown.fetchStatus(countryCode)

        return introWasShown || getSelectedStore().isDepot
    }

    /**
     * Sets the tracking gate and the published value together, so later appear and disappear
     * events match the value last published.
     */
    private fun updateIntroVisible(visible: Boolean) {
        trackIntro = visible
        introVisibleState.value = visible
    }

    fun refreshIntroVisibility() {
        launch {
            // The result of getDoNotShowStatus is published unchanged as the visibility value and
            // also becomes the tracking gate.
            updateIntroVisible(getDoNotShowStatus())
        }
    }

    fun isDepot() = getSelectedStore().isDepot

    fun trackCameraPermissionAllow() = trackingClient.logViewActionEventWithName(
        "dallaBex-introduction-cameraPermission-system-allow"
    )

    fun trackCameraPermissionAppear() = trackingClient.logViewAppearEventWithName(
        "dallaBex-introduction-cameraPermission"
    )

    fun trackCameraPermissionCancel() = trackingClient.logViewActionEventWithName(
        "dallaBex-introduction-cameraPermission-cancel-denied"
    )

    fun trackCameraPermissionDeny() = trackingClient.logViewActionEventWithName(
        "dallaBex-introduction-cameraPermission-system-deny"
    )

    fun trackCameraPermissionDisappear() = trackingClient.logViewDisappearEventWithName(
        "dallaBex-introduction-cameraPermission"
    )

    fun trackCameraPermissionSettings() = trackingClient.logViewActionEventWithName(
        "dallaBex-introduction-cameraPermission-settings"
    )

    fun trackFeatureClose() = trackingClient.logEvent(
        "Feature.Close",
        EventParams("name", "dallaBex")
    )

    /**
     * Saves the opt-out for the card's country code using the same guard chain as
     * getDoNotShowStatus. If any guard fails, the method returns before saving the status and
     * before the tracking event.
     */
    fun onDoNotShowAgain() {
        launch {
            val customer = getSelectedCustomer().getOrElse { error ->
                logErrorByName(
                    error,
                    "DallaBexIntroductionViewModel",
                    "Error in onDoNotShowAgain(). Customer is not selected."
                )
                return@launch
            }
            if (!customer.hasActiveBusiness()) return@launch

            val barcode = customer.selectedCard?.barcodeNumber ?: return@launch
            val countryCode = BarcodeParser.getCountryCode(barcode)

            doNotShowDallaBexIntroAgain.setStatus(countryCode)

            // Logged only after setStatus has returned.
            trackingClient.logViewActionEventWithName(
                "dallaBex-introduction-doNotShowAgain"
            )
        }
    }

    fun trackIntroDisappear() {
        if (trackIntro) trackingClient.logViewDisappearEventWithName(
            "dallaBex-introduction"
        )
    }

    fun onIntroShown() {
        viewModelScope.launch {
            // A missing customer is passed on as null instead of stopping, so the feature event is
            // still logged.
            val customer = getSelectedCustomer().getOrNull()

            trackingClient.logFeatureEvent(
                customer,
                "dallaBex",
                "dallaBex",
                "dallaBex_feature",
                Bundle().apply {
                    putString("source", trackingSource.trackingName)
                },
            )
        }
        // Runs at once rather than waiting for the launched feature event above, so this event can
        // be logged first.
        if (trackIntro) trackingClient.logViewAppearEventWithName(
            "dallaBex-introduction"
        )
    }

    fun trackIntroStart() = trackingClient.logViewActionEventWithName(
        "dallaBex-introduction-start"
    )
}
