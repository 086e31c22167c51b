/*
 * Outcome of an IDAM call: Success holds an optional body with status and headers, Error the
 * mapped ApiException; success and isError are exact opposites.
 */
package com.pelratro.app.companion.networking

import okhttp3.Headers
import app.errors.ApiException

sealed class IDAMNetworkResponse<out Body> {
    class Success<Body>(val body: Body?, val statusCode: Int, val headers: Headers): IDAMNetworkResponse<Body>()
    class Error(val apiError: ApiException): IDAMNetworkResponse<Nothing>()

    val success: Boolean
        get() = this !is Error
    val isError: Boolean
        get() = this is Error
}
