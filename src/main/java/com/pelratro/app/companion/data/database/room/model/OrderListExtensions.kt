/*
 * Builds the Room rows for an order list and its articles from the UI model, and stamps every
 * article with the list's listId so the rows stay linked.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.webshop.OrderListArticleUi
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.database.model.orderlist.RoomOrderList
import com.pelratro.app.companion.database.model.orderlist.RoomOrderListArticleEntity

/**
 * listId and both list flags come from the caller, not from orderListUi. Null articles stay null,
 * and an empty list gives an empty list.
 */
internal fun RoomOrderList(
    orderListUi: OrderListUi,
    listId: String,
    isCipList: Boolean,
    isRecentlyBoughtList: Boolean,
): RoomOrderList {
    return RoomOrderList(
        listId = listId,
        articleCount = orderListUi.articleCount,
        name = orderListUi.name,
        storeNumber = orderListUi.storeNumber,
        isCipList = isCipList,
        isRecentlyBoughtList = isRecentlyBoughtList,
        articles = orderListUi.articles?.map { RoomOrderListArticleEntity(it, listId) },
    )
}

internal fun RoomOrderListArticleEntity(
    orderListArticleUi: OrderListArticleUi,
    listId: String,
): RoomOrderListArticleEntity {
    return RoomOrderListArticleEntity(
        listId = listId,
        shopBundleId = orderListArticleUi.shopBundleId,
        shopVariantId = orderListArticleUi.shopVariantId,
    )
}
