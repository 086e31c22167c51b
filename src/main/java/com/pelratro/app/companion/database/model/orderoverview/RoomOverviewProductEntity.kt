/*
 * Stores each product line of a suborder, with quantity, price and optional replacement flattened
 * into its columns.
 */
package com.pelratro.app.companion.database.model.orderoverview

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * A product is unique per order, article, bundle and position; its orderNumber must match an
 * existing suborder.
 */
@Entity(
  tableName = "overview_order_products",
  primaryKeys = ["orderNumber", "articleId", "bundleId", "positionNumber"],
  foreignKeys = [
    ForeignKey(
      entity = RoomOverviewSubOrderEntity::class,
      parentColumns = ["orderNumber"],
      childColumns = ["orderNumber"],
      onDelete = ForeignKey.CASCADE,
      onUpdate = ForeignKey.CASCADE
    )
  ]
)
/**
 * Replacement is read back as null when all of its columns are null.
 */
class RoomOverviewProductEntity(
  val orderNumber: String,
  val articleId: String,
  val bundleId: String,
  val description: String,
  val positionNumber: Int,
  val sequenceNumber: Int,
  val weightArticle: Boolean,
  @Embedded
  val quantity: QuantityEntity,
  @Embedded
  val priceData: PriceDataEntity,
  @Embedded
  val replacement: ReplacementEntity?
)
