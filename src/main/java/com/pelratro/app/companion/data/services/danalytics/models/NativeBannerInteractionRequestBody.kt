/*
 * Gson request body for native banner interactions, sending country, tier and an optional
 * cardholder id once and batching each interaction into the events list.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

data class NativeBannerInteractionRequestBody(
    @SerializedName("country") val country: String,
    @SerializedName("cardholderId") val cardHolderId: String?,
    @SerializedName("tier") val tier: String,
    @SerializedName("events") val events: List<Event>
) {
    /**
     * One interaction in the batch; media id, custom report id and link may be null, while
     * position and event type are required.
     */
    data class Event(
        @SerializedName("timestamp") val timestamp: String,
        @SerializedName("mediaId") val mediaId: String?,
        @SerializedName("customReportId") val customReportId: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("position") val position: Int,
        @SerializedName("eventType") val eventType: String,
    ) {
    }
}
