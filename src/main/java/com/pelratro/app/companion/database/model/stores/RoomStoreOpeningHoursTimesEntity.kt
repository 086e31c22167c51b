package com.pelratro.app.companion.database.model.stores

/**
 * Opening times of one day, embedded in the store row.
 */
data class RoomStoreOpeningHoursTimesEntity(
    val from: String?,
    val to: String?,
    val closed: Boolean?,
    val closedLabel: String?,
    val nonStop: Boolean?,
    val nonStopLabel: String?,
)
