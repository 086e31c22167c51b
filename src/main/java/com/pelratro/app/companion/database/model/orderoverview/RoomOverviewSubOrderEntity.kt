/*
 * Stores each suborder with its delivery details and price totals flattened into columns, linked
 * to the cached page it came with.
 */
package com.pelratro.app.companion.database.model.orderoverview

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * parentOrderId holds the owning page's currentCursorMark; page deletes and key changes are
 * declared to cascade here.
 */
@Entity(
  tableName = "overview_order_suborders",
  foreignKeys = [
    ForeignKey(
      entity = RoomOverviewOrdersPageEntity::class,
      parentColumns = ["currentCursorMark"],
      childColumns = ["parentOrderId"],
      onDelete = ForeignKey.CASCADE,
      onUpdate = ForeignKey.CASCADE
    )
  ]
)
class RoomOverviewSubOrderEntity(
  @PrimaryKey
  val orderNumber: String,
  val parentOrderId: String,
  val combiOrderNumber: String,
  val orderStatus: String,
  val submissionTime: String,
  @Embedded
  val deliveryInformation: DeliveryInformationEntity,
  @Embedded
  val priceSummary: PriceSummaryEntity
)
