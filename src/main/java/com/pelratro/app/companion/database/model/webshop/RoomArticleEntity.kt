/*
 * Top of the webshop tree, keyed by shopVariantId; bundle rows point here and are deleted along
 * with their article.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratro.app.companion.core.Feature

@Entity(tableName = "article")
open class RoomArticleEntity(
    @PrimaryKey
    var shopVariantId: String,
    val feature: Feature?,
    var availability: String?,
    var imageUrl: String?,
    var name: String?,
    var categoryIds: List<String>,
)
