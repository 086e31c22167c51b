/*
 * Sends analytics for the help panel of the add-business introduction. Its appear and disappear
 * events reuse the name that AddBusinessViewModel logs for the help click, and the close-drag
 * action extends that name.
 */
package app.addcard.cardholder

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient

class HelpTracker(
    private val trackingClient: TrackingClient
): StateViewModel() {

    fun logHelpAppear() {
        trackingClient.logViewAppearEventWithName("registration-addBusiness-introduction-help")
    }

    fun logHelpDisappear() {
        trackingClient.logViewDisappearEventWithName("registration-addBusiness-introduction-help")
    }

    fun logHelpCloseDragClick() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-introduction-help-close-drag")
    }
}
