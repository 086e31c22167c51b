/*
 * Forwards each reported error event into a hot shared flow that collectors observe.
 */
package com.pelratro.app.companion.data.api.datadog

import com.pelratro.app.companion.data.api.datadog.DataDogEventHandler.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class DataDogEventHandlerImpl : DataDogEventHandler {
    /**
     * Without replay, events emitted while nothing collects are lost; beyond 100 buffered events
     * tryEmit fails and drops the event.
     */
    private val _event = MutableSharedFlow<Event>(extraBufferCapacity = 100)
    override fun handleErrorResponse(event: Event) {
        _event.tryEmit(event)
    }

    override fun getEvent(): Flow<Event> = _event
}
