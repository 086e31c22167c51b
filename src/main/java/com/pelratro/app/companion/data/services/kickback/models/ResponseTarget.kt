/*
 * One kickback target with its label, percentage and value, which toTarget converts into
 * Kickback.Target.
 */
package com.pelratro.app.companion.data.services.kickback.models

data class ResponseTarget(
    val targetBenefitLabel: String,
    val targetPercentage: Float,
    val targetValue: Float,
)
