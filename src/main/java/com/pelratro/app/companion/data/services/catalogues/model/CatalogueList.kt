package com.pelratro.app.companion.data.services.catalogues.model

import t1.c_2

/**
 * The property is named list while its annotation string is "items".
 */
data class CatalogueList(
    @c_2("items") val list: List<Catalogue>
)
