/*
 * Gson model for one progress-bar step, carrying only a nullable color.
 */
package com.pelratro.app.companion.data.services.lordatix

import com.google.gson.annotations.SerializedName

data class ProgressBarStatus(
    @SerializedName("color") val color: String?,
)
