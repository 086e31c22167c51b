/*
 * Link row that places one article variant, within a bundle, on a personal list. The three-column
 * key forbids duplicate placements, and the cascade deletes links along with their list or rekeys
 * them when the list's listId changes.
 */
package com.pelratro.app.companion.database.model.productrecommendations

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "personal_list_article",
    primaryKeys = ["listId", "shopVariantId", "shopBundleId"],
    foreignKeys = [
        ForeignKey(
            entity = RoomPersonalListEntity::class,
            parentColumns = arrayOf("listId"),
            childColumns = arrayOf("listId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
data class RoomPersonalListArticleEntity(
    val listId: String,
    val shopVariantId: String,
    val shopBundleId: String
)
