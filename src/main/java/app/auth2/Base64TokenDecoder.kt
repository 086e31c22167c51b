package app.auth2

import app.companion.util.JwtDecoder
import app.logging2.Base64Encoder

class Base64TokenDecoder(
    private val base64: Base64Encoder,
) : CustomerLookup {

    /**
     * Parses the token on every call; no result is kept.
     */
    override suspend fun findCustomer(token: String): Jwt {
        return JwtDecoder(base64).parseJwt(token)
    }
}
