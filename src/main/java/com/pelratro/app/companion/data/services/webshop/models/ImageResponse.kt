package com.pelratro.app.companion.data.services.webshop.models

import t1.c_2

/**
 * Either URL may be null, so callers must handle a missing size.
 */
data class ImageResponse (
    @c_2("urlLarge") var large: String?,
    @c_2("urlSmall") var small: String?
)
