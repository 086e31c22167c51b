/*
 * OkHttp interceptor that watches responses for HTTP 401 and passes them through unchanged. On a
 * 401 it maps the error body with IdamErrorMapper. If that gives an UnauthorizedException, it
 * reads the exception message as JSON into InvalidIDAMToken. Only when that token reports itself
 * invalid does it signal the shared AuthenticationErrorHandler, whose flow observers then react.
 * Every other outcome is only logged.
 */
package com.pelratro.app.companion.data.api.auth

import com.google.gson.Gson
import com.pelratro.app.companion.auth.domain.InvalidIDAMToken
import app.errors.ApiException
import app.errors.IdamErrorMapper
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import app.companion.util.AuthenticationLogger

class AuthenticationErrorInterceptor(
    private val authenticationErrorHandler: AuthenticationErrorHandler
) : Interceptor, KoinComponent {

    private val logger = AuthenticationLogger.getAuthLogger()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.code == 401) {
            val url = request.url
            logger.info("Received 401 code on url: $url")

            // peekBody copies the body without consuming it, so the caller can still read the
            // original response.
            val errorBody = response.peekBody(Long.MAX_VALUE)
            val mappedError = IdamErrorMapper.mapErrorBody(response.code, errorBody)

            if (mappedError is ApiException.UnauthorizedException) {
                logger.info("Found APIErrors.Error401 on url: $url")

                // A null message leaves invalidIDAMToken null, which falls through to the else
                // branch below.
                val invalidIDAMToken = mappedError.message?.let { errorBodyString ->
                    Gson().getAdapter(InvalidIDAMToken::class.java).fromJson(errorBodyString)
                }

                if (invalidIDAMToken?.isInvalid() == true) {
                    logger.info("Found token_invalid from MARS on url: $url")
                    authenticationErrorHandler.handleAuthenticationError()
                } else {
                    logger.info("Token_invalid was not found or error was not issued by MARS on url: $url")
                }
            }
        }

        // The response is returned as received in every branch; this interceptor only observes.
        return response
    }
}
