/*
 * Resolves a token to its customer payload by handing it to a JwtDecoder built on the injected
 * Base64Encoder.
 */
package app.auth2

import app.companion.util.JwtDecoder
import app.logging2.Base64Encoder
import com.pelratro.app.companion.networking.models.IDAMPayload

class Base64TokenDecoder(
    private val base64: Base64Encoder,
) : CustomerLookup {

    override suspend fun findCustomer(token: String): IDAMPayload {
        return JwtDecoder(base64).parseJwt(token)
    }
}
