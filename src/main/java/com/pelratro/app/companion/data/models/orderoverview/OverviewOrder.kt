/*
 * Models a submitted order and turns its status into display values. The submission time text is
 * parsed once, through parseDate, into submissionDate. lastDeliveryStatus maps the Status to a
 * delivery status paired with a date. adaptedState maps the Status to a States value, with both
 * dates formatted by CalendarUtils.
 */
package com.pelratro.app.companion.data.models.orderoverview

import app.companion.util.CalendarUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class OverviewOrder(
	val combiOrderNumber: String,
	val deliveryInformation: DeliveryInformation,
	val orderNumber: String,
	val orderStatus: Status,
	val priceSummary: PriceSummary,
	val submissionTime: String
) {
	val submissionDate: Date = parseDate(this.submissionTime)

	/**
	 * Recomputed on every read; only PENDING pairs with the submission time, and every other
	 * status pairs with the delivery date.
	 */
	val lastDeliveryStatus: Pair<DeliveryStatus, Date>
		get() = when (this.orderStatus) {
			Status.CANCELED -> DeliveryStatus.CANCELED to deliveryInformation.deliveryDate
			Status.CONFIRMED -> DeliveryStatus.ARRIVES to deliveryInformation.deliveryDate
			Status.DELIVERED -> DeliveryStatus.DELIVERED to deliveryInformation.deliveryDate
			Status.PENDING -> DeliveryStatus.ORDERED to parseDate(submissionTime)
			Status.SHIPPING -> DeliveryStatus.SHIPPING to deliveryInformation.deliveryDate
		}

	/**
	 * Tries a pattern with milliseconds, then one without, and falls back to the current time if
	 * both fail. The quoted Z is matched as a literal character, so the text is read in the
	 * default time zone.
	 */
	fun parseDate(date: String): Date =
		try {
			SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(date) ?: Date()
		} catch (e: Exception) {
			try {
				SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).parse(date) ?: Date()
			} catch (e: Exception) {
				Date()
			}
		}


	enum class Status {
		PENDING, CONFIRMED, SHIPPING, DELIVERED, CANCELED;

		companion object {
			/**
			 * IN_SHIPMENT is accepted as a second spelling of SHIPPING; any other unmatched text
			 * throws.
			 */
			fun fromString(value: String): Status = when (value) {
				"PENDING" -> PENDING
				"CONFIRMED" -> CONFIRMED
				"SHIPPING", "IN_SHIPMENT" -> SHIPPING
				"DELIVERED" -> DELIVERED
				"CANCELED" -> CANCELED
				else -> throw IllegalArgumentException("Unknown status value: $value")
			}
		}
	}

	enum class DeliveryStatus {
		ORDERED, ARRIVES, SHIPPING, DELIVERED, CANCELED
	}

	fun adaptedState(): States {
		val formattedSubmissionDate: String = CalendarUtils.formatDate(this.submissionDate)
		val deliveryDate: String = CalendarUtils.formatDate(deliveryInformation.deliveryDate)

		return when (this.orderStatus) {
			// PENDING and CONFIRMED both map to the Confirmed step.
			Status.PENDING -> States.InProgress(
				formattedSubmissionDate,
				deliveryDate,
				step = States.InProgress.Steps.Confirmed
			)
			Status.CONFIRMED -> States.InProgress(
				formattedSubmissionDate,
				deliveryDate,
				step = States.InProgress.Steps.Confirmed
			)
			Status.SHIPPING -> States.InProgress(
				formattedSubmissionDate,
				deliveryDate,
				step = States.InProgress.Steps.Shipped
			)
			Status.DELIVERED -> States.Delivered (
				formattedSubmissionDate,
				deliveryDate
			)
			Status.CANCELED -> States.Canceled (
				formattedSubmissionDate,
				deliveryDate
			)
		}
	}
}
