/*
 * Decides when to show Qualtrics surveys and hands each chosen survey id to the UI through
 * surveyFlow. Each trigger method launches a coroutine in viewModelScope and asks
 * QualtricsTriggerManager to evaluate a QualtricsTrigger, sometimes with parameters built from the
 * caller's input. Only a ready result emits an id; delayed, missing-id and failed-intercept
 * outcomes are just logged. The order overview and personal list triggers run a gating check first
 * and stop there when it says no. displaySurveyIntercept then shows the chosen intercept, logging
 * open events before display and close events from the dialog's close listener.
 */
package app.survey

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.survey2.GetCustomerAccessToken
import app.survey2.QualtricsTriggerManager
import app.survey2.SurveyInstanceSource
import app.survey2.SurveyOrderOverviewUseCase
import com.pelratro.app.companion.data.models.qualtrics.QualtricsParameters
import com.pelratro.app.companion.data.models.qualtrics.QualtricsParameters.AddCardResult
import com.pelratro.app.companion.data.models.qualtrics.QualtricsParameters.OrderStatus
import com.pelratro.app.companion.data.models.qualtrics.QualtricsParameters.FendeMexVariant
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import com.pelratro.app.companion.data.models.qualtrics.onDelayed
import com.pelratro.app.companion.data.models.qualtrics.onInterceptHasNotPassed
import com.pelratro.app.companion.data.models.qualtrics.onNoSurveyId
import com.pelratro.app.companion.data.models.qualtrics.onReady
import com.pelratro.app.companion.data.models.qualtrics.onDisplay
import com.pelratro.app.companion.data.models.qualtrics.onIgnore
import com.pelratro.app.companion.data.models.fendemex.FendeMexResult
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds no survey state of its own beyond the shared flow, so triggers can be called in any order
 * and several may run at once, each emitting independently.
 */
internal class SurveyViewModel(
    private val trackingClient: TrackingClient,
    private val triggerQualtricsSurvey: QualtricsTriggerManager,
    private val shouldShowQualtricsSurveyForOrderOverview: SurveyOrderOverviewUseCase,
    private val shouldShowQualtricsSurveyForPersonalListSecondTime: GetCustomerAccessToken,
    private val getQualtricsInstance: SurveyInstanceSource,
) : ViewModel() {

    private val logger: Logger = LoggerFactory.getLogger(javaClass)

    // Emits the id of each survey that should be shown
    private val mutableSurveyFlow: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * Exposed as a read-only Flow so only this class can emit. With no replay, an id emitted while
     * nothing collects is lost; the single extra buffer slot lets one id wait for a slow collector
     * without suspending the emitter.
     */
    val surveyFlow: Flow<String> = mutableSurveyFlow

    /**
     * Paired with logCloseEvents, which logs the same two events in reverse order, so analytics
     * sees open then appear, and later disappear then close.
     */
    private fun logOpenEvents(source: String) {
        trackingClient.logEvent(
            "Feature.Open",
            EventParams("name", "survey"),
            EventParams("source", source),
        )
        trackingClient.logViewAppearEventWithName("survey-main")
    }

    private fun logCloseEvents() {
        trackingClient.logViewDisappearEventWithName("survey-main")
        trackingClient.logEvent(
            "Feature.Close",
            EventParams("name", "survey")
        )
    }

    /**
     * Maps the scan result onto SCAN_GO_FINISHED parameters: isVanilla true gives the VANILLA
     * variant, false gives SUPER_SMART, and result.result is passed through unchanged as the
     * result parameter.
     */
    fun triggerFendeMexSurvey(result: FendeMexResult) {
        viewModelScope.launch {
            val triggerResult = triggerQualtricsSurvey.triggerSurvey(
                QualtricsTrigger.SCAN_GO_FINISHED, listOf(
                    FendeMexVariant(if (result.isVanilla) FendeMexVariant.Variant.VANILLA else FendeMexVariant.Variant.SUPER_SMART),
                    QualtricsParameters.FendeMexResult(result.result)
                )
            )

            triggerResult.onReady {
                logger.info("Survey ${it.surveyId} requested to show")
                // emit is suspending, so it runs inside the launched coroutine; it only suspends
                // if a collector exists and the one buffer slot is already full.
                mutableSurveyFlow.emit(it.surveyId)
            }.onDelayed {
                logger.info("Survey ${it.surveyId} delayed")
            }.onNoSurveyId {
                logger.info("Survey not found for ${it.trigger}")
            }.onInterceptHasNotPassed { survey, status ->
                logger.error("Intercept has not been passed for ${survey.surveyId}. Status: ${status.name}")
            }
        }
    }

    /**
     * The close listener is attached before the intercept is displayed so that closing the
     * feedback dialog always has a handler that logs the close events; source.rawValue becomes the
     * source field of the open event.
     */
    fun displaySurveyIntercept(context: Context, interceptId: String, source: Parameters.Values.Source) {
        viewModelScope.launch {
            val qualtrics = getQualtricsInstance.loadInstance()
            qualtrics.setEmbeddedFeedbackDialogCloseListener { logCloseEvents() }

            logOpenEvents(source = source.rawValue)
            getQualtricsInstance.loadInstance().displayIntercept(context, interceptId)
        }
    }

    /**
     * A synced card sends CARD_SYNCED and an unsynced one CARD_NOT_SYNCED, both under
     * ADD_CARD_FINISHED.
     */
    fun triggerAddCardSurvey(cardSynced: Boolean) {
        viewModelScope.launch {
            val triggerResult = triggerQualtricsSurvey.triggerSurvey(
                QualtricsTrigger.ADD_CARD_FINISHED, listOf(
                    AddCardResult(if (cardSynced) AddCardResult.Result.CARD_SYNCED else AddCardResult.Result.CARD_NOT_SYNCED)
                )
            )

            triggerResult.onReady {
                logger.info("Survey ${it.surveyId} requested to show")
                mutableSurveyFlow.emit(it.surveyId)
            }.onDelayed {
                logger.info("Survey ${it.surveyId} delayed")
            }.onNoSurveyId {
                logger.info("Survey not found for ${it.trigger}")
            }.onInterceptHasNotPassed { survey, status ->
                logger.error("Intercept has not been passed for ${survey.surveyId}. Status: ${status.name}")
            }
        }
    }

    fun triggerOrderOverviewSurvey() {
        viewModelScope.launch {
            // The use case decides first whether an order status change warrants a survey; the
            // trigger manager is consulted only when that result takes the display branch.
            val result = shouldShowQualtricsSurveyForOrderOverview.getOrderOverviewResult()

            result.onDisplay {
                // The status handed to onDisplay is forwarded by its raw value as the OrderStatus
                // parameter.
                val triggerResult = triggerQualtricsSurvey.triggerSurvey(
                    QualtricsTrigger.ORDER_LIST_PRESENTED_AFTER_ORDER_STATUS_CHANGE, listOf(
                        OrderStatus(it.raw)
                    )
                )

                triggerResult.onReady {
                    logger.info("Survey ${it.surveyId} requested to show")
                    mutableSurveyFlow.emit(it.surveyId)
                }.onDelayed {
                    logger.info("Survey ${it.surveyId} delayed")
                }.onNoSurveyId {
                    logger.info("Survey not found for ${it.trigger}")
                }.onInterceptHasNotPassed { survey, targetingStatus ->
                    logger.error("Intercept has not been passed for ${survey.surveyId}. Status: ${targetingStatus.name}")
                }
            }.onIgnore {
                // Ignored results stop here without contacting the trigger manager.
                logger.info("No survey for order overview")
            }
        }
    }

    fun triggerPersonalListSurvey() {
        viewModelScope.launch {
            // The eligibility check returns a Result, so failures arrive as values rather than
            // thrown exceptions inside this coroutine.
            val shouldShowSurvey = shouldShowQualtricsSurveyForPersonalListSecondTime.isSurveyEligible()
            // Only trigger when the check succeeded and returned true
            if (shouldShowSurvey.isSuccess && shouldShowSurvey.getOrNull() == true) {

                val triggerResult = triggerQualtricsSurvey.triggerSurvey(
                    QualtricsTrigger.PERSONAL_LISTS_PRESENTED_SECOND_TIME_NOT_EMPTY
                )

                triggerResult.onReady {
                    logger.info("Survey ${it.surveyId} requested to show")
                    mutableSurveyFlow.emit(it.surveyId)
                }.onDelayed {
                    logger.info("Survey ${it.surveyId} delayed")
                }.onNoSurveyId {
                    logger.info("Survey not found for ${it.trigger}")
                }.onInterceptHasNotPassed { survey, status ->
                    logger.error("Intercept has not been passed for ${survey.surveyId}. Status: ${status.name}")
                }
            }

            // Runs after the trigger branch so failures are logged regardless of outcome. For
            // example, success(true) triggers the survey with no log here, success(false) does
            // nothing at all, and failure(e) skips the trigger and logs e.
            shouldShowSurvey.exceptionOrNull()?.let { error ->
                logger.info("Error in personal list qualtrics request: $error")
            }
        }
    }

    /**
     * Generic entry point for triggers that need no parameters or gating; results are handled
     * exactly like the specific triggers above.
     */
    fun triggerSurvey(surveyQualtricsTrigger: QualtricsTrigger) {
        viewModelScope.launch {
            val triggerResult = triggerQualtricsSurvey.triggerSurvey(
                surveyQualtricsTrigger
            )

            triggerResult.onReady {
                logger.info("Survey ${it.surveyId} requested to show")
                mutableSurveyFlow.emit(it.surveyId)
            }.onDelayed {
                logger.info("Survey ${it.surveyId} delayed")
            }.onNoSurveyId {
                logger.info("Survey not found for ${it.trigger}")
            }.onInterceptHasNotPassed { survey, status ->
                logger.error("Intercept has not been passed for ${survey.surveyId}. Status: ${status.name}")
            }
        }
    }
}
