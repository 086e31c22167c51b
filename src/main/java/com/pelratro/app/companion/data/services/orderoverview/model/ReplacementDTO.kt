package com.pelratro.app.companion.data.services.orderoverview.model

import t1.c_2

/**
 * status is a raw String, and no set of values is enforced here.
 */
data class ReplacementDTO(
    @field:c_2("replacedItemPositionNumber") val replacedItemPositionNumber: Int,
    @field:c_2("status") val status: String
)
