/*
 * Room query result that pairs a feature_introduction row with its feature_introduction_messages
 * rows. Its constructor passes the column values up to RoomVeldeVoEntity, and Room fills messages
 * from message rows whose featureId equals this id.
 */
package com.pelratro.app.companion.database.model.veldevo

import androidx.room.Relation

/**
 * Room fills these fields from the parent query, then runs the relation query for messages.
 */
class RoomVeldeVo(
    id: String = "",
    appVersion: String,
    country: String? = null,
    buttonType: String? = null,
    timestamp: String? = null,
    tag: String? = null,
    visibilityFeature: String? = null,
    presentationFeature: String? = null,
    wasShown: Boolean = false,
    @Relation(
        parentColumn = "id",
        entityColumn = "featureId",
        entity = RoomVeldeVoMessageEntity::class
    )
    var messages: List<RoomVeldeVoMessageEntity>? = null
) : RoomVeldeVoEntity(id, appVersion, country, buttonType, timestamp, visibilityFeature, presentationFeature, tag, wasShown) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomVeldeVo) return false
        // Compares the parent's fields first; the parent's check leaves out visibilityFeature and
        // presentationFeature.
        if (!super.equals(other)) return false

        // List equality compares messages element by element with RoomVeldeVoMessageEntity.equals.
        if (messages != other.messages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null messages hash as 0, matching equals, where two null lists are equal.
        result = 31 * result + (messages?.hashCode() ?: 0)
        return result
    }
}
