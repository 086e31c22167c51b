/*
 * Wraps a list of preferred-store entries in one object.
 */
package com.pelratro.app.companion.data.services.preferredstores.model

data class PreferredStores(
    val preferredStores: List<PreferredStoreResponse>
)
