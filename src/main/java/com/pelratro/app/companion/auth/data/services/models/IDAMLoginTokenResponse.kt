package com.pelratro.app.companion.auth.data.services.models

import java.util.Calendar

import t1.c_2

/**
 * Only accessToken is non-null; every other field, including both expiry values, may be null.
 */
data class IDAMLoginTokenResponse(
    @c_2("token_type") var tokenType: String?,
    @c_2("access_token") var accessToken: String,
    @c_2("refresh_token") var refreshToken: String?,
    @c_2("native_sso_token") var nativeSsoToken: String?,
    @c_2("expires_in") var expiresIn: Int?,
    @c_2("heimdall_expiration_date") var expirationDate: Calendar?
)
