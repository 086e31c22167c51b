/*
 * Holds current kickback and revenue figures, the start and end dates they cover, and a list of
 * labelled percentage and value targets.
 */
package com.pelratro.app.companion.data.models.kickback

import java.util.Date

data class Kickback(
    val currentKickback: Float,
    val currentRevenue: Float,
    val date: KDate,
    val targets: List<Target>
) {
    data class KDate(
        val end: Date,
        val start: Date
    )

    data class Target(
        val targetBenefitLabel: String,
        val targetPercentage: Float,
        val targetValue: Float
    )
}
