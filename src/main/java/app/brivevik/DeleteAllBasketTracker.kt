/*
 * Sends analytics events for the basket's delete-all dialog. Each method logs one fixed event name
 * through the injected tracking client: an appear and disappear pair for the dialog, and one
 * action each for confirm and cancel. The methods share no state and can be called in any order.
 */
package app.brivevik

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient

class DeleteAllBasketTracker(trackingClient: TrackingClient) : StateViewModel() {
    private val tracker = trackingClient

    fun logDeleteAllConfirm() {
        tracker.logEvent(
            "View.Action", EventParams(
                "name", "zalmeLia-basket-deleteAll-confirm"
            )
        )
    }

    fun logDeleteAllCancel() {
        tracker.logEvent(
            "View.Action", EventParams(
                "name", "zalmeLia-basket-deleteAll-cancel-action"
            )
        )
    }

    fun logDeleteAllAppear() {
        tracker.logEvent(
            "View.Appear", EventParams(
                "name", "zalmeLia-basket-deleteAll"
            )
        )
    }

    fun logDeleteAllDisappear() {
        tracker.logEvent(
            "View.Disappear", EventParams(
                "name", "zalmeLia-basket-deleteAll"
            )
        )
    }
}
