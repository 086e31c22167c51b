/*
 * Room data-access interface for the business_address table, scoped mostly by customerId. It
 * offers reads, inserts, deletes and a reset of the isSelected flag. Room generates the
 * implementation, and every call suspends, so callers must run it from a coroutine.
 */
package com.pelratro.app.companion.database.model.businessAddress

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface BusinessAddressRoomDao {

    @Query("Select * from business_address where customerId=:customerId")
    @Transaction
    suspend fun get(customerId: String): List<RoomBusinessAddressEntity>

    /**
     * REPLACE means that inserting a row whose id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(businessAddress: RoomBusinessAddressEntity)

    @Query("Delete from business_address where customerId=:customerId")
    suspend fun delete(customerId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(businessAddresses: List<RoomBusinessAddressEntity>)

    @Query("Delete from business_address")
    suspend fun deleteAll()

    @Query("Update business_address set isSelected=0 where customerId=:customerId")
    suspend fun setAllNotSelectedByCustomerId(customerId: String)
}
