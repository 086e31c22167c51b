/*
 * Saves the survey answer through LeadService and reports the outcome to the dialog as a Boolean
 * that is true only for YES. Each answer handler starts the asynchronous save and then logs a
 * tracking event. The remaining methods only log lifecycle events.
 */
package app.torvirio

import app.leads.api.LeadService
import com.pelratro.app.companion.data.models.torviRio.FsdLeadResult
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class FsdLeadViewModel(
    private val trackingClient: TrackingClient,
    private val fsdLeadManager: LeadService
) : StateViewModel() {

    /**
     * With no replay and no buffer, emit waits for the active collectors, and a value emitted
     * while nobody collects is dropped.
     */
    private val mutableResults = MutableSharedFlow<Boolean>()
    val results: SharedFlow<Boolean> = mutableResults

    private fun submitResult(result: FsdLeadResult) {
        launch {

            val saveResult = fsdLeadManager.saveLeadResult(result)

            // Both branches emit the same value, so the dialog gets an answer whether the save
            // succeeds or fails with an exception. For example, a failed LATER save still emits
            // false.
            when {
                saveResult.isSuccess -> mutableResults.emit(result == FsdLeadResult.YES)
                saveResult.exceptionOrNull() != null -> mutableResults.emit(result == FsdLeadResult.YES)
            }
        }
    }

    /**
     * The save runs in the background, so this tracking event is logged before the save finishes.
     */
    fun onAnswerLater() {
        submitResult(FsdLeadResult.LATER)
        trackingClient.logViewActionEventWithName("fsd-leads-survey-answer-later")
    }

    fun onAnswerNo() {
        submitResult(FsdLeadResult.NO)
        trackingClient.logViewActionEventWithName("fsd-leads-survey-answer-no")
    }

    fun onAnswerYes() {
        submitResult(FsdLeadResult.YES)
        trackingClient.logViewActionEventWithName("fsd-leads-survey-answer-yes")
    }

    fun onFeatureOpened() = trackingClient.logEvent("Feature.Open", EventParams("name", "fsd-leads"))
    fun onFeatureClosed() = trackingClient.logEvent("Feature.Close", EventParams("name", "fsd-leads"))

    fun onViewAppear() = trackingClient.logViewAppearEventWithName("fsd-leads-survey")
    fun onViewDisappear() = trackingClient.logViewDisappearEventWithName("fsd-leads-survey")
}
