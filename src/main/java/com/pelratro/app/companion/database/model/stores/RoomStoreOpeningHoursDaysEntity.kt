package com.pelratro.app.companion.database.model.stores

import androidx.room.Embedded

/**
 * The week of one customer type, embedded in the store row with a column prefix per day.
 */
data class RoomStoreOpeningHoursDaysEntity(
    @Embedded(prefix = "monday_")
    val monday: RoomStoreOpeningHoursTimesEntity?,
    @Embedded(prefix = "tuesday_")
    val tuesday: RoomStoreOpeningHoursTimesEntity?,
    @Embedded(prefix = "wednesday_")
    val wednesday: RoomStoreOpeningHoursTimesEntity?,
    @Embedded(prefix = "thursday_")
    val thursday: RoomStoreOpeningHoursTimesEntity?,
    @Embedded(prefix = "friday_")
    val friday: RoomStoreOpeningHoursTimesEntity?,
    @Embedded(prefix = "saturday_")
    val saturday: RoomStoreOpeningHoursTimesEntity?,
    @Embedded(prefix = "sunday_")
    val sunday: RoomStoreOpeningHoursTimesEntity?,
)
