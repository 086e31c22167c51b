/*
 * Tells whether a survey intercept's targeting passed, and keeps the TargetingResultStatus when it
 * did not.
 */
package com.pelratro.app.companion.data.models.qualtrics

import com.qualtrics.digital.TargetingResultStatus

sealed class InterceptResult {
    class NotPassed(val status: TargetingResultStatus) : InterceptResult()
    object Passed : InterceptResult()
}
