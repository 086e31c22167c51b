/*
 * Room DAO for the kickback and kickback_target tables, with every operation suspending. Reads
 * return a kickback row with its targets, inserts replace rows on primary key conflict, and
 * deletes work per customer or on the whole kickback table.
 */
package com.pelratro.app.companion.database.model.kickback

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface KickbackRoomDao {
    @Query("Select * from kickback where customerId=:customerId")
    @Transaction
    suspend fun getKickback(customerId: String?): RoomKickback?

    @Query("Delete from kickback where customerId=:customerId")
    suspend fun deleteKickback(customerId: String)

    /**
     * REPLACE deletes an existing kickback row first, so the CASCADE foreign key also drops that
     * customer's stored targets.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertKickback(kickbackCustomerRoomEntity: RoomKickbackEntity, targetRoomEntities: List<RoomTargetEntity>)

    /**
     * Target rows go too, through the CASCADE foreign key.
     */
    @Query("Delete from kickback")
    suspend fun deleteAllKickback()

    @Query("Delete from kickback_target where customerId=:customerId")
    suspend fun deleteTarget(customerId: String)
}
