/*
 * Saves, looks up and deletes token rows by their userName and name key.
 */
package com.pelratro.app.companion.database.model.token

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TokenRoomDao {
    /**
     * Saving again with the same userName and name overwrites the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(tokenEntity: RoomTokenEntity)

    /**
     * Returns null when no row matches both values.
     */
    @Query("Select * from token where name=:name AND userName=:userName")
    suspend fun get(name: String, userName: Int): RoomTokenEntity?

    @Query("Delete from token where name=:name AND userName=:userName")
    suspend fun delete(name: String, userName: Int)

    /**
     * Removes the tokens of every user.
     */
    @Query("Delete from token")
    suspend fun deleteAllTokens()
}
