/*
 * Describes a JSON body, written by Gson, that sends one session's card interaction events in a
 * batch, together with the cardholder id, country and device details.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

data class CardInteractionRequestBody(
    @SerializedName("cardholderId")
    val cardHolderId: String?,
    @SerializedName("country")
    val country: String,
    @SerializedName("device")
    val deviceRequestBody: DeviceRequestBody,
    @SerializedName("events")
    val events: List<Event>,
    @SerializedName("sessionId")
    val sessionId: String,
) {

    /**
     * One card event; its JSON keys come from SerializedName, so renaming a property here leaves
     * the server-facing names unchanged.
     */
    data class Event(
        @SerializedName("eventId")
        val eventId: String,
        @SerializedName("cardNumber")
        val cardNumber: String?,
        @SerializedName("eventType")
        val eventType: String,
        @SerializedName("timestamp")
        val timestamp: String,
    )
}
