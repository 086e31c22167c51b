package com.pelratro.app.companion.database.model.shoppinglist

import androidx.room.Relation
import com.pelratro.app.companion.database.model.webshop.RoomArticle
import com.pelratro.app.companion.database.model.webshop.RoomArticleEntity
import java.util.Date
import java.util.UUID

/**
 * Read model: a shopping list entry with the cached webshop article of its shopVariantId, null
 * when the entry is free text or the article is not cached.
 */
class RoomShoppingListItem(
    id: String = UUID.randomUUID().toString(),
    shopVariantId: String?,
    name: String?,
    count: Int,
    checked: Boolean,
    createdDate: Date,
    selectedBundleId: String?,
    @Relation(
        parentColumn = "shopVariantId",
        entityColumn = "shopVariantId",
        entity = RoomArticleEntity::class,
    )
    var webshopArticle: RoomArticle?,
) : RoomShoppingListItemEntity(
    id = id,
    shopVariantId = shopVariantId,
    name = name,
    count = count,
    checked = checked,
    createdDate = createdDate,
    selectedBundleId = selectedBundleId
)
