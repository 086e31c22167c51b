/*
 * Holds the address lines and the date for delivering an order.
 */
package com.pelratro.app.companion.data.models.orderoverview

import java.util.Date

data class DeliveryInformation(
	val addressLines: List<String>,
	val deliveryDate: Date
)
