/*
 * Any amount may be absent, and toCredit keeps only the four amounts, leaving out
 * isCreditCustomer.
 */
package com.pelratro.app.companion.data.services.credit.model

data class CreditResponseBody(
    val isCreditCustomer: Boolean,
    val grantedCredit: Double?,
    val exhaustedCredit: Double?,
    val availableCredit: Double?,
    val reservedCredit: Double?,
)
