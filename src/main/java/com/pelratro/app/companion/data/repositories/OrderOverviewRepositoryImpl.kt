/*
 * Serves order overview pages from a remote service, backed by a Room cache keyed by cursor mark.
 * getOrders fetches one page, stores the page, its sub-orders, products and per-order status
 * metadata in a single DAO insert, then reads the page back through getCachedOrdersByCursor, so
 * fresh and cached results come back in the same domain shape. A cached page counts only on the
 * calendar day it was fetched; an older one is deleted when read. Before storing, each incoming
 * status is compared with the stored metadata, and changes are passed to QualtricsRepository for
 * surveys. getOrderById walks pages by following next cursor marks.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.errors2.isSameDay
import com.pelratro.app.companion.data.database.room.model.RoomOverviewProductEntity
import com.pelratro.app.companion.data.database.room.model.RoomOverviewSubOrderEntity
import com.pelratro.app.companion.data.database.room.model.toDomain
import com.pelratro.app.companion.data.errors.ordersoverview.OverviewErrors
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrdersPage
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrderProduct
import com.pelratro.app.companion.data.services.orderoverview.OrderOverViewService
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.database.model.orderoverview.OrderOverViewDao
import com.pelratro.app.companion.database.model.orderoverview.RoomOverviewOrderMetadataEntity
import com.pelratro.app.companion.database.model.orderoverview.RoomOverviewOrdersPageEntity
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.Date

class OrderOverviewRepositoryImpl(
    private val orderOverViewService: OrderOverViewService,
    private val orderOverViewDao: OrderOverViewDao,
    private val qualtricsRepository: QualtricsRepository,
) : OrderOverviewRepository {
    override suspend fun deleteAll() {
        orderOverViewDao.deleteAll()
    }

    override suspend fun deleteAllMetadata() {
        orderOverViewDao.deleteAllMetadata()
    }

    /**
     * Any miss yields a failure with the message "Not Cached!", so callers can treat every failure
     * here as a cache miss and fall back to getOrders.
     */
    override suspend fun getCachedOrdersByCursor(cursorMark: String?): Result<OverviewOrdersPage> {
        if (cursorMark.isNullOrEmpty()) {
            return Result.failure(Exception("Not Cached!"))
        }

        val cachedOrdersPage = orderOverViewDao.getOrdersPageWithCursorMark(cursorMark)
            ?: return Result.failure(Exception("Not Cached!"))
        // Staleness is judged by calendar day, not age: a page fetched at 23:59 is rejected one
        // minute later, at 00:00.
        return if (cachedOrdersPage.fetchDate.isSameDay()) {
            return Result.success(cachedOrdersPage.toDomain())
        } else {
            // A stale page is removed on read, so the next getOrders call for this cursor stores a
            // fresh copy instead of leaving an outdated one.
            orderOverViewDao.deleteWithCursorMark(cachedOrdersPage.currentCursorMark)
            Result.failure(Exception("Not Cached!"))
        }
    }

    override suspend fun getCount(): Int {
        return orderOverViewDao.getCount()
    }

    override suspend fun getOrder(orderId: String): OverviewOrder? {
        return orderOverViewDao.getSubOrder(orderId)?.toDomain()
    }

    override suspend fun getOrderById(
        token: BearerToken,
        country: String,
        store: String,
        customer: Int,
        cardholderNumber: Int,
        orderId: String,
    ): Result<OverviewOrder> {
        // No cache lookup happens here; the search always starts from the first server page.
        return fetchOrderByOrderIdFromServer(token, country, store, customer, cardholderNumber, orderId)
    }


    override suspend fun getOrders(
        bearerToken: BearerToken,
        country: String,
        store: String,
        customer: Int,
        cardholderNumber: Int,
        cursorMark: String?,
    ): Result<OverviewOrdersPage> {
        // The locale is built from the country code alone.
        val response = orderOverViewService.getOrders(
            bearerToken,
            country,
            store,
            customer,
            cardholderNumber,
            WebshopLocale(country),
            cursorMark,
        )

        return when (response) {
            is NetworkResponse.Success -> {
                val model = response.body
                // A successful response without a body is reported as a failure with no message.
                if (model == null) {
                    return Result.failure(Exception())
                }

                // An empty page is a distinct error, and it also ends the page walk in
                // fetchOrderByOrderIdFromServer.
                if (model.subOrders.isEmpty()) {
                    return Result.failure(OverviewErrors.EmptyOrders)
                }

                // The first page has no cursor, so it is stored under "Initial_Result"; a missing
                // next cursor is stored under the same key.
                val ordersPageEntity = RoomOverviewOrdersPageEntity(
                    currentCursorMark = cursorMark ?: "Initial_Result",
                    nextCursorMark = model.nextCursorMark ?: "Initial_Result",
                    fetchDate = Date(),
                )

                val products: MutableList<com.pelratro.app.companion.database.model.orderoverview.RoomOverviewProductEntity> =
                    mutableListOf()
                // List.map runs eagerly, so products is fully filled as a side effect before
                // orders is used below.
                val orders = model.subOrders.map { subOrderDto ->
                    products.addAll(
                        subOrderDto.products.map {
                            RoomOverviewProductEntity(
                                orderNumber = subOrderDto.orderNumber,
                                product = it,
                            )
                        },
                    )
                    // Each sub-order is linked to its page through the page's current cursor mark,
                    // which is how a page read returns its orders.
                    RoomOverviewSubOrderEntity(
                        parentOrderId = ordersPageEntity.currentCursorMark,
                        order = subOrderDto,
                    )
                }

                /**
                 *  When an order retrieved from the server has a different status than the locally saved one,
                 *  the new status is saved for the survey, unless the local status is SHIPPING.
                 */
                orders.forEach { order ->
                    orderOverViewDao.getOrderMetadata(order.orderNumber)?.orderStatus?.let { orderStatus ->
                        val localOrderStatus = OverviewOrder.Status.fromString(orderStatus)
                        // The status check runs before the insert below, so it compares against
                        // the metadata from the previous fetch, not this one.
                        val serverOrderStatus = OverviewOrder.Status.fromString(order.orderStatus)

                        // Example: stored PENDING and server READY triggers a survey save; stored
                        // SHIPPING and server READY does not; no stored metadata skips the check.
                        if (
                            localOrderStatus != serverOrderStatus &&
                            localOrderStatus != OverviewOrder.Status.SHIPPING
                        ) {
                            qualtricsRepository.saveNewOrderStatusForSurvey(orderStatus = serverOrderStatus)
                        }
                    }
                }

                // Metadata keeps only the order number and the server status, the pair the status
                // check above reads through getOrderMetadata.
                val orderMetadata = orders.map {
                    RoomOverviewOrderMetadataEntity(orderNumber = it.orderNumber, orderStatus = it.orderStatus)
                }

                orderOverViewDao.insertOrdersPage(ordersPageEntity, orderMetadata, orders, products)
                // The result is read back from the cache with the same key the page was stored
                // under, rather than mapped from the response directly.
                getCachedOrdersByCursor(cursorMark ?: "Initial_Result")
            }

            is NetworkResponse.Error -> {
                // The API error is unwrapped to its root exception.
                Result.failure(response.apiError.rootException)
            }

            else -> Result.failure(Exception())
        }
    }

    override suspend fun getProductsForOrder(orderNumber: String): Result<List<OverviewOrderProduct>> {
        val products = orderOverViewDao.getAllProductsForOrder(orderNumber).map { it.toDomain() }
        // An order with no stored products is reported as not cached, the same as a missing one.
        return if (products.isNotEmpty()) {
            return Result.success(products)
        } else {
            Result.failure(Exception("Not Cached!"))
        }
    }

    /**
     * Recursive page walk: each call fetches one page, and it ends only when the order is found or
     * a fetch fails.
     */
    private suspend fun fetchOrderByOrderIdFromServer(
        token: BearerToken,
        country: String,
        store: String,
        customer: Int,
        cardholderNumber: Int,
        orderId: String,
        cursorMark: String? = null,
    ): Result<OverviewOrder> {
        val result = getOrders(
            bearerToken = token,
            country = country,
            store = store,
            customer = customer,
            cardholderNumber = cardholderNumber,
            cursorMark = cursorMark,
        )

        if (result.isSuccess) {
            // Matches on the order number among the page's sub-orders.
            val order = result.getOrThrow().subOrders.find { it.orderNumber == orderId }
            if (order != null) {
                return Result.success(order)
            } else {
                // Not on this page, continue with the next one
                return fetchOrderByOrderIdFromServer(
                    token = token,
                    country = country,
                    store = store,
                    customer = customer,
                    cardholderNumber = cardholderNumber,
                    orderId = orderId,
                    cursorMark = result.getOrThrow().nextCursorMark,
                )
            }
        }

        // A failed fetch passes on its own exception; a plain Exception is used only if none is
        // present.
        return result.exceptionOrNull()?.let { Result.failure(it) }
            ?: Result.failure(Exception())
    }
}
