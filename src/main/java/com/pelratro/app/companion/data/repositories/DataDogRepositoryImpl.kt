/*
 * Connects app-side API error events with the DataDog REST service. handleEvents only reshapes
 * each event from DataDogEventHandler into a simplified event and sends nothing. sendEvent builds
 * a request body from a full event and turns the network response into a Kotlin Result.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.api.CustomHeaderInterceptor
import com.pelratro.app.companion.data.api.datadog.DataDogEventHandler
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.data.services.datadog.DataDogBody
import com.pelratro.app.companion.data.services.datadog.DataDogService
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.Interceptor

/**
 * When no service is passed in, one is built through ApiClient with default Gson, the shared
 * coroutine scope and customHeaderInterceptor as its only extra interceptor.
 */
class DataDogRepositoryImpl(
    private val coroutineScope: CoroutineScope,
    private val customHeaderInterceptor: CustomHeaderInterceptor,
    private val dataDogEventHandler: DataDogEventHandler,
    private val dataDogService: DataDogService = ApiClient<DataDogService>()
        .createApi(
            coroutineScope,
            "https://api.datadoghq.eu/",
            ApiClient.createDefaultGson(),
            DataDogService::class.java,
            interceptors = *arrayOf<Interceptor>(customHeaderInterceptor)
        )
) : DataDogRepository {
    /**
     * The when has no else branch, so a new Event subtype will not compile until it is mapped
     * here. 4XX events become WARNING, 5XX events become ERROR, and the single tag is wrapped in a
     * one-item list.
     */
    override fun handleEvents(): Flow<DataDogEvent.Simplified> = dataDogEventHandler.getEvent().map { event ->
        DataDogEvent.Simplified(
            title = event.title,
            text = event.text,
            tags = listOf(event.tag),
            eventType = when (event) {
                is DataDogEventHandler.Event.ApiError4XX -> DataDogEvent.Type.WARNING
                is DataDogEventHandler.Event.ApiError5XX -> DataDogEvent.Type.ERROR
            }
        )
    }

    override suspend fun sendEvent(event: DataDogEvent.Full): Result<Unit> =
        when (val result = dataDogService.sendEvent(
            DATADOG_API_KEY,
            DataDogBody(
                title = event.title.take(100),
                text = event.text.take(400),
                host = event.host,
                tags = event.tags,
                alertType = event.eventType.name
            )
        )) {
            is NetworkResponse.Success -> Result.success(Unit)
            is NetworkResponse.Error -> Result.failure(result.apiError)
            else -> Result.failure(Throwable())
        }

    companion object {
        private const val DATADOG_API_KEY = "YOUR_DATADOG_API_KEY"
    }
}
