/*
 * Same adapter pattern as IdamCall, but it yields NetworkResponse values and maps errors through
 * IdamErrorMapper with false for throwables and no third argument for error bodies, where IdamCall
 * passes true. Every outcome of the delegate, failures included, reaches the caller's onResponse;
 * onFailure is never called and execute always throws, so only enqueue can be used.
 */
package com.pelratro.app.companion.networking

import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import app.errors.ApiException
import app.errors.IdamErrorMapper

/**
 * A [Call] that wraps responses and failures of the delegate into [NetworkResponse] values
 * on the fly.
 */
internal class NetworkCall<T>(
    private val delegate: Call<T>,
    private val errorConverter: Converter<ResponseBody, *>
) : Call<NetworkResponse<T>> {

    /**
     * Cloning the delegate gives a fresh call that can be enqueued independently.
     */
    override fun clone() = NetworkCall(delegate.clone(), errorConverter)
    override fun isExecuted() = delegate.isExecuted
    override fun isCanceled() = delegate.isCanceled
    override fun request() = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
    override fun cancel() = delegate.cancel()

    /**
     * No synchronous path exists; callers must use enqueue.
     */
    override fun execute(): Response<NetworkResponse<T>> = throw UnsupportedOperationException()

    override fun enqueue(callback: Callback<NetworkResponse<T>>) {
        delegate.enqueue(NetworkCallback(callback, this))
    }

    private class NetworkCallback<T>(
        private val callback: Callback<NetworkResponse<T>>,
        private val networkCall: NetworkCall<T>,
    ) : Callback<T> {

        /**
         * Network or conversion failures become an Error inside Response.success, so they are
         * delivered as a normal response.
         */
        override fun onFailure(call: Call<T>, throwable: Throwable) {
            callback.onResponse(networkCall, Response.success(NetworkResponse.Error(
                IdamErrorMapper.mapThrowable(throwable, false)
            )))
        }

        override fun onResponse(
            call: Call<T>,
            response: Response<T>
        ) {
            val body = response.body()
            val statusCode = response.code()
            val errorBody = response.errorBody()

            when {
                // Retrofit treats codes 200 to 299 as successful; a body-less success such as 204
                // still yields Success with a null body.
                response.isSuccessful -> {

                    // calls can be successful and still return null responses.
                    if (body != null) {
                        callback.onResponse(networkCall, Response.success(NetworkResponse.Success(
                            body,
                            statusCode,
                            response.headers()
                        )))
                    } else {
                        callback.onResponse(networkCall, Response.success(NetworkResponse.Success(
                            null,
                            statusCode,
                            response.headers()
                        )))
                    }
                }
                // Non-2xx replies that carry an error body are mapped from the status code and
                // that body.
                errorBody != null -> {
                    val apiError =
                        IdamErrorMapper.mapErrorBody(statusCode, errorBody)
                    callback.onResponse(
                        networkCall,
                        Response.success(NetworkResponse.Error(apiError))
                    )
                }
                else -> {
                    // Fallback when neither a success nor an error body is present: the status
                    // code is kept on an UnknownException.
                    val apiError = ApiException.UnknownException(Throwable(), statusCode, null)
                    callback.onResponse(networkCall, Response.success(NetworkResponse.Error(apiError)))
                }
            }
        }
    }
}
