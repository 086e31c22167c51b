package com.pelratro.app.companion.utils.errors

import java.io.IOException

/**
 * Thrown by ConnectivityInterceptor when no usable network is active, before any request is sent.
 * An IOException, so OkHttp reports it to the call like any other network failure.
 */
class NotConnectedException(
    message: String = "No network connection available"
) : IOException(message)
