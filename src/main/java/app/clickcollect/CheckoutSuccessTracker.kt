/*
 * Maps four success-page UI callbacks onto tracking calls. Page appear and disappear share one
 * event name, while the home and another-order buttons each log an action event under their own
 * name. No state is held beyond the tracking client.
 */
package app.clickcollect

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient

class CheckoutSuccessTracker(
    private val trackingClient: TrackingClient
): StateViewModel() {

    private fun logSuccessAppear() =
        trackingClient.logViewAppearEventWithName(EVENT_SUCCESS_PAGE)

    private fun logSuccessDisappear() =
        trackingClient.logViewDisappearEventWithName(EVENT_SUCCESS_PAGE)

    private fun logHomeClick() =
        trackingClient.logViewActionEventWithName(EVENT_SUCCESS_HOME_BUTTON)

    private fun logAnotherOrderClick() =
        trackingClient.logViewActionEventWithName(EVENT_SUCCESS_ANOTHER_ORDER_BUTTON)

    /**
     * These public entry points each delegate to a private logger, so the tracking call behind one
     * can change without touching the screen that calls it.
     */
    fun onSuccessAppear()  = logSuccessAppear()
    fun onSuccessDisappear()  = logSuccessDisappear()
    fun onHomeClick() = logHomeClick()
    fun onAnotherOrderClick() = logAnotherOrderClick()

    private companion object {
        private const val EVENT_SUCCESS_PAGE = "clickCollect-checkout-success"
        private const val EVENT_SUCCESS_HOME_BUTTON = "clickCollect-checkout-success-home"
        private const val EVENT_SUCCESS_ANOTHER_ORDER_BUTTON = "clickCollect-checkout-success-anotherOrder"
    }
}
