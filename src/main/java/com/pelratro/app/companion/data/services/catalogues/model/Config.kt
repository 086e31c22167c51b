package com.pelratro.app.companion.data.services.catalogues.model

import t1.c_2

/**
 * publicationId is a non-null Int, with no fallback value.
 */
data class Config(
    @c_2("publicationId") val publicationId: Int
)
