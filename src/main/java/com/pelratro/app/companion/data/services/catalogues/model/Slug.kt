package com.pelratro.app.companion.data.services.catalogues.model

import t1.c_2

/**
 * Groups one Config with its list of Spread entries; both are declared non-null.
 */
data class Slug(
    @c_2("config") val config: Config,
    @c_2("spreads") val spreads: List<Spread>
)
