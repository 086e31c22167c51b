/*
 * Sealed media errors whose single case signals an empty media response.
 */
package com.pelratro.app.companion.data.errors.media

sealed class MediaErrors(message: String) : Throwable(message) {
    object EmptyResponse : MediaErrors("Media response is empty")
}
