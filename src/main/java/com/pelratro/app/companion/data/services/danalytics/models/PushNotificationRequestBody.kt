/*
 * Gson request body reporting a push notification event with OS name, app version, country, tier
 * and an optional cardholder id.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

/**
 * transitionDenied is a non-null Boolean, so the body always carries true or false for it.
 */
data class PushNotificationRequestBody(
    @SerializedName("osName") val osName: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("country") val country: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("cardholderId") val cardHolderId: String?,
    @SerializedName("tier") val tier: String,
    @SerializedName("transitionDenied") val transitionDenied: Boolean,
    @SerializedName("notificationRequestId") val notificationRequestId: String,
) {
}
