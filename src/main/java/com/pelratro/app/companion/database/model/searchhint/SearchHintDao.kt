/*
 * Suspending Room access to stored search hints: save, list newest first, count, delete one by
 * name, or delete all.
 */
package com.pelratro.app.companion.database.model.searchhint

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchHintDao {
    /**
     * A conflict on name replaces the old row, so the hint moves to the top of getAll.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(hint: RoomSearchHintEntity)

    /**
     * The hint texts, newest first.
     */
    @Query("SELECT name FROM search_hint ORDER BY createdDate DESC")
    suspend fun getAll(): List<String>?

    @Query("SELECT COUNT(*) FROM search_hint")
    suspend fun hintsCount(): Int

    @Query("DELETE FROM search_hint WHERE name=:name")
    suspend fun delete(name: String)

    @Query("DELETE FROM search_hint")
    suspend fun deleteAll()
}
