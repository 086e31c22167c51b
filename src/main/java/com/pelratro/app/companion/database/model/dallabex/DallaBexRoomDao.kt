/*
 * Room access to the price_checker table keyed by cardHolderId: it reads one row, upserts a row,
 * deletes one row or clears the whole table, and every call suspends.
 */
package com.pelratro.app.companion.database.model.dallabex

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface DallaBexRoomDao {

    /**
     * Returns null when no row matches; a null cardHolderId also matches nothing, since SQL
     * equality with NULL is never true.
     */
    @Query("Select * from price_checker where cardHolderId=:cardHolderId")
    @Transaction
    suspend fun get(cardHolderId: String?): RoomDallaBexEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(roomDallaBexEntity: RoomDallaBexEntity)

    @Query("Delete from price_checker where cardHolderId=:cardHolderId")
    suspend fun delete(cardHolderId: String)

    @Query("Delete from price_checker")
    suspend fun deleteAll()
}
