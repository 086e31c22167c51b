package app.companion.home

import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus

/** Refreshes the home items when the delivery status changed. */
internal class StatusChangeCoroutine(
    private val previous: CompanionOrderDeliveryStatus?,
    private val current: CompanionOrderDeliveryStatus?,
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        // Compared with equals, so an equal status or null over null refreshes nothing.
        if (previous != current) {
            viewModel.refreshHomeItems()
        }
    }
}
