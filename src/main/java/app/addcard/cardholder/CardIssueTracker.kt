/*
 * Sends tracking events for the add-business card-issue screen: appear and disappear events, plus
 * one action event for each of the contact-us and cancel taps. Besides the tracking client it
 * keeps no fields of its own.
 */
package app.addcard.cardholder

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient

class CardIssueTracker(
    private val trackingClient: TrackingClient,
) : StateViewModel() {

    fun onAppear() {
        trackingClient.logViewAppearEventWithName("registration-addBusiness-cardIssue")
    }

    fun onDisappear() {
        trackingClient.logViewDisappearEventWithName("registration-addBusiness-cardIssue")
    }

    fun onContactUsClicked() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-cardIssue-contactUs")
    }

    fun onCancelClicked() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-cardIssue-cancel")
    }

}
