/*
 * Defines three singleton throwable errors for preferred stores: an empty response, no saved
 * stores and a missing top-ranked store.
 */
package com.pelratro.app.companion.data.errors.preferredstores

sealed class PreferredStoreErrors(errorMsg: String) : Throwable(errorMsg) {
    data object EmptyResponse : PreferredStoreErrors("Response is empty")
    data object HighestRankNotFound : PreferredStoreErrors("Store with highest rank was not found")
    data object NoSavedStores : PreferredStoreErrors("Saved stores not found")
}
