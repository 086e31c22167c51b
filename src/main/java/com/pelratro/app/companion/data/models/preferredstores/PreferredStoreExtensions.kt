/*
 * Converts a preferred store into a Store with its number and false, throwing
 * IllegalArgumentException when the store number is null.
 */
package com.pelratro.app.companion.data.models.preferredstores

import com.pelratro.app.companion.data.models.stores.Store

fun PreferredStore.toStore(): Store {
    return storeNumber
        ?.let { Store(it, false) }
        ?: throw IllegalArgumentException("Preferred store with null store number")
}
