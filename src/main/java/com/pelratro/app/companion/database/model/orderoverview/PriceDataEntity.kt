/*
 * Four Double prices, embedded as columns of each product row.
 */
package com.pelratro.app.companion.database.model.orderoverview

data class PriceDataEntity(
  val articleNet: Double,
  val articleGross: Double,
  val singleNet: Double,
  val singleGross: Double
)
