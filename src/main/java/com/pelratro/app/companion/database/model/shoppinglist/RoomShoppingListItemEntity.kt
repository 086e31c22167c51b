package com.pelratro.app.companion.database.model.shoppinglist

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID

/**
 * One entry of the local shopping list: a free text or a webshop article (shopVariantId) with
 * the bundle the user picked, how many and whether it is ticked off.
 */
@Entity(tableName = "shopping_list_item")
open class RoomShoppingListItemEntity(
    @PrimaryKey
    var id: String = UUID.randomUUID().toString(),
    var shopVariantId: String?,
    var name: String?,
    var count: Int,
    var checked: Boolean,
    var createdDate: Date,
    var selectedBundleId: String?,
)
