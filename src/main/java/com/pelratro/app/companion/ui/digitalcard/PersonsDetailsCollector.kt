package com.pelratro.app.companion.ui.digitalcard

import app.logging2.logErrorByName
import kotlinx.coroutines.flow.FlowCollector

/** Logs the failure carried by a person details update result, if any. */
private object PersonsDetailsCollector : FlowCollector<Result<Unit>> {

    /**
     * Successful results are ignored; a failure is only logged, never rethrown.
     */
    override suspend fun emit(value: Result<Unit>) {
        value.exceptionOrNull()?.let { error ->
            logErrorByName(error, "DigitalCardViewModel", "checkForPersonsDetailsUpdates()")
        }
    }
}
