package com.pelratro.app.companion.database.model.orderlist

import androidx.room.Relation

/**
 * Read model for one order_list row with its articles, matched on listId.
 */
class RoomOrderList(
    listId: String,
    articleCount: Int?,
    name: String?,
    storeNumber: String?,
    isCipList: Boolean = false,
    isRecentlyBoughtList: Boolean = false,
    articles: List<RoomOrderListArticleEntity>?
) : RoomOrderListEntity(
    listId,
    articleCount,
    name,
    storeNumber,
    isCipList,
    isRecentlyBoughtList
) {
    @Relation(
        entity = RoomOrderListArticleEntity::class,
        parentColumn = "listId",
        entityColumn = "listId"
    )
    var articles: List<RoomOrderListArticleEntity>? = articles

    /**
     * listId and both flags are ignored. A list with an empty, non-null article list is not empty.
     */
    fun isEmpty(): Boolean {
        return articleCount == null && articles == null && name == null && storeNumber == null
    }
}
