/*
 * Stores an order's status by order number, in a table with no foreign key to suborders or pages.
 */
package com.pelratro.app.companion.database.model.orderoverview

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "overview_order_metadata")
data class RoomOverviewOrderMetadataEntity(
  @PrimaryKey val orderNumber: String,
  val orderStatus: String
)
