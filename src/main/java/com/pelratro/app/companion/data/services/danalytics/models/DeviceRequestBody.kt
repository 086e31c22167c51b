/*
 * Holds the app version and the OS name and version; the card and catalog bodies embed it under
 * the JSON key device.
 */
package com.pelratro.app.companion.data.services.danalytics.models

import com.google.gson.annotations.SerializedName

data class DeviceRequestBody(
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("osName")
    val osName: String,
    @SerializedName("osVersion")
    val osVersion: String,
)
