package com.pelratro.app.companion.database.model.stores

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One store of the store locator; departments, management and fuel prices are child rows.
 */
@Entity(tableName = "store")
open class RoomStoreEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val city: String,
    val storeRssName: String,
    val address: String?,
    val latitude: Double?,
    val longitude: Double?,
    val phone: String?,
    val email: String?,
    val contactUsLink: String?,
    val storePlanLink: String?,
    val url: String?,
    @Embedded
    val openingHours: RoomStoreOpeningHoursEntity?,
)
