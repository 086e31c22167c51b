/*
 * Describes one Gson-serialized coupon web portal event, carrying its type, timestamp, country
 * code and tier, plus a cardholder id that may be null.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

data class CouponWebPortalRequestBody(
    @SerializedName("eventType")
    val eventType: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("cardholderId")
    val cardHolderId: String?,
    @SerializedName("tier")
    val tier: String,
)
