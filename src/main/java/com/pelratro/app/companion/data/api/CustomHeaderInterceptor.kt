/*
 * Stamps each request with the configured User-Agent and a fresh random UUID, sent under both the
 * Calltreeid and X-Correlation-Id headers, and then forwards it. A SocketTimeoutException is
 * turned into a Response through timeoutResponse.
 */
package com.pelratro.app.companion.data.api

import app.errors.timeoutResponse
import okhttp3.Interceptor
import okhttp3.Response

import com.pelratro.app.companion.data.models.CompanionUserAgent

import java.net.SocketTimeoutException
import java.util.UUID

/**
 * Intercepts calls and adds a custom User-Agent String and Calltreeid
 */
class CustomHeaderInterceptor(private val userAgent: CompanionUserAgent) : Interceptor {

    companion object {
        const val USER_AGENT_KEY = "User-Agent"
        const val CALLTREE_ID_HEADER_KEY = "Calltreeid"
        const val X_CORRELATION_ID_HEADER_KEY = "X-Correlation-Id"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // Calltree
        val calltreeId = UUID.randomUUID().toString()

        // The same UUID goes into both ID headers, so the two values always match for one request.
        // header() replaces any value already present rather than adding a second one.
        val newRequest =
            request.newBuilder()
                .header(USER_AGENT_KEY, userAgent.toString())
                .header(CALLTREE_ID_HEADER_KEY, calltreeId)
                .header(X_CORRELATION_ID_HEADER_KEY, calltreeId)
                .method(request.method, request.body)
                .build()

        return try {
            chain.proceed(newRequest)
        } catch (e: SocketTimeoutException) {
            newRequest.timeoutResponse(e)
        }
    }
}
