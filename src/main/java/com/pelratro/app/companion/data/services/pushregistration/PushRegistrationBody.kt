/*
 * Carries the JSON body sent when subscribing a device to push notifications. Gson writes each
 * field under its annotated name, and osName may be null.
 */
package com.pelratro.app.companion.data.services.pushregistration

import com.google.gson.annotations.SerializedName

data class PushRegistrationBody(
    @SerializedName("appIdentifier")
    val appIdentifier: String,
    @SerializedName("deviceUuid")
    val deviceUuid: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("osName")
    val osName: String?,
)
