/*
 * Gson model for one body block, holding a type, an optional icon and a list of content items.
 */
package com.pelratro.app.companion.data.services.lordatix

import com.google.gson.annotations.SerializedName

data class Body(
    @SerializedName("content") val content: List<Content>?,
    @SerializedName("type") val type: String?,
    @SerializedName("icon") val icon: Icon?,
) {
    data class Icon(
        @SerializedName("name") val name: String?,
        @SerializedName("color") val color: String?,
    )
}
