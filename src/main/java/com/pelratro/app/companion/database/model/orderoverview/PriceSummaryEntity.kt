/*
 * Gross and net totals, embedded as columns of each suborder row.
 */
package com.pelratro.app.companion.database.model.orderoverview

data class PriceSummaryEntity(
  val gross: Double,
  val net: Double
)
