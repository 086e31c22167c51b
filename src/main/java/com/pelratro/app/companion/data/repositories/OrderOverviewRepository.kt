/*
 * Declares the order overview operations. Single orders and cursor-paged order lists are fetched
 * remotely with a token and country, store, customer and cardholder values, each returning a
 * Result. Separate calls read cached orders, pages and products, count them, and delete them or
 * their metadata.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.models.orderoverview.OverviewOrderProduct
import app.auth.BearerToken
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrdersPage

interface OrderOverviewRepository {

    suspend fun getOrderById(
        token: BearerToken,
        country: String,
        store: String,
        customer: Int,
        cardholderNumber: Int,
        orderId: String,
    ): Result<OverviewOrder>

    suspend fun getOrders(
        token: BearerToken,
        country: String,
        store: String,
        customer: Int,
        cardholderNumber: Int,
        cursorMark: String?,
    ): Result<OverviewOrdersPage>

    /**
     * Reads one order from the cache and returns null when none is found, unlike the remote call
     * that wraps its outcome in a Result.
     */
    suspend fun getOrder(orderId: String): OverviewOrder?
    suspend fun getCount(): Int
    suspend fun deleteAll()
    suspend fun deleteAllMetadata()
    suspend fun getProductsForOrder(orderNumber: String): Result<List<OverviewOrderProduct>>
    suspend fun getCachedOrdersByCursor(cursorMark: String?): Result<OverviewOrdersPage>

    companion object {
        // A compile-time constant on the interface, so callers and implementations share one
        // cursor value.
        const val INITIAL_CURSOR = "Initial_Result"
    }
}
