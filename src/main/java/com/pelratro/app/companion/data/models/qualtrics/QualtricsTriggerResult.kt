package com.pelratro.app.companion.data.models.qualtrics

import com.qualtrics.digital.TargetingResultStatus

/**
 * Exactly one subtype applies, so chaining the on... helpers below runs at most one action.
 */
sealed class QualtricsTriggerResult {
    /**
     * We should show a survey.
     */
    class Ready(val qualtricsSurvey: QualtricsSurvey) : QualtricsTriggerResult()

    /**
     * The sampling rate was not passed.
     */
    class SampleRateNotPassed(val trigger: QualtricsTrigger) : QualtricsTriggerResult()

    /**
     * There is no Qualtrics Survey ID for this result
     */
    class NoSurveyId(val trigger: QualtricsTrigger) : QualtricsTriggerResult()

    /**
     * Indicates that the survey should be shown after a delay.
     */
    class Delayed(val qualtricsSurvey: QualtricsSurvey) : QualtricsTriggerResult()

    /**
     * Indicates that the Intercept Type has not passed. Included is a status that indicates the reason why.
     */
    class InterceptHasNotPassed(
        val qualtricsSurvey: QualtricsSurvey,
        val status: TargetingResultStatus
    ) : QualtricsTriggerResult()
}

/**
 * Runs action only for Ready and returns the receiver unchanged, so calls chain, e.g.
 * result.onReady { }.onDelayed { }. The action finishes before the next handler checks its type.
 */
suspend fun QualtricsTriggerResult.onReady(action: suspend (qualtricsSurvey: QualtricsSurvey) -> Unit): QualtricsTriggerResult {
    if (this is QualtricsTriggerResult.Ready) {
        action.invoke(
            this.qualtricsSurvey
        )
    }
    return this
}

suspend fun QualtricsTriggerResult.onNoSurveyId(action: suspend (trigger: QualtricsTrigger) -> Unit): QualtricsTriggerResult {
    if (this is QualtricsTriggerResult.NoSurveyId) {
        action.invoke(
            this.trigger
        )
    }
    return this
}

suspend fun QualtricsTriggerResult.onDelayed(action: suspend (qualtricsSurvey: QualtricsSurvey) -> Unit): QualtricsTriggerResult {
    if (this is QualtricsTriggerResult.Delayed) {
        action.invoke(
            this.qualtricsSurvey
        )
    }
    return this
}


/**
 * Passes the targeting status so the caller can see why the intercept failed.
 */
suspend fun QualtricsTriggerResult.onInterceptHasNotPassed(action: suspend (qualtricsSurvey: QualtricsSurvey, status: TargetingResultStatus) -> Unit): QualtricsTriggerResult {
    if (this is QualtricsTriggerResult.InterceptHasNotPassed) {
        action.invoke(
            this.qualtricsSurvey, this.status
        )
    }
    return this
}
