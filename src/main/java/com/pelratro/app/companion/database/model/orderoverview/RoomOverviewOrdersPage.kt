/*
 * Room query result that extends a page row with every suborder whose parentOrderId equals its
 * currentCursorMark, filled by a separate relation query.
 */
package com.pelratro.app.companion.database.model.orderoverview

import androidx.room.Relation
import java.util.Date

class RoomOverviewOrdersPage(
  currentCursorMark: String,
  nextCursorMark: String,
  fetchDate: Date,
  @Relation(
    entity = RoomOverviewSubOrderEntity::class,
    parentColumn = "currentCursorMark",
    entityColumn = "parentOrderId"
  )
  val subOrders: List<RoomOverviewSubOrderEntity>
) : RoomOverviewOrdersPageEntity(currentCursorMark, nextCursorMark, fetchDate)
