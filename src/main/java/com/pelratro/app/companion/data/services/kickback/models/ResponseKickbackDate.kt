/*
 * Start and end of a kickback period, copied into Kickback.KDate by toKickbackDate.
 */
package com.pelratro.app.companion.data.services.kickback.models

import java.util.Date

data class ResponseKickbackDate(
    val end: Date,
    val start: Date,
)
