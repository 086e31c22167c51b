package com.pelratro.app.companion.database.model.searchhint

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One search text the user entered; keyed by the text, so each hint is stored once and saving it
 * again only renews its date.
 */
@Entity(tableName = "search_hint")
data class RoomSearchHintEntity(
    @PrimaryKey
    val name: String,
    val createdDate: Date = Date(),
)
