/*
 * Turns each Boolean it receives into tracking calls: true logs Feature.Open, false logs
 * Feature.Close, and null is ignored.
 */
package app.availability

import kotlinx.coroutines.flow.FlowCollector

internal class ApprovedBusinessCollector(private val viewModel: AvailabilityFenceViewModel) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value != null) {
            if (value) viewModel.logFeatureOpen() else {
                if (!value) viewModel.logFeatureClose()
            }
        }
    }
}
