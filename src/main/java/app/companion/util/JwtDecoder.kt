/*
 * Takes the middle, payload segment of a dot-separated JWT, decodes it with the injected
 * Base64Encoder and maps the resulting JSON to IDAMPayload with Gson.
 */
package app.companion.util

import app.logging2.Base64Encoder
import com.google.gson.Gson
import com.pelratro.app.companion.networking.models.IDAMPayload

class JwtDecoder(private val base64Decoder: Base64Encoder) {
    private val gson = Gson()

    /**
     * A token without a dot throws IndexOutOfBoundsException.
     */
    fun decodeJwtPayload(jwt: String): String = jwt.split(".")[1].let {
        base64Decoder.decodeBase64(it)
    }

    fun parseJwt(jwt: String): IDAMPayload = decodeJwtPayload(jwt).let {
        gson.fromJson(it, IDAMPayload::class.java)
    }
}
