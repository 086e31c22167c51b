package com.pelratro.app.companion.networking.models

/**
 * The claims of an IDAM access token that the app reads (JwtDecoder maps the token's payload JSON
 * onto it by these names): token, the user id the token was issued for, and the user's country.
 */
data class IDAMPayload(
    val token: String,
    val country: String?
) {
    /**
     * The country the token was issued for, as the payload writes it; empty when it has none, so
     * it matches no country code.
     */
    fun countryCode(): String = country.orEmpty()
}
