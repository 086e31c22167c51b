/*
 * Pairs a store id with a flag for whether it is a depot.
 */
package com.pelratro.app.companion.data.models.stores

data class Store(
    val id: Int,
    val isDepot: Boolean
)
