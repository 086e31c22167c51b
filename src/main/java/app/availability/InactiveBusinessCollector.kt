/*
 * Turns each Boolean it receives into tracking calls on the view model. True logs Feature.Open and
 * then the inactive-business view appearing; false logs that view disappearing and then
 * Feature.Close; null is ignored.
 */
package app.availability

import kotlinx.coroutines.flow.FlowCollector

internal class InactiveBusinessCollector(private val viewModel: AvailabilityFenceViewModel) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value != null) {
            if (value) {
                viewModel.logFeatureOpen()
                viewModel.logInactiveBusinessAppear()
            } else {
                if (!value) {
                    viewModel.logInactiveBusinessDisappear()
                    viewModel.logFeatureClose()
                }
            }
        }
    }
}
