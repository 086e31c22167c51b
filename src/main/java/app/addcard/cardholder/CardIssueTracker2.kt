/*
 * Sends analytics for the add-business card-issue screen: each method passes one fixed event name
 * to TrackingClient as an appear, disappear or action event. It keeps no state and emits nothing
 * to the screen.
 */
package app.addcard.cardholder

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient

class CardIssueTracker2(
    private val trackingClient: TrackingClient
): StateViewModel() {

    fun logContactUsClick() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-cardIssue-contactUs")
    }

    fun logCardIssueAppear() {
        trackingClient.logViewAppearEventWithName("registration-addBusiness-cardIssue")
    }

    fun logCardIssueDisappear() {
        trackingClient.logViewDisappearEventWithName("registration-addBusiness-cardIssue")
    }

    fun logCardIssueCancelClick() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-cardIssue-cancel")
    }
}
