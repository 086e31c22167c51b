/*
 * Has the shape of a Flow onCompletion action: whether the flow ends normally or with a cause, it
 * asks the view model to refresh the customer.
 */
package com.pelratro.app.companion.ui.digitalcard

import kotlinx.coroutines.flow.FlowCollector

class PersonsDetailsRefresh(private val viewModel: DigitalCardViewModel) :
    suspend (FlowCollector<Result<Unit>>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Result<Unit>>, cause: Throwable?) {
        viewModel.refreshCustomerAfterChange()
    }
}
