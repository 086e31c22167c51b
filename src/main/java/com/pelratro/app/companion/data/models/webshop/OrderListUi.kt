/*
 * Holds one order list for display. It is built either from a webshop response or from a stored
 * Room row, and every field can also be set later. Both constructors copy the scalar fields as
 * they are and convert each article to an OrderListArticleUi one by one. The response path takes
 * the recently-bought and CIP flags from its caller, while the stored row supplies both flags
 * itself.
 */
package com.pelratro.app.companion.data.models.webshop

import com.pelratro.app.companion.data.services.webshop.models.OrderListArticleResponse
import com.pelratro.app.companion.data.services.webshop.models.OrderListResponse
import com.pelratro.app.companion.database.model.orderlist.RoomOrderList
import com.pelratro.app.companion.database.model.orderlist.RoomOrderListArticleEntity

data class OrderListUi(
    var articleCount: Int? = null,
    var articles: List<OrderListArticleUi>? = null,
    var listId: String? = null,
    var isRecentlyBoughtList: Boolean = false,
    var isCipList: Boolean = false,
    var name: String? = null,
    var storeNumber: String? = null,
) {
    /**
     * A null article list in the response stays null rather than becoming empty, so callers must
     * still handle null articles.
     */
    constructor(
        orderListResponse: OrderListResponse,
        isRecentlyBoughtList: Boolean,
        isCipList: Boolean
    ) : this(
        articleCount = orderListResponse.articleCount,
        articles = orderListResponse.articles?.map { response: OrderListArticleResponse -> OrderListArticleUi(response) },
        listId = orderListResponse.listId,
        isRecentlyBoughtList = isRecentlyBoughtList,
        isCipList = isCipList,
        name = orderListResponse.name,
        storeNumber = orderListResponse.storeNumber,
    )

    /**
     * Copies all seven fields from the stored row, so a list read back from the database keeps its
     * recently-bought and CIP kind.
     */
    constructor(
        roomOrderList: RoomOrderList
    ) : this(
        articleCount = roomOrderList.articleCount,
        articles = roomOrderList.articles?.map { entity: RoomOrderListArticleEntity -> OrderListArticleUi(entity) },
        listId = roomOrderList.listId,
        isRecentlyBoughtList = roomOrderList.isRecentlyBoughtList,
        isCipList = roomOrderList.isCipList,
        name = roomOrderList.name,
        storeNumber = roomOrderList.storeNumber,
    )
}
