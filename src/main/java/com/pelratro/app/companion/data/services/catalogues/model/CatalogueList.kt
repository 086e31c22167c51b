/*
 * Wraps the catalogue array, which Gson reads from the JSON "items" key.
 */
package com.pelratro.app.companion.data.services.catalogues.model

import com.google.gson.annotations.SerializedName

data class CatalogueList(
    @SerializedName("items") val list: List<Catalogue>
)
