/*
 * Converts a Qualtrics survey into a queued trigger row, and converts the row back.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.qualtrics.QualtricsSurvey
import com.pelratro.app.companion.database.model.qualtrics.RoomQualtricsTriggersQueueEntity

import java.util.Date

/**
 * triggerTime is the time of this call, not the survey's own triggerTime. The delay is copied.
 */
internal fun RoomQualtricsTriggersQueueEntity(qualtricsSurvey: QualtricsSurvey): RoomQualtricsTriggersQueueEntity {
    return RoomQualtricsTriggersQueueEntity(
        trigger = qualtricsSurvey.trigger,
        surveyId = qualtricsSurvey.surveyId,
        triggerTime = Date(),
        triggerDelay = qualtricsSurvey.triggerDelay,
    )
}

/**
 * trigger, surveyId, triggerTime and triggerDelay come from the row, and the fifth, positional
 * argument is always null.
 */
internal fun RoomQualtricsTriggersQueueEntity.toQualtricsSurvey(): QualtricsSurvey {
    return QualtricsSurvey(
        trigger = trigger,
        surveyId = surveyId,
        triggerTime = triggerTime,
        triggerDelay = triggerDelay,
        null,
    )
}
