/*
 * A page of the cached order overview, keyed by its cursor mark, storing the next page's mark and
 * when it was fetched.
 */
package com.pelratro.app.companion.database.model.orderoverview

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "overview_orders_page")
open class RoomOverviewOrdersPageEntity(
  @PrimaryKey
  val currentCursorMark: String,
  val nextCursorMark: String,
  val fetchDate: Date
)
