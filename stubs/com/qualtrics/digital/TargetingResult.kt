// Stand-in for the Qualtrics Digital SDK (see Qualtrics.kt): the outcome of evaluating the
// targeting of an intercept.
package com.qualtrics.digital

class TargetingResult(val targetingResultStatus: TargetingResultStatus) {
    fun passed(): Boolean = targetingResultStatus == TargetingResultStatus.PASSED
}

/** Why an intercept did or did not pass its targeting. */
enum class TargetingResultStatus {
    PASSED,
    NOT_INITIALIZED,
    INTERCEPT_NOT_FOUND,
}
