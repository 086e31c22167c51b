/*
 * Defines the JSON payload for the assortment-interaction call: a session envelope of country,
 * tier, device, store, scope and feature holding a list of event records. Each SerializedName
 * annotation fixes the JSON key, so properties can be renamed in Kotlin without changing what is
 * sent.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

/**
 * Three properties differ from their keys: cardHolderId is sent as cardholderId and
 * deviceRequestBody as device. The third, onBMPL, is in Event. Only cardHolderId may be null in
 * the envelope, so every body carries a store id.
 */
data class AssortmentInteractionRequestBody(
    @SerializedName("country")
    val country: String,
    @SerializedName("cardholderId")
    val cardHolderId: String?,
    @SerializedName("tier")
    val tier: String,
    @SerializedName("device")
    val deviceRequestBody: DeviceRequestBody,
    @SerializedName("selectedStoreId")
    val selectedStoreId: Int,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("feature")
    val feature: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("events")
    val events: List<Event>
) {
    /**
     * Only eventId, eventType and timestamp are required. The timestamp is a plain String, so the
     * caller sets its format. Every other field is nullable, and onBMPL is written under the key
     * onBuyMorePayLess.
     */
    data class Event(
        @SerializedName("eventId")
        val eventId: String,
        @SerializedName("parentEventId")
        val parentEventId: String?,
        @SerializedName("eventType")
        val eventType: String,
        @SerializedName("interaction")
        val interaction: String?,
        @SerializedName("productId")
        val productId: String?,
        @SerializedName("productTitle")
        val productTitle: String?,
        @SerializedName("productPrice")
        val productPrice: Double?,
        @SerializedName("productStrikeThroughPrice")
        val productStrikeThroughPrice: Double?,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("position")
        val position: Int?,
        @SerializedName("hasImage")
        val hasImage: Boolean?,
        @SerializedName("isAvailable")
        val isAvailable: Boolean?,
        @SerializedName("onPromotions")
        val onPromotions: Boolean?,
        @SerializedName("onBuyMorePayLess")
        val onBMPL: Boolean?,
        @SerializedName("cartId")
        val cartId: String?
    )
}
