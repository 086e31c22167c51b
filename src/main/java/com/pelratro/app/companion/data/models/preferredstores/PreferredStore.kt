/*
 * Holds one preferred store's number, rank and frequency, each of which may be null.
 */
package com.pelratro.app.companion.data.models.preferredstores

data class PreferredStore(
    val storeNumber: Int?,
    val rank: Int?,
    val frequency: Int?
)
