package com.pelratro.app.companion.data.storages.models

/**
 * A configuration section whose feature lets the user pick a store; StoreManager asks it before
 * offering the store selection.
 */
interface StoreSelectable {
    fun isStoreSelectable(): Boolean
}
