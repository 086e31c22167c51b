/*
 * Contract for publishing HTTP error events and exposing them as a flow, with event types split by
 * status class.
 */
package com.pelratro.app.companion.data.api.datadog

import kotlinx.coroutines.flow.Flow

interface DataDogEventHandler {
    fun handleErrorResponse(event: Event)
    fun getEvent(): Flow<Event>

    /**
     * Each event carries a title, free text and a tag; the subclass marks whether the status was
     * 4xx or 5xx.
     */
    sealed class Event(val title: String, val text: String, val tag: String) {
        class ApiError4XX(title: String, text: String, tag: String) : Event(title, text, tag)
        class ApiError5XX(title: String, text: String, tag: String) : Event(title, text, tag)
    }
}
