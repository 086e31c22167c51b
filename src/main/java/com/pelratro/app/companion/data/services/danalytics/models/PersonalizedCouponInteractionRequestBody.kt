/*
 * Gson request body describing one personalized coupon interaction with its own timestamp and
 * event type, rather than a batch.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

/**
 * Three properties use different JSON keys: title is sent as couponTitle, index as displayIndex
 * and country as countryCode.
 */
data class PersonalizedCouponInteractionRequestBody(
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("mediaId") val mediaId: String?,
    @SerializedName("cardholderId") val cardHolderId: String?,
    @SerializedName("tier") val tier: String,
    @SerializedName("gcn") val gcn: String?,
    @SerializedName("couponTitle") val title: String?,
    @SerializedName("displayIndex") val index: Int,
    @SerializedName("eventType") val eventType: String,
    @SerializedName("countryCode") val country: String,
) {
}
