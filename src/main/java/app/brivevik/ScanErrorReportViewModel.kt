/*
 * Drives the scan error-report setting screen. onScreenAppear loads the stored flag into state and
 * logs the appear event, setErrorReportEnabled logs the change and saves it, and onScreenDisappear
 * logs leaving. The feature passed in decides every event name through isZalmeLia.
 */
package app.brivevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.isTrue
import app.scanreport.ScanErrorReportInteractor
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch

/**
 * feature picks the event prefix: Feature.ZalmeLia logs "zalmeLia-…" names, and every other feature
 * logs "dallaBex-…" names.
 */
class ScanErrorReportViewModel(
    private val feature: Feature,
    private val scanErrorReportManager: ScanErrorReportInteractor,
    private val trackingClient: TrackingClient
) : StateViewModel() {
    private val isZalmeLia get() = feature == Feature.ZalmeLia

    private val mutableState = MutableLiveData<Boolean>()
    val state: LiveData<Boolean>
        get() = mutableState

    fun setErrorReportEnabled(enabled: Boolean) {
        logErrorReportSettings(enabled)

        launch {
            scanErrorReportManager.saveScanErrorReport(enabled)
        }
    }

    /**
     * Under ZalmeLia a toggle logs two events, the open-settings action and then the enable or
     * disable action; other features log only the second.
     */
    private fun logErrorReportSettings(enabled: Boolean) {
        if (isZalmeLia) {
            trackingClient.logEvent(
                "View.Action", EventParams(
                    "name", "zalmeLia-scanning-openErrorReportSettings"
                )
            )
        }

        val name = if (enabled) {
            if (isZalmeLia) "zalmeLia-scanning-errorReportSettings-enable"
            else "dallaBex-scanning-errorReportSettings-enable"
        } else {
            if (isZalmeLia) "zalmeLia-scanning-errorReportSettings-disable"
            else "dallaBex-scanning-errorReportSettings-disable"
        }

        trackingClient.logEvent(
            "View.Action", EventParams(
                "name", name
            )
        )
    }

    private fun loadErrorReportState() {
        launch {
            val enabled = scanErrorReportManager.isReportErrorsAllowed()
            // Only this load sets state; saving in setErrorReportEnabled leaves it as loaded until
            // onScreenAppear runs again.
            mutableState.value = enabled.isTrue
        }
    }

    fun onScreenAppear() {
        loadErrorReportState()

        // ZalmeLia uses the open-settings name for appear and disappear, and also for the first
        // action logged on each toggle.
        val name = if (isZalmeLia) {
            "zalmeLia-scanning-openErrorReportSettings"
        } else {
            "dallaBex-scanning-errorReportSettings"
        }

        trackingClient.logEvent(
            "View.Appear", EventParams(
                "name", name
            )
        )
    }

    fun onScreenDisappear() {
        val name = if (isZalmeLia) {
            "zalmeLia-scanning-openErrorReportSettings"
        } else {
            "dallaBex-scanning-errorReportSettings"
        }

        trackingClient.logEvent(
            "View.Disappear", EventParams(
                "name", name
            )
        )
    }
}
