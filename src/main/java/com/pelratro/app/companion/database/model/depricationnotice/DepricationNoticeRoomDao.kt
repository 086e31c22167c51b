/*
 * Room DAO for the deprecation_notice table, with suspend calls that insert or replace one row,
 * read every row, or empty the table.
 */
package com.pelratro.app.companion.database.model.depricationnotice

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DepricationNoticeRoomDao {

    /**
     * REPLACE overwrites any stored row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(deprecationNoticeEntity: RoomDeprecationNoticeEntity)

    @Query("Select * from deprecation_notice")
    suspend fun get(): List<RoomDeprecationNoticeEntity>

    @Query("Delete from deprecation_notice")
    suspend fun deleteAll()
}
