/*
 * Maps order status strings and order overview statuses onto the three statuses reported to
 * surveys; raw holds each status's string form.
 */
package com.pelratro.app.companion.data.models.qualtrics

import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder

enum class QualtricsOrderStatus(val raw: String) {
    SHIPPING("inShipment"),
    CANCELED("canceled"),
    DELIVERED("delivered");

    companion object {

        /**
         * Throws IllegalArgumentException for any string other than the three raw values; matching
         * is case-sensitive, so "inShipment" gives SHIPPING but "InShipment" throws.
         */
        fun fromString(value: String): QualtricsOrderStatus =
            when (value) {
                "inShipment" -> SHIPPING
                "delivered" -> DELIVERED
                "canceled" -> CANCELED
                else -> throw IllegalArgumentException("Unknown status value: $value")
            }

        /**
         * Any overview status other than shipping, canceled or delivered yields null, so callers
         * must handle a missing result.
         */
        fun fromSubOrderStatus(value: OverviewOrder.Status): QualtricsOrderStatus? =
            when (value) {
                OverviewOrder.Status.SHIPPING -> SHIPPING
                OverviewOrder.Status.CANCELED -> CANCELED
                OverviewOrder.Status.DELIVERED -> DELIVERED
                else -> null
            }
    }
}
