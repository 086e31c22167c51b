/*
 * Turns each Boolean it receives into tracking calls on the view model. True logs Feature.Open and
 * then the no-business view appearing; false logs that view disappearing and then Feature.Close;
 * null is ignored.
 */
package app.availability

import kotlinx.coroutines.flow.FlowCollector

internal class NoBusinessCollector(private val viewModel: AvailabilityFenceViewModel) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value != null) {
            if (value) {
                viewModel.logFeatureOpen()
                viewModel.logNoBusinessAppear()
            } else {
                if (!value) {
                    viewModel.logNoBusinessDisappear()
                    viewModel.logFeatureClose()
                }
            }
        }
    }
}
