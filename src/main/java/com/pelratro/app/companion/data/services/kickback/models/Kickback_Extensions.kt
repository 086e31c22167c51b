/*
 * Maps the kickback response models onto the Kickback domain type, with nested date and target
 * conversions; targets keep their list order.
 */
package com.pelratro.app.companion.data.services.kickback.models

import com.pelratro.app.companion.data.models.kickback.Kickback

fun ResponseKickback.toKickback(): Kickback {
    return Kickback(
        currentKickback,
        currentRevenue,
        date.toKickbackDate(),
        targets.map { it.toTarget() }
    )
}

fun ResponseKickbackDate.toKickbackDate(): Kickback.KDate {
    // Arguments are positional, with end first and start second.
    return Kickback.KDate(
        end,
        start
    )
}

fun ResponseTarget.toTarget(): Kickback.Target {
    return Kickback.Target(
        targetBenefitLabel,targetPercentage,targetValue
    )
}
