/*
 * Delivery date and address lines, embedded as columns of each suborder row.
 */
package com.pelratro.app.companion.database.model.orderoverview

import java.util.Date

data class DeliveryInformationEntity(
  val deliveryDate: Date,
  val addressLines: List<String>
)
