/*
 * Bundles the country, scope, store and resolution values into one immutable value.
 */
package com.pelratro.app.companion.data.services.catalogues.model

data class CatalogueParams(
    val country: String,
    val scope: String,
    val store: Int,
    val storeRssName: String?,
    val resolution: Int
)
