/*
 * Turns the stored preferred-store snapshot into the domain PreferredStores, copying its timestamp
 * and mapping each stored store row one to one.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.preferredstores.PreferredStore
import com.pelratro.app.companion.data.models.preferredstores.PreferredStores
import com.pelratro.app.companion.database.model.preferredstores.RoomPreferredStoreEntity
import com.pelratro.app.companion.database.model.preferredstores.RoomPreferredStores

/**
 * Stores keep their stored order, and an empty store list gives an empty domain list.
 */
internal fun PreferredStores(stores: RoomPreferredStores): PreferredStores {
    return PreferredStores(
        timestamp = stores.timestamp,
        stores = stores.stores.map { PreferredStore(it) },
    )
}

/**
 * The entity's storeNumber, rank and frequency are copied as they are.
 */
internal fun PreferredStore(store: RoomPreferredStoreEntity): PreferredStore {
    return PreferredStore(
        storeNumber = store.storeNumber,
        rank = store.rank,
        frequency = store.frequency,
    )
}
