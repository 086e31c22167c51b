/*
 * Forwards named events and their parameters unchanged to a TrackingClient, for screens that need
 * only event logging.
 */
package app.brivevik

import androidx.lifecycle.ViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient

class TrackingViewModel(private val trackingClient: TrackingClient): ViewModel() {

    fun trackEvent(event: String, vararg eventParams: EventParams) {
        trackingClient.logEvent(event, *eventParams)
    }
}
