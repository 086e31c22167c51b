/*
 * Declares the store-locator data access: one transactional insert of a fetch's metadata, stores
 * and child rows, a read of all stores with their relations, a read of the newest metadata row,
 * and two table-wide deletes.
 */
package com.pelratro.app.companion.database.model.stores

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface StoresRoomDao {
    /**
     * Writes a fetched store list with its child rows and the metadata of the fetch in one
     * transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStores(
        metaData: RoomStoreMetaDataEntity,
        stores: List<RoomStoreEntity>,
        departments: List<RoomStoreDepartmentEntity>,
        management: List<RoomStoreManagementEntity>,
        fuelPrices: List<RoomStoreFuelPriceEntity>,
    )

    @Transaction
    @Query("SELECT * FROM store")
    suspend fun getStores(): List<RoomStore>

    /**
     * The highest id wins, so the newest metadata row is returned, or null when none exists.
     */
    @Query("SELECT * FROM store_metadata ORDER BY id DESC LIMIT 1")
    suspend fun getStoreMetaData(): RoomStoreMetaDataEntity?

    @Query("DELETE FROM store_metadata")
    suspend fun deleteStoresMetaData()

    @Query("DELETE FROM store")
    suspend fun deleteStores()
}
