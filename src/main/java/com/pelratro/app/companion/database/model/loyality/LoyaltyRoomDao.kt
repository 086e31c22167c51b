package com.pelratro.app.companion.database.model.loyality

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface LoyaltyRoomDao {
    /**
     * An existing row with the same customerId is replaced whole, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(loyalty: RoomLoyaltyEntity)

    /**
     * The return type is non-null, unlike the metadata lookup, so a caller cannot get a null for a
     * missing customer.
     */
    @Transaction
    @Query("Select * from loyalty where customerId=:customerId")
    suspend fun get(customerId: String?): RoomLoyaltyEntity

    @Query("Delete from loyalty where customerId=:customerId")
    suspend fun delete(customerId: String)


    @Query("Delete from loyalty")
    suspend fun deleteAll()


}
