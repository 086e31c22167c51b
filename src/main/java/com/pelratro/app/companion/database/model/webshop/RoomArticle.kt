/*
 * Query result for an article with all its bundles: Room reads the article columns, then loads
 * each bundle row whose articleShopVariantId equals shopVariantId and resolves that bundle's own
 * relations in turn.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Relation
import com.pelratro.app.companion.core.Feature

class RoomArticle(
    shopVariantId: String,
    feature: Feature?,
    availability: String?,
    imageUrl: String?,
    name: String? = null,
    categoryIds: List<String>,
    @Relation(
        parentColumn = "shopVariantId",
        entityColumn = "articleShopVariantId",
        entity = RoomBundleEntity::class,
    )
    var bundles: List<RoomBundle>?,
) : RoomArticleEntity(
    shopVariantId = shopVariantId,
    feature = feature,
    availability = availability,
    imageUrl = imageUrl,
    name = name,
    categoryIds = categoryIds
)
