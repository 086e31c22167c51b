/*
 * Bundle and variant id pair for an order-list article, built from either a database entity or a
 * service response by copying the same two fields, so both sources give equal instances for equal
 * ids.
 */
package com.pelratro.app.companion.data.models.webshop

import com.pelratro.app.companion.data.services.webshop.models.OrderListArticleResponse
import com.pelratro.app.companion.database.model.orderlist.RoomOrderListArticleEntity

data class OrderListArticleUi(
    var shopBundleId: String? = null,
    var shopVariantId: String? = null,
) {
    constructor(roomOrderListArticleEntity: RoomOrderListArticleEntity) : this(
        shopBundleId = roomOrderListArticleEntity.shopBundleId,
        shopVariantId = roomOrderListArticleEntity.shopVariantId,
    )

    constructor(orderListArticleResponse: OrderListArticleResponse) : this(
        shopBundleId = orderListArticleResponse.shopBundleId,
        shopVariantId = orderListArticleResponse.shopVariantId,
    )
}
