/*
 * Stored header row for one suggestions set; by default it gets a random UUID id and the current
 * time.
 */
package com.pelratro.app.companion.database.model.suggestions

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID

@Entity(
    tableName = "Suggestions"
)
open class RoomSuggestionsEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val fetchDate: Date = Date()
)
