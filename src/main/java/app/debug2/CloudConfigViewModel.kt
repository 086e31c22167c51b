/*
 * Fetches cloud configuration metadata on request and reports the outcome through two shared
 * flows: the fetched entity goes to configFlow, and any failure becomes a Unit signal on
 * errorFlow. Callers collect both flows and then call refreshCloudConfig, which does its work in a
 * launched coroutine.
 */
package app.debug2

import app.configuration.CloudConfigurationManager
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.database.model.cloudconfigmetadata.RoomCloudConfigurationMetadataEntity
import com.pelratro.app.companion.utils.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CloudConfigViewModel(
        val cloudConfigurationManager: CloudConfigurationManager,
        val countryManager: CountryRepository2,
) : BaseViewModel() {

    /**
     * Created with default arguments, so there is no replay or buffer: an emit with no active
     * collector is dropped, so collectors must subscribe before refreshing.
     */
    private val configMutableFlow: MutableSharedFlow<RoomCloudConfigurationMetadataEntity> =
        MutableSharedFlow()
    val configFlow = configMutableFlow.asSharedFlow()
    private val errorMutableFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val errorFlow = errorMutableFlow.asSharedFlow()

    fun refreshCloudConfig() {
        launch {
            // When no configuration has been applied, the fetch is skipped and only the error
            // signal is sent.
            if (cloudConfigurationManager.isConfigurationApplied()) {
                cloudConfigurationManager.fetchLatestConfiguration()
                    .onSuccess {
                        // A successful result that holds null is treated the same as a failure.
                        it?.run {
                            configMutableFlow.emit(this)
                        } ?: errorMutableFlow.emit(Unit)
                    }
                    .onFailure {
                        errorMutableFlow.emit(Unit)
                    }

            } else {
                errorMutableFlow.emit(Unit)
            }
        }
    }

}
