/*
 * Describes a Gson-serialized JSON body that reports a batch of catalog interaction events for one
 * session, with the cardholder, tier, country, device, scope and selected store that apply to all
 * of them. Each nested Event names the catalog it concerns and the position and target page
 * involved.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

data class CatalogInteractionRequestBody(
    @SerializedName("cardholderId")
    val cardHolderId: String?,
    @SerializedName("tier")
    val tier: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("device")
    val deviceRequestBody: DeviceRequestBody,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("selectedStoreId")
    val selectedStoreId: Int,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("events")
    val events: List<Event>,
) {

    /**
     * The property title is sent under the key catalogTitle; title, hotspotType, hotspotUrl and
     * interaction may be null, while catalogId, position and targetPage must always be set.
     */
    data class Event(
        @SerializedName("eventId")
        val eventId: String,
        @SerializedName("eventType")
        val eventType: String,
        @SerializedName("catalogId")
        val catalogId: String,
        @SerializedName("catalogTitle")
        val title: String?,
        @SerializedName("hotspotType")
        val hotspotType: String?,
        @SerializedName("hotspotUrl")
        val hotspotUrl: String?,
        @SerializedName("interaction")
        val interaction: String?,
        @SerializedName("position")
        val position: String,
        @SerializedName("targetPage")
        val targetPage: String,
        @SerializedName("timestamp")
        val timestamp: String,
    )
}
