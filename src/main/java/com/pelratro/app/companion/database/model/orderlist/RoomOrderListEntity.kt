package com.pelratro.app.companion.database.model.orderlist

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "order_list"
)
/**
 * Open so RoomOrderList can add the article relation; listId is what articles reference.
 */
open class RoomOrderListEntity(
    @PrimaryKey
    var listId: String,
    var articleCount: Int?,
    var name: String?,
    var storeNumber: String?,
    var isCipList: Boolean = false,
    var isRecentlyBoughtList: Boolean = false
)
