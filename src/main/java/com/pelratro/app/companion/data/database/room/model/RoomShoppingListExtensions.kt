/*
 * Maps a shopping list article to its Room item entity, filling a missing id and variant id from
 * fallbacks.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.shoppinglist.ShoppingListArticle
import com.pelratro.app.companion.database.model.shoppinglist.RoomShoppingListItemEntity
import java.util.UUID

internal fun RoomShoppingListItemEntity(shoppingListItem: ShoppingListArticle) = RoomShoppingListItemEntity(
    id = shoppingListItem.id ?: UUID.randomUUID().toString(),
    shopVariantId = shoppingListItem.webshopArticle?.shopVariantId
        ?: shoppingListItem.shopVariantId,
    name = shoppingListItem.name,
    count = shoppingListItem.count,
    checked = shoppingListItem.checked,
    createdDate = shoppingListItem.createdDate,
    selectedBundleId = shoppingListItem.selectedBundleId
)
