/*
 * Checks in a coroutine whether the app version has a deprecation notice and emits any notice it
 * gets into a shared flow, logging failures instead. A second method logs the local configuration
 * JSON that is read for the current country.
 */
package app.debug2

import app.tallevik.CountryRepository2
import app.configuration.CloudConfigurationManager
import app.logging2.logErrorByName
import app.update.AppUpdateChecker
import com.pelratro.app.companion.database.model.depricationnotice.RoomDeprecationNoticeEntity
import com.pelratro.app.companion.utils.base.StateViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

internal class DeprecationCheckViewModel(
    private val deprecationManager: AppUpdateChecker,
    private val countryManager: CountryRepository2,
    private val configurationManager: CloudConfigurationManager,
) : StateViewModel() {
    /**
     * With no replay or buffer, emit waits until every subscriber has received the notice, and a
     * notice emitted while nothing collects is dropped.
     */
    private val deprecationEvents = MutableSharedFlow<RoomDeprecationNoticeEntity>()

    private val deprecationFlow: SharedFlow<RoomDeprecationNoticeEntity> = deprecationEvents.asSharedFlow()

    fun checkVersionDeprecation() {
        launch {
            // A successful result holding null emits nothing.
            deprecationManager.fetchDeprecationNotice()
                .onSuccess { notice ->
                    notice?.let { deprecationEvents.emit(it) }
                }
                .onFailure { e ->
                    e.logErrorByName("DebugSettingsViewModel", "checkVersionDeprecation()")
                }
        }
    }

    fun logCountry() {
        LoggerFactory.getLogger("DebugSettingsViewModel")
            .info("\n${configurationManager.readLocalConfigurationJson(countryManager.country)}")
    }
}
