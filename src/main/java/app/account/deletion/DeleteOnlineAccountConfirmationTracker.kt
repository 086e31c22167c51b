/*
 * Reports screen-tracking events for the online-account-deletion confirmation screen through the
 * injected tracking client. One appear and one disappear event cover the view's lifetime, and one
 * action event is sent per button tapped. Each method sends a fixed event name and keeps no state.
 */
package app.account.deletion

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient

class DeleteOnlineAccountConfirmationTracker(
    private val trackingClient: TrackingClient
) : StateViewModel() {

    fun logAppear() {
        trackingClient.logViewAppearEventWithName("onlineAccountDeletion-confirmation")
    }

    fun logDisappear() {
        trackingClient.logViewDisappearEventWithName("onlineAccountDeletion-confirmation")
    }

    fun logCancelClick() {
        trackingClient.logViewActionEventWithName("onlineAccountDeletion-confirmation-cancel")
    }

    fun logDeleteClick() {
        trackingClient.logViewActionEventWithName("onlineAccountDeletion-confirmation-delete")
    }
}
