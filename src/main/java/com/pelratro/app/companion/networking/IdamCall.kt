/*
 * Adapts a Retrofit Call<T> so callers receive IDAMNetworkResponse values instead of raw responses
 * or failures. enqueue gives the delegate an IdamCallback, which reports every outcome through the
 * caller's onResponse, so the caller's onFailure is never invoked. Only asynchronous use works,
 * and the remaining Call methods forward to the delegate.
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
 * A [Call] that wraps responses and failures of the delegate into [IDAMNetworkResponse] values
 * on the fly.
 */
internal class IdamCall<T>(
    private val delegate: Call<T>,
    private val errorConverter: Converter<ResponseBody, *>
) : Call<IDAMNetworkResponse<T>> {

    /**
     * The delegate is cloned so the copy can be enqueued again on its own.
     */
    override fun clone() = IdamCall(delegate.clone(), errorConverter)
    override fun isExecuted() = delegate.isExecuted
    override fun isCanceled() = delegate.isCanceled
    override fun request() = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
    override fun cancel() = delegate.cancel()

    /**
     * Synchronous execution is not supported: every call throws.
     */
    override fun execute(): Response<IDAMNetworkResponse<T>> = throw UnsupportedOperationException()

    override fun enqueue(callback: Callback<IDAMNetworkResponse<T>>) {
        delegate.enqueue(IdamCallback(callback, this))
    }

    private class IdamCallback<T>(
        private val callback: Callback<IDAMNetworkResponse<T>>,
        private val idamCall: IdamCall<T>,
    ) : Callback<T> {

        /**
         * Transport failures are wrapped in a successful Retrofit Response too, so callers handle
         * both paths in one place.
         */
        override fun onFailure(call: Call<T>, throwable: Throwable) {
            callback.onResponse(idamCall, Response.success(IDAMNetworkResponse.Error(
                IdamErrorMapper.mapThrowable(throwable, true)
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
                // Any 2xx code counts as success even without a body; for example a 204 with no
                // content yields Success(null, 204, headers).
                response.isSuccessful -> {

                    // calls can be successful and still return null responses.
                    if (body != null) {
                        callback.onResponse(idamCall, Response.success(IDAMNetworkResponse.Success(
                            body,
                            statusCode,
                            response.headers()
                        )))
                    } else {
                        callback.onResponse(idamCall, Response.success(IDAMNetworkResponse.Success(
                            null,
                            statusCode,
                            response.headers()
                        )))
                    }
                }
                // A non-2xx reply with an error body is mapped from its status code and content.
                errorBody != null -> {
                    val apiError = IdamErrorMapper.mapErrorBody(statusCode, errorBody, true)
                    callback.onResponse(idamCall, Response.success(IDAMNetworkResponse.Error(apiError)))
                }
                else -> {
                    // With neither a successful status nor an error body, an UnknownException
                    // still carries the status code.
                    val apiError = ApiException.UnknownException(Throwable(), statusCode, null)
                    callback.onResponse(idamCall, Response.success(IDAMNetworkResponse.Error(apiError)))
                }
            }
        }
    }
}
