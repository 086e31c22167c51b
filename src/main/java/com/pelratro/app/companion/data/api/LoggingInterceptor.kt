package com.pelratro.app.companion.data.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import org.slf4j.LoggerFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Logs every call of the client it is added to under the logger of [clazz]: the request line and
 * the response line with its duration as the main entry, the request and response bodies as
 * details. Writing the log runs on [coroutineScope], so the call is not held up by it. A failed
 * call is logged as an error and its exception rethrown.
 */
class LoggingInterceptor(
    clazz: Class<*>,
    private val coroutineScope: CoroutineScope
) : Interceptor {

    private val logger = LoggerFactory.getLogger(clazz)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val log = LogBuilder()
        log.append("--> ${request.method} ${request.url}", tab = false)
        request.body?.let { body ->
            log.appendDetails("request body: ${body.contentType()} (${body.contentLength()} bytes)")
        }

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            log.append("<-- HTTP FAILED: $e", tab = false)
            write(log, isError = true)
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        log.append("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)", tab = false)
        // peekBody leaves the body unread for the caller.
        log.appendDetails(response.peekBody(MAX_LOGGED_BODY_BYTES).string())
        write(log, isError = !response.isSuccessful)
        return response
    }

    private fun write(log: LogBuilder, isError: Boolean) {
        coroutineScope.launch(Dispatchers.IO) {
            if (isError) {
                logger.error("$log${log.toDetailsString()}")
            } else {
                logger.info(log.toString())
                logger.debug(log.toDetailsString())
            }
        }
    }

    private companion object {
        const val MAX_LOGGED_BODY_BYTES = 64L * 1024L
    }
}
