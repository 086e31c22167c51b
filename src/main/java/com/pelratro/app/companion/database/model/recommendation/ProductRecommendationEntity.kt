/*
 * Room row of articles for a businessId and store, with page numbers. The default id is a fresh
 * random UUID for each row.
 */
package com.pelratro.app.companion.database.model.recommendation

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "product_recommendations")
data class ProductRecommendationEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    var businessId: String,
    var store: Int,
    val currentPage: Int?,
    val nextPage: Int?,
    var articles: List<String>,
)
