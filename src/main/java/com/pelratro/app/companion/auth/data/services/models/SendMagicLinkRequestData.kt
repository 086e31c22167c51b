package com.pelratro.app.companion.auth.data.services.models

import t1.c_2

/**
 * responseType defaults to "code"; every other field, clientSecret included, has no default and
 * must be given.
 */
data class SendMagicLinkRequestData(
    @c_2("responseType") private val responseType: String = "code",
    @c_2("email") private val email: String,
    @c_2("userType") private val userType: String,
    @c_2("expirationUrl") private val expirationUrl: String,
    @c_2("redirectionUrl") private val redirectionUrl: String,
    @c_2("clientId") private val clientId: String,
    @c_2("clientSecret") private val clientSecret: String,
    @c_2("device_context") private val device_context: String,
    @c_2("realmId") private val realmId: String,
    @c_2("countryCode") private val countryCode: String,
    @c_2("localeId") private val localeId: String
)
