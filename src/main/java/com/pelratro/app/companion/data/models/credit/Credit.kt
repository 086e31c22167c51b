/*
 * Holds four credit amounts as Doubles: granted, exhausted, available and reserved.
 */
package com.pelratro.app.companion.data.models.credit

data class Credit(
    val grantedCredit: Double,
    val exhaustedCredit: Double,
    val availableCredit: Double,
    val reservedCredit: Double
)
