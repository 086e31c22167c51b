/*
 * Rejects each outgoing OkHttp request with NotConnectedException when the device has no usable
 * network, and otherwise passes it down the chain. The check reads the active network's
 * capabilities on every call. A SocketTimeoutException from further down the chain becomes a
 * Response built by timeoutResponse instead of propagating.
 */
package com.pelratro.app.companion.data.api

import app.errors.timeoutResponse
import okhttp3.Interceptor
import okhttp3.Response

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.pelratro.app.companion.utils.errors.NotConnectedException

import java.net.SocketTimeoutException

/**
 * The connectivity interceptor simply checks if there is network available and throws an error otherwise.
 */
class ConnectivityInterceptor(context: Context) : Interceptor {

    /**
     * Resolved lazily on the first intercept call, so constructing the interceptor does not query
     * the system service; the Context is kept until then.
     */
    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Only Wi-Fi, cellular, Ethernet and VPN transports count as online. A missing active network
     * or missing capabilities also yields false.
     */
    private fun isOnline(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
            else -> false
        }
    }

    @Throws(NotConnectedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isOnline()) {
            throw NotConnectedException()
        }

        val request = chain
            .request()
            .newBuilder()
            .build()

        return try {
            chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            request.timeoutResponse(e)
        }
    }
}
