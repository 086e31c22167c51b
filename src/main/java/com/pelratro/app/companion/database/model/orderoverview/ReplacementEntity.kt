/*
 * Replacement position and status, embedded in each product row.
 */
package com.pelratro.app.companion.database.model.orderoverview

data class ReplacementEntity(
  val replacedItemPositionNumber: Int,
  val status: String
)
