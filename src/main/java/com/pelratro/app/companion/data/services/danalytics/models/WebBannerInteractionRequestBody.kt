/*
 * Defines the JSON body for reporting web banner interactions: a country, an optional cardholder
 * id, a tier and a batch of events. Gson writes each field under its annotated key, so the JSON
 * key is cardholderId even though the property is cardHolderId.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

data class WebBannerInteractionRequestBody(
    @SerializedName("country")
    val country: String,

    @SerializedName("cardholderId")
    val cardHolderId: String?,

    @SerializedName("tier")
    val tier: String,

    @SerializedName("events")
    val events: List<Event>
) {
    /**
     * Each event records one banner interaction at an integer position, with a string timestamp
     * and event type and nullable media and custom report ids.
     */
    data class Event(
        @SerializedName("timestamp")
        val timestamp: String,

        @SerializedName("mediaId")
        val mediaId: String?,

        @SerializedName("customReportId")
        val customReportId: String?,

        @SerializedName("position")
        val position: Int,

        @SerializedName("eventType")
        val eventType: String
    )
}
