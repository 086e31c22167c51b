/*
 * Room entity storing one consent name and value for each card holder.
 */
package com.pelratro.app.companion.database.model.consent

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * cardHolder is the primary key, so one card holder cannot keep two consents.
 */
@Entity(tableName = "consent")
class RoomConsentEntity(
        @PrimaryKey var cardHolder: String,
        var name: String,
        var value: String)
