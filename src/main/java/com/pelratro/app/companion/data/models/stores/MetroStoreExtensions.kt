/*
 * Converts a MetroStore to a Store, keeping its id and always setting isDepot to false.
 */
package com.pelratro.app.companion.data.models.stores

fun MetroStore.toStore(): Store {
    return Store(
        this.id,
        false
    )
}
