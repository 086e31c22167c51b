/*
 * Models opening hours for a day range, given either as from/to times or as open non-stop.
 */
package com.pelratro.app.companion.data.services.storelocator.model

data class OpeningHour(
    val fromDay: Int,
    val toDay: Int,
    val fromTime: String?,
    val toTime: String?,
    val openedNonStop: Boolean,
) {

    private val isOpenWithTime: Boolean
        get() = fromTime != null && toTime != null && !openedNonStop

    /**
     * The day range is ignored, so only the times and the non-stop flag must match.
     */
    fun hasSameOpeningHours(other: OpeningHour): Boolean {
        return fromTime == other.fromTime && toTime == other.toTime
                && openedNonStop == other.openedNonStop
    }

    val isOpen: Boolean
        get() = isOpenWithTime || openedNonStop
}
