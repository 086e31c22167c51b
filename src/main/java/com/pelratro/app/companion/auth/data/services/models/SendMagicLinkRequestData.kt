/*
 * Builds the JSON body that asks for a magic link to be sent; Gson writes each private field under
 * its annotated key.
 */
package com.pelratro.app.companion.auth.data.services.models

import com.google.gson.annotations.SerializedName

data class SendMagicLinkRequestData(
    @SerializedName("responseType") private val responseType: String = "code",
    @SerializedName("email") private val email: String,
    @SerializedName("userType") private val userType: String,
    @SerializedName("expirationUrl") private val expirationUrl: String,
    @SerializedName("redirectionUrl") private val redirectionUrl: String,
    @SerializedName("clientId") private val clientId: String,
    @SerializedName("clientSecret") private val clientSecret: String,
    @SerializedName("device_context") private val device_context: String,
    @SerializedName("realmId") private val realmId: String,
    @SerializedName("countryCode") private val countryCode: String,
    @SerializedName("localeId") private val localeId: String
)
