/*
 * Loads a sales floor's PDF map through the repository in a coroutine and reports the outcome on
 * three shared flows: loading state, the file, or the error. The appearance and disappearance
 * tracking calls both use one fixed view name.
 */
package app.storemap.ui

import app.logging2.logErrorByName
import app.storemap.StoreMapRepository
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class StoreMapViewModel(
    private val storeMapManager: StoreMapRepository,
    private val trackingClient: TrackingClient
) : StateViewModel() {

    /**
     * These flows have no replay or buffer. A value emitted while nothing collects is lost, and
     * emit suspends until the current collectors have taken it.
     */
    private val fileFlow = MutableSharedFlow<File>()
    val fileState: SharedFlow<File> = fileFlow

    private val errorFlow = MutableSharedFlow<Throwable>()
    val errorState: SharedFlow<Throwable> = errorFlow

    private val loadingFlow = MutableSharedFlow<Boolean>()
    val loadingState: SharedFlow<Boolean> = loadingFlow

    fun loadFile(salesfloorId: Int) {
        launch {
            loadingFlow.emit(true)

            // Loading false is emitted before the file, so collectors see loading end before the
            // result arrives.
            storeMapManager.getPdfFile(salesfloorId).onSuccess {
                loadingFlow.emit(false)
                fileFlow.emit(it)
            }.onFailure { throwable ->
                loadingFlow.emit(false)
                logErrorByName(throwable, "StoreMapViewModel", "getStoreMap()")

                // Failures go only to errorState. fileState gets nothing when a load fails.
                errorFlow.emit(throwable)
            }
        }
    }

    fun logDisappearance() {
        // Uses the same view name as logAppearance, so the two events pair up.
        trackingClient.logViewDisappearEventWithName("storeLocator-allMap-storeDetails-map")
    }

    fun logAppearance() {
        trackingClient.logViewAppearEventWithName("storeLocator-allMap-storeDetails-map")
    }
}
