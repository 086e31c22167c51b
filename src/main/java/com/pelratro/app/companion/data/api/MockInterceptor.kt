package com.pelratro.app.companion.data.api

import api.Endpoint
import com.pelratro.app.companion.data.repositories.MockRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Sends a call to its mock when one is switched on. The service method's [Endpoint] names the
 * mock's tag (MockRepository.actualMocks); when the stored mock for that tag is enabled, the
 * request goes to the mock's URL, resolved against the request's own URL (same host, the mock's
 * path and query). Calls without an Endpoint, or whose mock is off, pass unchanged.
 */
class MockInterceptor(private val mockRepository: MockRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tag = request.tag(Invocation::class.java)
            ?.method()
            ?.getAnnotation(Endpoint::class.java)
            ?.value
            ?: return chain.proceed(request)

        // OkHttp runs interceptors on its own threads, so waiting for the lookup blocks no UI.
        val mock = runBlocking { mockRepository.getMock(tag) }
        if (mock == null || !mock.isEnable) return chain.proceed(request)

        val mockUrl = request.url.resolve(mock.mockUrl) ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(mockUrl).build())
    }
}
