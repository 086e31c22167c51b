/*
 * Link table that ties one suggestions set to article variant ids; the two-column key stops a
 * variant appearing twice in one set.
 */
package com.pelratro.app.companion.database.model.suggestions

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Deleting or re-keying the parent Suggestions row removes or updates its article rows through the
 * cascade.
 */
@Entity(
    tableName = "Suggestions_article", primaryKeys = ["suggestionId", "shopVariantId"],
    foreignKeys = arrayOf(
        ForeignKey(
            entity = RoomSuggestionsEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("suggestionId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    )
)
data class RoomSuggestionsArticleEntity(
    val suggestionId: String,
    val shopVariantId: String
)
