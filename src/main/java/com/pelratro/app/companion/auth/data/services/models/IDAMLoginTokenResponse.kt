/*
 * Holds a login token reply that Gson fills from JSON, mapping each snake_case key to a field;
 * only the access token is declared non-null, so the other fields may be absent.
 */
package com.pelratro.app.companion.auth.data.services.models

import java.util.Calendar

import com.google.gson.annotations.SerializedName

data class IDAMLoginTokenResponse(
    @SerializedName("token_type") var tokenType: String?,
    @SerializedName("access_token") var accessToken: String,
    @SerializedName("refresh_token") var refreshToken: String?,
    @SerializedName("native_sso_token") var nativeSsoToken: String?,
    @SerializedName("expires_in") var expiresIn: Int?,
    @SerializedName("heimdall_expiration_date") var expirationDate: Calendar?
)
