/*
 * OkHttp interceptor that reports every 4xx or 5xx response as an event to DataDogEventHandler. It
 * then returns the response unchanged. A socket timeout is turned into a response, so it goes
 * through the same reporting instead of surfacing as an exception. Statuses outside 400..599
 * produce no event.
 */
package com.pelratro.app.companion.data.api.datadog

import app.errors.timeoutResponse
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.SocketTimeoutException

class DataDogInterceptor(
    private val dataDogEventHandler: DataDogEventHandler
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = try {
            chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            // Only SocketTimeoutException is caught; other IO failures still propagate to the
            // caller.
            request.timeoutResponse(
                e
            )
        }

        sendError(request, response)

        // Returns obtained response
        return response
    }

    @Suppress("MagicNumber")
    private fun sendError(request: Request, response: Response) {
        // For example, status 404 on path /api/v1/items gives the title "404 + api/v1/items",
        // where " + " is literal text.
        val title = "${response.code} + ${request.url.pathSegments.joinToString(separator = "/")}"
        // At most 1,000,000 bytes are copied, and the body stays readable for the caller.
        val errorBody = response.peekBody(1000000)
        // A missing header yields just "Calltreeid:".
        val calltreeid: String = "Calltreeid:${request.header("Calltreeid") ?: ""}"
        val text = "$calltreeid|${errorBody.string()}".trimMargin()

        // A status such as 200 or 302 matches neither range, so no event is sent.
        when (response.code) {
            in 400..499 -> {
                dataDogEventHandler.handleErrorResponse(
                    DataDogEventHandler.Event.ApiError4XX(
                        title,
                        text,
                        "http_code:${response.code}"
                    )
                )
            }
            in 500..599 -> {
                dataDogEventHandler.handleErrorResponse(
                    DataDogEventHandler.Event.ApiError5XX(
                        title,
                        text,
                        "http_code:${response.code}"
                    )
                )
            }
        }
    }

}
