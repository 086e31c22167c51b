/*
 * Response body for loyalty points; every field is nullable and points arrive as strings.
 */
package com.pelratro.app.companion.data.services.loyalty.models

data class LoyaltyResponse(
    val data: Data?,
    val status: String?
) {

    data class Data(
        val availablePoints: String?,
        val availableQualificationPoints: String?
    )

}
