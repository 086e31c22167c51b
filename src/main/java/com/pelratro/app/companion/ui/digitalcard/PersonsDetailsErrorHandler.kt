/*
 * Has the shape of a Flow catch action: it logs the error under the view model's name and never
 * emits into the collector, so no replacement value reaches downstream.
 */
package com.pelratro.app.companion.ui.digitalcard

import app.logging2.logErrorByName
import kotlinx.coroutines.flow.FlowCollector

/** Logs errors raised while checking for person details updates. */
private class PersonsDetailsErrorHandler : suspend (FlowCollector<Result<Unit>>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Result<Unit>>, error: Throwable) {
        logErrorByName(error, "DigitalCardViewModel", "checkForPersonsDetailsUpdates()")
    }
}
