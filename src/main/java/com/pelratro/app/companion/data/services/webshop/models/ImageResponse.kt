/*
 * Carries an image's two URLs, mapping JSON keys urlLarge and urlSmall onto large and small.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class ImageResponse (
    @SerializedName("urlLarge") var large: String?,
    @SerializedName("urlSmall") var small: String?
)
