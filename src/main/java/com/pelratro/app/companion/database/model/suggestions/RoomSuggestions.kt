/*
 * Room relation result: a Suggestions row loaded with every Suggestions_article row whose
 * suggestionId equals its id.
 */
package com.pelratro.app.companion.database.model.suggestions

import androidx.room.Relation
import java.util.Date

class RoomSuggestions(
    id: String,
    fetchDate: Date,
    @Relation(
        entity = RoomSuggestionsArticleEntity::class,
        parentColumn = "id",
        entityColumn = "suggestionId"
    )
    val suggestionArticles: List<RoomSuggestionsArticleEntity>,
) : RoomSuggestionsEntity(
    id = id,
    fetchDate = fetchDate
)
