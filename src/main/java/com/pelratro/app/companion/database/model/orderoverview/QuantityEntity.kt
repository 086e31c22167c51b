/*
 * Actual and original amounts as Doubles, embedded in each product row.
 */
package com.pelratro.app.companion.database.model.orderoverview

data class QuantityEntity(
  val actual: Double,
  val original: Double
)
