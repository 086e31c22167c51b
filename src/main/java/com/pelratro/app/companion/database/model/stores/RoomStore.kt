package com.pelratro.app.companion.database.model.stores

import androidx.room.Relation

/**
 * Read model: a store with its departments, management entries and fuel prices, each matched on
 * storeId; a list comes back empty when nothing matches.
 */
class RoomStore(
    id: Int,
    name: String,
    city: String,
    storeRssName: String,
    address: String?,
    latitude: Double?,
    longitude: Double?,
    phone: String?,
    email: String?,
    contactUsLink: String?,
    storePlanLink: String?,
    url: String?,
    openingHours: RoomStoreOpeningHoursEntity?,
    @Relation(parentColumn = "id", entityColumn = "storeId", entity = RoomStoreDepartmentEntity::class)
    val departments: List<RoomStoreDepartmentEntity>?,
    @Relation(parentColumn = "id", entityColumn = "storeId", entity = RoomStoreManagementEntity::class)
    val management: List<RoomStoreManagementEntity>?,
    @Relation(parentColumn = "id", entityColumn = "storeId", entity = RoomStoreFuelPriceEntity::class)
    val fuelPrices: List<RoomStoreFuelPriceEntity>?,
) : RoomStoreEntity(
    id = id,
    name = name,
    city = city,
    storeRssName = storeRssName,
    address = address,
    latitude = latitude,
    longitude = longitude,
    phone = phone,
    email = email,
    contactUsLink = contactUsLink,
    storePlanLink = storePlanLink,
    url = url,
    openingHours = openingHours
)
