/*
 * Wire model for one kickback entry: current kickback and revenue, its date range and its targets.
 */
package com.pelratro.app.companion.data.services.kickback.models

data class ResponseKickback(
    val currentKickback: Float,
    val currentRevenue: Float,
    val date: ResponseKickbackDate,
    val targets: List<ResponseTarget>,
)
