/*
 * Gson model for one styled text item inside a body block, with every field nullable.
 */
package com.pelratro.app.companion.data.services.lordatix

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("color") val color: String?,
    @SerializedName("style") val style: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("value") val value: String?,
)
