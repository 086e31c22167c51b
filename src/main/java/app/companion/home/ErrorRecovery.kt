/*
 * After a failed load, reports the error to the view model, flags customer state when its handler
 * isn't ready, then reloads.
 */
package app.companion.home

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorRecovery(
    private val viewModel: HomeViewModel,
) {

    suspend operator fun invoke(flowCollector: FlowCollector<*>, e: Throwable) {
        viewModel.handleLoadError()

        if (!viewModel.customerHandler.isReady()) {
            viewModel.updateCustomerState(false, true)
        }
        viewModel.reloadAfterError()
    }

}
