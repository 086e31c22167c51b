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
     * Null when no row matches, as for a missing customer or a null customerId.
     */
    @Transaction
    @Query("Select * from loyalty where customerId=:customerId")
    suspend fun get(customerId: String?): RoomLoyaltyEntity?

    @Query("Delete from loyalty where customerId=:customerId")
    suspend fun delete(customerId: String)


    @Query("Delete from loyalty")
    suspend fun deleteAll()


}
