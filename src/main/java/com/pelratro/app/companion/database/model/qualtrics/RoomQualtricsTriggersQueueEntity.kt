/*
 * Room row for one queued trigger. The trigger name is its primary key, so each name appears at
 * most once.
 */
package com.pelratro.app.companion.database.model.qualtrics

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "QualtricsTriggersQueue")
data class RoomQualtricsTriggersQueueEntity(
    @PrimaryKey
    val trigger: String,
    val surveyId: String,
    val triggerTime: Date,
    val triggerDelay: Int?
)
