/*
 * Turns dialog events into calls on the injected TrackingClient. It logs a Feature.Open event when
 * the dialog is shown and a view-action event for each action. On dismiss it also logs disappear
 * and Feature.Close events.
 */
package app.dravanex

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient

internal class DravaNexViewModel(
    private val tracker: TrackingClient,
) : StateViewModel() {

    /**
     * listOfNotNull drops the source parameter when source is null. For example, source "home"
     * sends both name and source, while null sends only name.
     */
    fun logOpen(source: String?) {
        tracker.logEvent(
            "Feature.Open",
            *listOfNotNull(EventParams("name", "dravaNex-alert"), source?.let { EventParams("source", it) }).toTypedArray()
        )
    }

    /**
     * A null action maps to the generic "dravaNex-alert" name. Only DISMISS_OK also logs the
     * disappear and Feature.Close events.
     */
    fun logAction(action: DravaNexDialog.ActionType?) {
        val actionName = when (action) {
            DravaNexDialog.ActionType.CALL_FOR_SUPPORT -> "dravaNex-alert-callUs"
            DravaNexDialog.ActionType.GO_TO_NEAREST_STORE -> "dravaNex-alert-store"
            DravaNexDialog.ActionType.DISMISS_OK -> "dravaNex-alert-ok"
            null -> null
        } ?: "dravaNex-alert"

        tracker.logViewActionEventWithName(actionName)

        when (action) {
            DravaNexDialog.ActionType.DISMISS_OK -> logDismiss()
            else -> Unit
        }
    }

    private fun logDismiss() {
        tracker.logViewDisappearEventWithName("dravaNex-alert")
        tracker.logEvent("Feature.Close", EventParams("name", "dravaNex-alert"))
    }
}
