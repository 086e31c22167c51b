/*
 * One preferred-store entry: store number, rank and frequency, each nullable.
 */
package com.pelratro.app.companion.data.services.preferredstores.model

data class PreferredStoreResponse(
    val storeNumber: Int?,
    val rank: Int?,
    val frequency: Int?
)
