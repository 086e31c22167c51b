/*
 * Room access to preferred_stores header rows and their preferred_store child rows, all keyed by
 * customerId. insert upserts a header together with its stores in one call, and reads come back as
 * RoomPreferredStores with the stores attached.
 */
package com.pelratro.app.companion.database.model.preferredstores

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PreferredStoresDao {

    @Query("DELETE FROM preferred_stores")
    suspend fun deleteAll()

    /**
     * Removing the header also removes its preferred_store rows, through the cascading foreign key
     * declared on RoomPreferredStoreEntity.
     */
    @Query("DELETE FROM preferred_stores WHERE customerId=:customerId")
    suspend fun deleteForCustomer(customerId: String)

    @Transaction
    @Query("SELECT * FROM preferred_stores WHERE customerId=:customerId")
    suspend fun getForCustomer(customerId: String): RoomPreferredStores?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(
        storesEntity: RoomPreferredStoresEntity,
        stores: List<RoomPreferredStoreEntity>
    )
}
