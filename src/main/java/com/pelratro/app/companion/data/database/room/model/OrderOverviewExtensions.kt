package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.orderoverview.DeliveryInformation
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrderProduct
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrdersPage
import com.pelratro.app.companion.data.models.orderoverview.PriceData
import com.pelratro.app.companion.data.models.orderoverview.PriceSummary
import com.pelratro.app.companion.data.models.orderoverview.Quantity
import com.pelratro.app.companion.data.models.orderoverview.Replacement
import com.pelratro.app.companion.data.services.orderoverview.model.ProductDTO
import com.pelratro.app.companion.data.services.orderoverview.model.SubOrderDTO
import com.pelratro.app.companion.database.model.orderoverview.DeliveryInformationEntity
import com.pelratro.app.companion.database.model.orderoverview.PriceDataEntity
import com.pelratro.app.companion.database.model.orderoverview.PriceSummaryEntity
import com.pelratro.app.companion.database.model.orderoverview.QuantityEntity
import com.pelratro.app.companion.database.model.orderoverview.ReplacementEntity
import com.pelratro.app.companion.database.model.orderoverview.RoomOverviewOrdersPage
import com.pelratro.app.companion.database.model.orderoverview.RoomOverviewProductEntity
import com.pelratro.app.companion.database.model.orderoverview.RoomOverviewSubOrderEntity

/**
 * Sub-orders keep their stored order, and both cursor marks are copied unchanged.
 */
internal fun RoomOverviewOrdersPage.toDomain(): OverviewOrdersPage {
    return OverviewOrdersPage(
        currentCursorMark = currentCursorMark,
        nextCursorMark = nextCursorMark,
        subOrders = subOrders.map { it.toDomain() },
    )
}

/**
 * The stored status string becomes an OverviewOrder.Status through fromString. parentOrderId is
 * not carried into the domain model.
 */
internal fun RoomOverviewSubOrderEntity.toDomain(): OverviewOrder {
    return OverviewOrder(
        combiOrderNumber = this.combiOrderNumber,
        deliveryInformation = this.deliveryInformation.toDomain(),
        orderNumber = this.orderNumber,
        orderStatus = OverviewOrder.Status.fromString(this.orderStatus),
        priceSummary = this.priceSummary.toDomain(),
        submissionTime = this.submissionTime,
    )
}

internal fun DeliveryInformationEntity.toDomain(): DeliveryInformation {
    return DeliveryInformation(
        addressLines = this.addressLines,
        deliveryDate = this.deliveryDate,
    )
}

internal fun PriceSummaryEntity.toDomain(): PriceSummary {
    return PriceSummary(
        gross = gross,
        net = net,
    )
}

/**
 * parentOrderId comes from the caller and is stored beside the DTO fields. Delivery information
 * and the price summary are flattened into embedded entities field by field.
 */
internal fun RoomOverviewSubOrderEntity(
    parentOrderId: String,
    order: SubOrderDTO,
): RoomOverviewSubOrderEntity {
    return RoomOverviewSubOrderEntity(
        orderNumber = order.orderNumber,
        parentOrderId = parentOrderId,
        combiOrderNumber = order.combiOrderNumber,
        orderStatus = order.orderStatus,
        submissionTime = order.submissionTime,
        deliveryInformation = DeliveryInformationEntity(
            deliveryDate = order.deliveryInformation.deliveryDate,
            addressLines = order.deliveryInformation.addressLines,
        ),
        priceSummary = PriceSummaryEntity(
            gross = order.priceSummary.gross,
            net = order.priceSummary.net,
        ),
    )
}

/**
 * sequenceNumber and orderNumber are stored on the entity but are not carried into
 * OverviewOrderProduct. A missing replacement stays null.
 */
internal fun RoomOverviewProductEntity.toDomain(): OverviewOrderProduct {
    return OverviewOrderProduct(
        articleId = articleId,
        bundleId = bundleId,
        description = description,
        positionNumber = positionNumber,
        priceData = priceData.toDomain(),
        quantity = quantity.toDomain(),
        replacement = replacement?.toDomain(),
        weightArticle = weightArticle,
    )
}

/**
 * Both counts are converted with toInt, and the domain Quantity keeps only these Int values.
 */
internal fun QuantityEntity.toDomain(): Quantity {
    return Quantity(
        actual = actual.toInt(),
        original = original.toInt(),
    )
}

/**
 * Prices are stored as Double and narrowed to Float here, so a value such as 12.345678901 reads
 * back to only about seven significant digits. Prices that were missing in the DTO were stored as
 * 0.00 and read back as 0.0, so a missing price and a zero price look the same.
 */
internal fun PriceDataEntity.toDomain(): PriceData {
    return PriceData(
        articleNet = articleNet.toFloat(),
        articleGross = articleGross.toFloat(),
        singleNet = singleNet.toFloat(),
        singleGross = singleGross.toFloat(),
    )
}

internal fun ReplacementEntity.toDomain(): Replacement {
    return Replacement(
        replacedItemPositionNumber = replacedItemPositionNumber,
        status = status,
    )
}

/**
 * orderNumber comes from the caller and is stored as the product's orderNumber. Each null price in
 * the DTO is stored as 0.00 rather than null.
 */
internal fun RoomOverviewProductEntity(
    orderNumber: String,
    product: ProductDTO,
): RoomOverviewProductEntity {
    return RoomOverviewProductEntity(
        orderNumber = orderNumber,
        articleId = product.articleId,
        bundleId = product.bundleId,
        description = product.description,
        positionNumber = product.positionNumber,
        sequenceNumber = product.sequenceNumber,
        weightArticle = product.weightArticle,
        quantity = QuantityEntity(
            actual = product.quantity.actual,
            original = product.quantity.original,
        ),
        priceData = PriceDataEntity(
            articleNet = product.priceData.articleNet ?: 0.00,
            articleGross = product.priceData.articleGross ?: 0.00,
            singleNet = product.priceData.singleNet ?: 0.00,
            singleGross = product.priceData.singleGross ?: 0.00,
        ),
        replacement = product.replacement?.let {
            // Built only when the DTO has a replacement. Otherwise the entity's replacement is
            // null.
            ReplacementEntity(
                replacedItemPositionNumber = it.replacedItemPositionNumber,
                status = it.status,
            )
        },
    )
}
