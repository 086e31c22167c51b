/*
 * Holds a loyalty status and two point balances, each as a nullable string.
 */
package com.pelratro.app.companion.data.models.loyalty

data class Loyalty(
    val status: String?,
    val availablePoints: String?,
    val availableQualificationPoints: String?
)
