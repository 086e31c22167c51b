package com.pelratro.app.companion.database.model.stores

import androidx.room.Embedded

/**
 * The opening hours of a store for up to three customer types, embedded in the store row.
 */
data class RoomStoreOpeningHoursEntity(
    val description: String?,
    @Embedded(prefix = "hoursCustomerType1_")
    val hoursCustomerType1: RoomStoreOpeningHoursDaysEntity?,
    @Embedded(prefix = "hoursCustomerType2_")
    val hoursCustomerType2: RoomStoreOpeningHoursDaysEntity?,
    @Embedded(prefix = "hoursCustomerType3_")
    val hoursCustomerType3: RoomStoreOpeningHoursDaysEntity?,
)
