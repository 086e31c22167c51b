/*
 * Read model returned by PreferredStoresDao.getForCustomer: the preferred_stores columns passed up
 * to RoomPreferredStoresEntity, plus the preferred_store rows whose storesEntityId equals
 * customerId.
 */
package com.pelratro.app.companion.database.model.preferredstores

import androidx.room.Relation
import com.pelratro.app.companion.core.Timestamp

/**
 * Equality is inherited, so two instances with the same customerId and timestamp are equal even
 * when their stores lists differ.
 */
class RoomPreferredStores(
    customerId: String,
    timestamp: Timestamp,
    @Relation(
        entity = RoomPreferredStoreEntity::class,
        parentColumn = "customerId",
        entityColumn = "storesEntityId"
    )
    val stores: List<RoomPreferredStoreEntity> = listOf()
) : RoomPreferredStoresEntity(customerId, timestamp)
