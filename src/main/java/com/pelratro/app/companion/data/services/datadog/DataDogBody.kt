/*
 * Holds the JSON payload for posting one Datadog event, mapping camel-case properties to Gson keys
 * such as alert_type.
 */
package com.pelratro.app.companion.data.services.datadog

import com.google.gson.annotations.SerializedName

/**
 * Callers who omit sourceTypeName send API.
 */
data class DataDogBody(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("host")
    val host: String,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("alert_type")
    val alertType: String,
    @SerializedName("source_type_name")
    val sourceTypeName: String = "API"
)
