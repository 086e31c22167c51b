/*
 * Models the reply to an order validation: order status and id, net and gross totals, optional
 * advice note and error code, and a nested validation outcome.
 */
package com.pelratro.app.companion.data.services.fendemex.models.supersmart

data class SuperSmartValidateResponseBody(
    val adviceNoteId: Long?,
    val errorCode: Int?,
    val orderStatus: String,
    val supersmartOrderId: Long,
    val total: Total,
    val validation: Validation
) {
    data class Total(val priceNet: Double, val priceGross: Double)
    data class Validation(val success: Boolean, val reason: String, val status: String)
}
