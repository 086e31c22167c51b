/*
 * Outcome of a general network call: Success holds an optional body, status and headers, Error the
 * mapped ApiException; isSuccess and isError are opposites.
 */
package com.pelratro.app.companion.networking

import okhttp3.Headers
import app.errors.ApiException

sealed class NetworkResponse<out Body> {
    class Success<Body>(val body: Body?, val statusCode: Int, val headers: Headers): NetworkResponse<Body>()
    class Error(val apiError: ApiException): NetworkResponse<Nothing>()

    val isSuccess: Boolean
        get() = this !is Error
    val isError: Boolean
        get() = this is Error
}
