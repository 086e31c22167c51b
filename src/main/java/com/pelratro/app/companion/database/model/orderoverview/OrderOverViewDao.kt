/*
 * Room DAO for the cached order overview: pages keyed by cursor mark, their suborders, products
 * and order metadata, with reads by key and bulk clears.
 */
package com.pelratro.app.companion.database.model.orderoverview

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface OrderOverViewDao {
  /**
   * Transaction makes the page row and its Relation suborder query read one consistent snapshot;
   * returns null when no page has this mark.
   */
  @Query("SELECT * FROM overview_orders_page WHERE currentCursorMark=:cursorMark")
  @Transaction
  suspend fun getOrdersPageWithCursorMark(cursorMark: String): RoomOverviewOrdersPage?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrdersPage(
    ordersPage: RoomOverviewOrdersPageEntity,
    orderMetadata: List<RoomOverviewOrderMetadataEntity>,
    subOrders: List<RoomOverviewSubOrderEntity>,
    products: List<RoomOverviewProductEntity>
  )

  /**
   * Returns an empty list when the order has no products; sequenceNumber, not positionNumber, sets
   * the order.
   */
  @Query("Select * from overview_order_products where orderNumber=:orderNumber ORDER BY sequenceNumber ASC")
  suspend fun getAllProductsForOrder(orderNumber: String): List<RoomOverviewProductEntity>

  @Query("DELETE FROM overview_orders_page WHERE currentCursorMark=:cursorMark")
  suspend fun deleteWithCursorMark(cursorMark: String)

  /**
   * Metadata has no foreign key to pages, so clearing pages leaves it; deleteAllMetadata clears
   * it.
   */
  @Query("DELETE FROM overview_orders_page")
  suspend fun deleteAll()

  @Query("DELETE FROM overview_order_products")
  suspend fun deleteAllProducts()

  @Query("DELETE FROM overview_order_metadata")
  suspend fun deleteAllMetadata()

  /**
   * Counts suborder rows, not pages.
   */
  @Query("SELECT count() FROM overview_order_suborders")
  suspend fun getCount(): Int

  @Query("SELECT * FROM overview_order_suborders WHERE orderNumber=:orderId")
  suspend fun getSubOrder(orderId: String): RoomOverviewSubOrderEntity?

  @Query("SELECT * FROM overview_order_metadata WHERE orderNumber=:orderId")
  suspend fun getOrderMetadata(orderId: String): RoomOverviewOrderMetadataEntity?
}
