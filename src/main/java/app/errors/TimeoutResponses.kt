/*
 * Builds an OkHttp response for a request that hit a socket timeout, with status 999 and an empty
 * JSON object body. Its message is the exception text, or "Timeout: " plus the URL.
 */
package app.errors

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.SocketTimeoutException

fun Request.timeoutResponse(exception: SocketTimeoutException): Response =
    Response.Builder()
        .request(this)
        .protocol(Protocol.HTTP_1_1)
        .code(999)                   // synthetic status code for a timed-out call
        .message(exception.message ?: "Timeout: ${this.url}")
        .body(
            "{}".toResponseBody(
                "application/json".toMediaType()
            )
        )
        .build()
