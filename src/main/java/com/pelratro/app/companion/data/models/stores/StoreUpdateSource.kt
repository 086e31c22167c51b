/*
 * Marks whether a store update came from manual selection or another source.
 */
package com.pelratro.app.companion.data.models.stores

enum class StoreUpdateSource {
    MANUAL_SELECTION,
    OTHER
}
