/*
 * Resolves a trigger into a QualtricsTriggerResult. triggerSurvey looks up the matching survey in
 * the loaded configuration, stores any given parameters through the repository, and returns
 * NoSurveyId when nothing matches. A found survey must first pass a random sampling draw. It is
 * then either evaluated at once through the repository's intercept check or, when it has a trigger
 * delay, held in the repository's queue until enough hours have passed since it was queued.
 */
package app.survey2

import com.pelratro.app.companion.data.models.qualtrics.InterceptResult
import com.pelratro.app.companion.data.models.qualtrics.QualtricsParameters
import com.pelratro.app.companion.data.models.qualtrics.QualtricsSurvey
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTrigger
import com.pelratro.app.companion.data.models.qualtrics.QualtricsTriggerResult
import com.pelratro.app.companion.data.repositories.QualtricsRepository
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import app.tallevik.CountryRepository2
import kotlin.math.absoluteValue
import kotlin.random.Random
import kotlin.random.nextInt
import org.joda.time.DateTime
import org.joda.time.Hours

/**
 * Resolves Qualtrics survey triggers against the configuration, the sampling rate and the survey queue.
 */
class QualtricsTriggerManager(
    private val qualtricsRepository: QualtricsRepository,
    private val countryManager: CountryRepository2,
) {
    // ---------------------------------------------------------------------- //
    // region triggers
    // ---------------------------------------------------------------------- //

    /**
     * @return the survey configured for the trigger in the current configuration, or null if there is none
     */
    private suspend fun findSurvey(trigger: QualtricsTrigger) = countryManager
        .loadConfiguration()
        .qualtrics
        ?.surveys
        ?.takeIf { it.isNotEmpty() }
        ?.firstOrNull { it.trigger == trigger.trigger }
        ?.let { QualtricsSurvey(it.trigger, it.surveyId, null, it.triggerDelay, it.samplingRate) }

    /**
     * Sampling runs before the delay check, so a survey that fails the draw is never queued, and a
     * queued survey gets a fresh draw on every call.
     */
    private suspend fun processSurvey(trigger: QualtricsTrigger, survey: QualtricsSurvey): QualtricsTriggerResult {
        return when {
            !isSampled(survey) -> QualtricsTriggerResult.SampleRateNotPassed(trigger)
            survey.triggerDelay != null -> handleQueuedSurvey(survey)
            else -> evaluateIntercept(survey)
        }
    }

    /**
     * A passing intercept yields Ready; otherwise the repository's status is carried in
     * InterceptHasNotPassed.
     */
    private suspend fun evaluateIntercept(survey: QualtricsSurvey) = when (val interceptResult = qualtricsRepository
        .evaluateQualtricsIntercept(survey.surveyId)) {
        is InterceptResult.Passed -> QualtricsTriggerResult.Ready(survey)
        is InterceptResult.NotPassed -> QualtricsTriggerResult.InterceptHasNotPassed(survey, interceptResult.status)
    }

    /**
     * Draws a number from 1 to 100 and checks it against the survey's sampling rate.
     */
    private fun isSampled(survey: QualtricsSurvey): Boolean {
        // Stays true when samplingRate is null, so a survey without a rate always passes.
        var willBeTriggered = true

        val samplingRate = survey.samplingRate
        if (samplingRate != null) {
            // For example, a rate of 0.25 gives a threshold of 25: draws 1 to 25 pass and 26 to
            // 100 fail. A rate of 1.0 always passes and 0 never does.
            val draw = Random(System.currentTimeMillis()).nextInt(1..100).toFloat()

            if (draw > samplingRate.toFloat() * 100) {
                willBeTriggered = false
            }
        }

        return willBeTriggered
    }

    private suspend fun handleQueuedSurvey(survey: QualtricsSurvey): QualtricsTriggerResult {
        val surveyFromQueue =
            qualtricsRepository.getQualtricsSurveyFromQueue(trigger = survey.trigger)

        return if (surveyFromQueue != null) {
            // hoursBetween counts whole hours, so 5h59m gives 5. absoluteValue keeps the gap
            // non-negative.
            val hoursFromTrigger = Hours
                .hoursBetween(DateTime.now().toInstant(), DateTime(surveyFromQueue.triggerTime).toInstant())
                .hours
                .absoluteValue

            // With a delay of 24, an entry queued 30 hours ago gives 30 >= 24 and proceeds. At 23
            // hours the result is Delayed and the entry stays queued.
            if (hoursFromTrigger >= survey.triggerDelay ?: 0) {
                // The entry is removed before the intercept runs, so a failed intercept still
                // consumes it, and the next call queues the survey again.
                qualtricsRepository.deleteQualtricsSurveyFromQueue(trigger = survey.trigger)
                evaluateIntercept(survey)
            } else {
                QualtricsTriggerResult.Delayed(survey)
            }
        } else {
            // The first call for a delayed trigger only records it and reports Delayed.
            qualtricsRepository.putQualtricsSurveyInQueue(survey)
            QualtricsTriggerResult.Delayed(survey)
        }
    }

    private suspend fun addParameters(parameters: List<QualtricsParameters>) = parameters
        .forEach { qualtricsRepository.addParameter(it) }

    suspend fun triggerSurvey(
        trigger: QualtricsTrigger,
        parameters: List<QualtricsParameters> = emptyList(),
    ): QualtricsTriggerResult {
        val survey = findSurvey(trigger)
        // Parameters are stored even when no survey matches and before any sampling draw.
        addParameters(parameters)

        return when {
            survey == null -> QualtricsTriggerResult.NoSurveyId(trigger)
            else -> processSurvey(trigger, survey)
        }
    }
}
// endregion
