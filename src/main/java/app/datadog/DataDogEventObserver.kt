/*
 * Sends a stream of simplified DataDog events to the repository. observeEvents collects
 * handleEvents in the caller's coroutine scope and expands each item into a full DataDogEvent,
 * using the tag sources this class supplies for DataDogTagsMapping. It then sends each event and
 * logs the outcome. A failed send is logged through logErrorByName, and collection continues with
 * the next event.
 */
package app.datadog

import app.companion.util.DataDogEventsLog
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.logging2.BuildInfo
import app.logging2.logErrorByName
import app.settings.SettingsStore
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.DataDogRepository
import com.pelratro.app.companion.domain.models.datadog.DataDogTagsMapping
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DataDogEventObserver(
    private val dataDogRepository: DataDogRepository,
    override val userManagerCompanion: CustomerSessionManager,
    override val getSelectedCustomer: GetSelectedCustomer,
    override val getSelectedStore: GetSelectedStore,
    override val appVersionProvider: BuildInfo,
    override val countryRepository: CountryRepository,
    override val debugPreferences: SettingsStore,
) : DataDogTagsMapping {

    /**
     * coroutineScope waits for the job started by launchIn, so this call suspends until the event
     * flow ends or the caller is cancelled.
     */
    suspend fun observeEvents() = coroutineScope {
        dataDogRepository.handleEvents()
            .onEach { simplifiedDataDogEvent ->
                dataDogRepository.sendEvent(this@DataDogEventObserver.DataDogEvent(simplifiedDataDogEvent))
                    .onSuccess {
                        (simplifiedDataDogEvent.title + ": " + simplifiedDataDogEvent.text)
                            .also { logMessage ->
                                DataDogEventsLog.logger.apply {
                                    // The log level follows the event type. For example, title
                                    // Sync and text done with type WARNING become warn("Sync:
                                    // done").
                                    when (simplifiedDataDogEvent.eventType) {
                                        DataDogEvent.Type.INFO -> info(logMessage)
                                        DataDogEvent.Type.WARNING -> warn(logMessage)
                                        DataDogEvent.Type.ERROR -> error(logMessage)
                                    }
                                }
                            }
                    }
                    .onFailure { throwable ->
                        throwable.logErrorByName("StartObservingDataDogEvents", "sendEvent()")
                    }
            }.launchIn(this)
    }
}
