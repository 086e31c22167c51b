/*
 * A result either carries a QualtricsOrderStatus to display or is Ignore. Each helper runs its
 * callback only for its own case and returns the receiver unchanged, so onDisplay and onIgnore
 * chain in either order.
 */
package com.pelratro.app.companion.data.models.qualtrics

sealed class SurveyForOrderOverviewResult {
    class Display(val orderStatus: QualtricsOrderStatus) : SurveyForOrderOverviewResult()
    object Ignore : SurveyForOrderOverviewResult()
}

suspend fun SurveyForOrderOverviewResult.onDisplay(action: suspend (QualtricsOrderStatus) -> Unit): SurveyForOrderOverviewResult {
    if (this is SurveyForOrderOverviewResult.Display) {
        action.invoke(this.orderStatus)
    }
    return this
}

suspend fun SurveyForOrderOverviewResult.onIgnore(action: suspend () -> Unit): SurveyForOrderOverviewResult {
    // Ignore is a singleton object, so this check matches its one shared instance.
    if (this is SurveyForOrderOverviewResult.Ignore) {
        action.invoke()
    }
    return this
}
