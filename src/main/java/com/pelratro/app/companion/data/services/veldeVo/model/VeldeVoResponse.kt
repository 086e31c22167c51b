/*
 * Describes a feature announcement payload, with features listed globally and per country. Each
 * feature has a timestamp, an optional button and tag, two core Feature references and messages
 * per language.
 */
package com.pelratro.app.companion.data.services.veldeVo.model

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves absent fields null, so callers must check both lists.
 */
data class VeldeVoResponse(
    val countries: List<Country>?,
    val features: List<Feature>?
) {
    data class Country(val country: String, val features: List<Feature>)

    /**
     * Gson does not enforce Kotlin non-null types, so a missing messages or timestamp field can
     * still arrive as null.
     */
    data class Feature(
        val button: Button?,
        val timestamp: String,
        val tag: Tag?,
        @SerializedName("visibility_feature") val visibilityFeature: com.pelratro.app.companion.core.Feature?,
        @SerializedName("presentation_feature") val presentationFeature: com.pelratro.app.companion.core.Feature?,
        val messages: List<Message>,
    ) {
        data class Button(
            val type: String
        )

        data class Message(
            val language: String,
            val title: String,
            val content: String
        )
    }

    /**
     * Gson maps tags through SerializedName, and an unknown tag string becomes null.
     */
    enum class Tag(val value: String) {
        @SerializedName("new")
        New("new"),

        @SerializedName("updated")
        Updated("updated")
    }
}
