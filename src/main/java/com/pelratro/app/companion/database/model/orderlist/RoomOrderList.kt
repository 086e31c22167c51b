package com.pelratro.app.companion.database.model.orderlist

import androidx.room.Ignore
import androidx.room.Relation
import com.pelratro.app.companion.data.models.webshop.OrderListUi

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
     * Builds the row to store for a list of the UI model under the given listId; each article gets
     * a row of its own under that listId.
     */
    @Ignore
    constructor(
        orderList: OrderListUi,
        listId: String,
        isCipList: Boolean,
        isRecentlyBoughtList: Boolean,
    ) : this(
        listId = listId,
        articleCount = orderList.articleCount,
        name = orderList.name,
        storeNumber = orderList.storeNumber,
        isCipList = isCipList,
        isRecentlyBoughtList = isRecentlyBoughtList,
        articles = orderList.articles?.map {
            RoomOrderListArticleEntity(listId = listId, shopBundleId = it.shopBundleId, shopVariantId = it.shopVariantId)
        },
    )

    /**
     * listId and both flags are ignored. A list with an empty, non-null article list is not empty.
     */
    fun isEmpty(): Boolean {
        return articleCount == null && articles == null && name == null && storeNumber == null
    }
}
