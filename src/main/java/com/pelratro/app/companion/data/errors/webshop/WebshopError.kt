/*
 * Webshop search failures as data objects: search unavailable, or an empty search response.
 */
package com.pelratro.app.companion.data.errors.webshop

sealed class WebshopError(message: String) : Throwable(message) {

    data object SearchIsNotAvailable: WebshopError("Search not available")
    data object EmptySearchResponse: WebshopError("Search result response")
}
