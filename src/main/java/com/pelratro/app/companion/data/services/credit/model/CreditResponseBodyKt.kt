/*
 * Converts a credit reply into the Credit model, replacing each null amount with 0.0.
 */
@file:JvmName("CreditResponseBodyKt")

package com.pelratro.app.companion.data.services.credit.model

import com.pelratro.app.companion.data.models.credit.Credit

fun CreditResponseBody.toCredit(): Credit {
    // Arguments are positional, so their order must match Credit's constructor.
    return Credit(
        grantedCredit ?: 0.0,
        exhaustedCredit ?: 0.0,
        availableCredit ?: 0.0,
        reservedCredit ?: 0.0,
    )
}
