/*
 * Helpers that read a NetworkResponse, either exposing its ApiException or casting to Success for
 * the body.
 */
package com.pelratro.app.companion.networking

import app.errors.ApiException

fun NetworkResponse<*>.errorOrNull(): ApiException? = if (isError) (this as NetworkResponse.Error).apiError else null
fun <T> NetworkResponse<T>.successBody() = (this as NetworkResponse.Success).body
/**
 * Throws the ApiException for an Error first; a Success with a null body then fails on the
 * non-null assertion.
 */
fun <T> NetworkResponse<T>.requireBody(): T {

    throwIfError()

    return (this as NetworkResponse.Success).body!!
}

fun NetworkResponse<*>.throwIfError() {
    if (this is NetworkResponse.Error) {
        throw apiError
    }
}
