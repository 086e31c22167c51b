/*
 * Logs analytics events for one feature's availability fence, driven by availability values that
 * callers push in. setAvailable and resetAvailability pass true or false into a state flow whose
 * collector, started in init, logs Feature.Open and a view appear on true, and a view disappear
 * and Feature.Close on false. lastAvailability keeps the latest value set, so onPause, onResume
 * and onFenceHidden can log view events straight away without going through the flow.
 */
package login

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class FeatureFenceViewModel(
    private val feature: Feature,
    private val trackingClient: TrackingClient
) : StateViewModel() {

    /**
     * Null means nothing has been set yet; as a StateFlow it drops a value equal to the current
     * one and may conflate quick changes.
     */
    private val availabilityState = MutableStateFlow<Boolean?>(null)
    private var lastAvailability: Boolean? = null

    init {
        launch {
            availabilityState
                // A first false after the initial null counts as unchanged, so no close is logged for it.
                .distinctUntilChanged { old, new ->
                    if (old == null && new == false) return@distinctUntilChanged true
                    // With the null start, the values false, true, false log nothing for the first
                    // false, then open on true, then close on the second false.
                    old == new
                }
                .collect(FenceCollector())
        }
    }

    private inner class FenceCollector : FlowCollector<Boolean?> {

        /**
         * Open comes before appear and disappear before close, so the view events sit inside the
         * feature events.
         */
        private fun handleAvailability(availability: Boolean?) {
            when (availability) {
                true -> {
                    logFeatureOpen()
                    logAnonymousViewAppear()
                }

                false -> {
                    logAnonymousViewDisappear()
                    logFeatureClose()
                }

                null -> Unit
            }
        }

        override suspend fun emit(value: Boolean?) {
            handleAvailability(value)
        }
    }

    private fun setAvailability(availability: Boolean?) {
        lastAvailability = availability
        launch {
            availabilityState.emit(availability)
        }
    }

    private fun trackAnonymousLoginView() {
        trackingClient.logViewActionEventWithName("availabilityFence-view-anonymous-login")
    }

    private fun logFeatureClose() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "availabilityFence"))
    }


    private fun logFeatureOpen() {
        val name = EventParams("name", "availabilityFence")
        // Any feature not listed here is sent with the literal text of the else branch as its
        // source.
        val value = when (feature) {
            Feature.MShopClickAndCollect -> Parameters.Values.Source.CLICK_AND_COLLECT.rawValue
            Feature.Invoices -> Parameters.Values.Source.INVOICES.rawValue
            Feature.MetroCard -> Parameters.Values.Source.METRO_CARD.rawValue
            Feature.OrderLists -> Parameters.Values.Source.ORDER_LISTS.rawValue
            Feature.ZalmeLia -> Parameters.Values.Source.SCAN_GO.rawValue
            Feature.Search -> Parameters.Values.Source.SEARCH.rawValue
            else -> "feature is unknown"
        }
        trackingClient.logEvent(
            "Feature.Open",
            name,
            EventParams("source", value)
        )
    }

    private fun logAnonymousViewDisappear() {
        trackingClient.logViewDisappearEventWithName("availabilityFence-view-anonymous")
    }

    private fun logAnonymousViewAppear() {
        trackingClient.logViewAppearEventWithName("availabilityFence-view-anonymous")
    }

    /**
     * Logs the same pair as a false value would, but reads lastAvailability and leaves the state
     * flow as it is.
     */
    fun onFenceHidden() {
        if (lastAvailability == true) {
            logAnonymousViewDisappear()
            logFeatureClose()
        }
    }

    fun trackAnonymousLogin() {
        trackAnonymousLoginView()
    }

    /**
     * Both setters call setAvailability inside a further coroutine, so lastAvailability changes
     * only when that coroutine runs, not when these methods return.
     */
    fun resetAvailability() {
        launch {
            setAvailability(false)
        }
    }

    fun setAvailable() {
        launch {
            setAvailability(true)
        }
    }

    /**
     * Pause and resume log only view events, and only while the last value set was true.
     */
    fun onPause() {
        if (lastAvailability == true) {
            logAnonymousViewDisappear()
        }
    }


    fun onResume() {
        if (lastAvailability == true) {
            logAnonymousViewAppear()
        }
    }
}
