/*
 * Nullable start and end dates, embedded as columns of the kickback table.
 */
package com.pelratro.app.companion.database.model.kickback

import java.util.Date

data class KickbackDateRoomEntity(
    val end: Date?,
    val start: Date?
)
