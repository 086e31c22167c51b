/*
 * Contract for posting a full DataDog event and for observing a stream of simplified events.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import kotlinx.coroutines.flow.Flow

interface DataDogRepository {
    suspend fun sendEvent(event: DataDogEvent.Full): Result<Unit>

    fun handleEvents(): Flow<DataDogEvent.Simplified>
}
