/*
 * Room entity tracking, for each card holder, a counter and three flags.
 */
package com.pelratro.app.companion.database.model.consent

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Fields are vals, so a change means building a new instance and inserting it. A fresh row starts
 * at count zero with all flags false.
 */
@Entity(tableName = "consent_metadata")
class RoomConsentMetadataEntity(
        @PrimaryKey var cardHolder: String,
        val appearCount: Int = 0,
        val hasBeenRequested: Boolean = false,
        val hasBeenClosed: Boolean = false,
        val hasBeenProcessed: Boolean = false
)
