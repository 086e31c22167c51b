/*
 * Room reads and writes for customer_metaData rows, one per customerId; get returns null when no
 * row matches.
 */
package com.pelratro.app.companion.database.model.metadata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CustomerMetadataDao {
    /**
     * REPLACE means a second insert for the same customerId overwrites the whole stored row,
     * including any null dates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(customerMetaDataEntity: RoomCustomerMetaDataEntity)

    @Query("Select * from customer_metaData where customerId=:customerId")
    suspend fun get(customerId: String): RoomCustomerMetaDataEntity?

    @Query("Delete from customer_metaData where customerId=:customerId")
    suspend fun delete(customerId: String)


    @Query("Delete from customer_metaData")
    suspend fun deleteAll()

}
