package app.companion.home

import app.errors.ApiException
import kotlinx.coroutines.flow.FlowCollector

/** Refreshes the home items when a collected result failed with a bad request. */
internal class ErrorFilteringCollector(private val viewModel: HomeViewModel) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        // Only a bad-request failure triggers a refresh; successes and other failures are ignored.
        if (value.exceptionOrNull() is ApiException.BadRequestException) {
            viewModel.refreshHomeItems()
        }
    }
}
