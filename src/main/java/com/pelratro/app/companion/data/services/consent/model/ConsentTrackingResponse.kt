/*
 * One consent record from the service; SerializedName binds the snake_case business_id and
 * cardholder_id keys to camelCase properties.
 */
package com.pelratro.app.companion.data.services.consent.model

import com.google.gson.annotations.SerializedName

data class ConsentTrackingResponse(
    @SerializedName("business_id") val businessId: String,
    @SerializedName("cardholder_id") val cardholderId: String,
    val country: String,
    val permission: ConsentPermission,
    val source: String)
