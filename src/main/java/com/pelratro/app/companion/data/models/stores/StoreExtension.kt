/*
 * Converts store data between three forms: API response types, Room entities for the database, and
 * the MetroStore domain model. On the way from API to Room, opening hours stay nested inside the
 * store entity. Departments, management entries and fuel prices become separate rows, each given
 * an index and the owning store's id by the caller. On the way back, a RoomStore that already
 * holds those child rows becomes one MetroStore, and row ids and store ids are dropped. Null
 * values pass through unchanged at every level.
 */
package com.pelratro.app.companion.data.models.stores

import com.pelratro.app.companion.data.services.stores.model.ApiStores
import com.pelratro.app.companion.database.model.stores.RoomStore
import com.pelratro.app.companion.database.model.stores.RoomStoreDepartmentEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreFuelPriceEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreManagementEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreOpeningHoursDaysEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreOpeningHoursEntity
import com.pelratro.app.companion.database.model.stores.RoomStoreOpeningHoursTimesEntity

/**
 * Each child list is mapped element by element in its order. A null list stays null rather than
 * becoming empty, so callers can tell a missing list from an empty one. The stored storeRssName
 * becomes rssName.
 */
fun RoomStore.toDomainModel(): MetroStore {
    return MetroStore(
        id = id,
        name = name,
        city = city,
        rssName = storeRssName,
        address = address,
        latitude = latitude,
        longitude = longitude,
        phone = phone,
        email = email,
        contactUsLink = contactUsLink,
        storePlanLink = storePlanLink,
        url = url,
        departments = departments?.map { it.toDomainModel() },
        management = management?.map { it.toDomainModel() },
        openingHours = openingHours?.toDomainModel(),
        fuelPrices = fuelPrices?.map { it.toDomainModel() }
    )
}

/**
 * Departments, management and fuel prices are not copied here, because each needs an index and a
 * store id. They go through their own toRoomModel overloads and are saved as separate entities.
 */
fun ApiStores.ApiStore.toRoomModel(): RoomStoreEntity {
    return RoomStoreEntity(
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
        openingHours = openingHours?.toRoomModel()
    )
}

/**
 * The row id is the caller's index, not a value from the API. For example, three departments
 * mapped with indices 0, 1 and 2 get ids 0, 1 and 2, and another store's departments can get the
 * same ids, so only storeId tells them apart.
 */
fun ApiStores.ApiStore.Department.toRoomModel(index: Int, storeId: Int): RoomStoreDepartmentEntity {
    return RoomStoreDepartmentEntity(
        id = index,
        storeId = storeId,
        email = email,
        name = name,
        phone = phone
    )
}

/**
 * Uses the same index and storeId scheme as departments.
 */
fun ApiStores.ApiStore.Management.toRoomModel(index: Int, storeId: Int): RoomStoreManagementEntity {
    return RoomStoreManagementEntity(
        id = index,
        storeId = storeId,
        managerName = managerName,
        noteFromManagement = noteFromManagement,
        contactInformation = contactInformation,
        managerImage = managerImage
    )
}

/**
 * Each of the three customer types maps to its own weekly schedule, and a type with no schedule
 * stays null.
 */
fun ApiStores.ApiStore.OpeningHours.toRoomModel(): RoomStoreOpeningHoursEntity {
    return RoomStoreOpeningHoursEntity(
        description = description,
        hoursCustomerType1 = hoursCustomerType1?.toRoomModel(),
        hoursCustomerType2 = hoursCustomerType2?.toRoomModel(),
        hoursCustomerType3 = hoursCustomerType3?.toRoomModel(),
    )
}

/**
 * Drops id and storeId, since the domain model has no fields for them.
 */
fun RoomStoreManagementEntity.toDomainModel(): MetroStore.Management {
    return MetroStore.Management(
        managerName = managerName,
        noteFromManagement = noteFromManagement,
        contactInformation = contactInformation,
        managerImage = managerImage
    )
}

/**
 * Each weekday maps on its own, so a schedule may have some days set and others null.
 */
fun ApiStores.ApiStore.OpeningHours.Days.toRoomModel(): RoomStoreOpeningHoursDaysEntity {
    return RoomStoreOpeningHoursDaysEntity(
        monday = monday?.toRoomModel(),
        tuesday = tuesday?.toRoomModel(),
        wednesday = wednesday?.toRoomModel(),
        thursday = thursday?.toRoomModel(),
        friday = friday?.toRoomModel(),
        saturday = saturday?.toRoomModel(),
        sunday = sunday?.toRoomModel(),
    )
}

fun RoomStoreDepartmentEntity.toDomainModel(): MetroStore.Department {
    return MetroStore.Department(
        email = email,
        name = name,
        phone = phone
    )
}

/**
 * Times, flags and labels are copied unchanged, with no check or reformatting.
 */
fun ApiStores.ApiStore.OpeningHours.Days.Times.toRoomModel(): RoomStoreOpeningHoursTimesEntity {
    return RoomStoreOpeningHoursTimesEntity(
        from = from,
        to = to,
        closed = closed,
        closedLabel = closedLabel,
        nonStop = nonStop,
        nonStopLabel = nonStopLabel
    )
}

fun RoomStoreOpeningHoursEntity.toDomainModel(): MetroStore.OpeningHours {
    return MetroStore.OpeningHours(
        description = description,
        hoursCustomerType1 = hoursCustomerType1?.toDomainModel(),
        hoursCustomerType2 = hoursCustomerType2?.toDomainModel(),
        hoursCustomerType3 = hoursCustomerType3?.toDomainModel(),
    )
}

fun RoomStoreOpeningHoursDaysEntity.toDomainModel(): MetroStore.OpeningHours.Days {
    return MetroStore.OpeningHours.Days(
        monday = monday?.toDomainModel(),
        tuesday = tuesday?.toDomainModel(),
        wednesday = wednesday?.toDomainModel(),
        thursday = thursday?.toDomainModel(),
        friday = friday?.toDomainModel(),
        saturday = saturday?.toDomainModel(),
        sunday = sunday?.toDomainModel()
    )
}

/**
 * Uses the same index and storeId scheme as departments, and copies measure, name and price as
 * they are.
 */
fun ApiStores.ApiStore.FuelPrice.toRoomModel(index: Int, storeId: Int): RoomStoreFuelPriceEntity {
    return RoomStoreFuelPriceEntity(
        id = index,
        storeId = storeId,
        measure = measure,
        name = name,
        price = price
    )
}

fun RoomStoreOpeningHoursTimesEntity.toDomainModel(): MetroStore.OpeningHours.Days.Times {
    return MetroStore.OpeningHours.Days.Times(
        from = from,
        to = to,
        closed = closed,
        closedLabel = closedLabel,
        nonStop = nonStop,
        nonStopLabel = nonStopLabel
    )
}

fun RoomStoreFuelPriceEntity.toDomainModel(): MetroStore.FuelPrice {
    return MetroStore.FuelPrice(
        measure = measure,
        name = name,
        price = price
    )
}
