package com.pelratro.app.companion.data.services.tailoredAssortment.model

import t1.c_2

/**
 * Carries only the created list's id, declared non-null.
 */
data class CreateListResponse(
    @field:c_2("listId") val listId: String
)
