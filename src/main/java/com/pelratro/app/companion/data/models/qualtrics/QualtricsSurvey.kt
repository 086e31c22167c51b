/*
 * Describes a survey tied to a trigger name, with optional timing and sampling settings.
 */
package com.pelratro.app.companion.data.models.qualtrics

import java.util.Date

data class QualtricsSurvey(
    val trigger: String,
    val surveyId: String,
    val triggerTime: Date?,
    val triggerDelay: Int?,
    val samplingRate: Float?,
)
