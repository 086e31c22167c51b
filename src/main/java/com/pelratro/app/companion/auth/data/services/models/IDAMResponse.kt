/*
 * Carries a generic status reply read through Gson; every field is private and defaults to null,
 * so a missing JSON key leaves it null.
 */
package com.pelratro.app.companion.auth.data.services.models

import com.google.gson.annotations.SerializedName

data class IDAMResponse(
    @SerializedName("status") private val status: Int? = null,
    @SerializedName("message") private val message: String? = null,
    @SerializedName("results") private val results: List<String>? = null,
    @SerializedName("links") private val links: List<String>? = null
)
