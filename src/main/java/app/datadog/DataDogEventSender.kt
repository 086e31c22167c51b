/*
 * Sends one simplified DataDog event on demand. The event is expanded into a full DataDogEvent
 * through DataDogTagsMapping, using the tag sources passed to the constructor. The repository's
 * Result is returned unchanged and nothing is logged, so the caller decides how to handle a
 * failure.
 */
package app.datadog

import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.logging2.BuildInfo
import app.settings.SettingsStore
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.DataDogRepository
import com.pelratro.app.companion.domain.models.datadog.DataDogTagsMapping

class DataDogEventSender(
    private val dataDogRepository: DataDogRepository,
    override val userManagerCompanion: CustomerSessionManager,
    override val getSelectedCustomer: GetSelectedCustomer,
    override val getSelectedStore: GetSelectedStore,
    override val appVersionProvider: BuildInfo,
    override val countryRepository: CountryRepository,
    override val debugPreferences: SettingsStore,
) : DataDogTagsMapping {

    /**
     * This is the same expansion DataDogEventObserver performs, applied to a single event rather
     * than the handleEvents stream.
     */
    suspend fun sendEvent(simplifiedDataDogEvent: DataDogEvent.Simplified): Result<Unit> =
        dataDogRepository.sendEvent(this.DataDogEvent(simplifiedDataDogEvent))

}
