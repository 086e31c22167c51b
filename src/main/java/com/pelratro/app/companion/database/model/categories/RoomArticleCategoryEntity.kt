/*
 * Holds one article's list of category ids as a child row of a category set, and cascades with
 * that set.
 */
package com.pelratro.app.companion.database.model.categories

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "article_category",
    foreignKeys = [
        ForeignKey(
            entity = RoomCategoriesEntity::class,
            parentColumns = ["id"],
            childColumns = ["categoriesId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * The id alone is the primary key, so the same article id in two sets collides; categoryIds needs
 * a Room type converter.
 */
data class RoomArticleCategoryEntity (
    @PrimaryKey val id: String,
    val categoriesId: Long,
    val categoryIds: List<String>,
    val name: String
)
