/*
 * Room DAO that keeps one content string per cardholder in delivery_status_widget: insert writes
 * it, get reads it, and deleteAll empties the table.
 */
package com.pelratro.app.companion.database.model.lordatix

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LordaTixDao {

    /**
     * REPLACE overwrites the row for the same cardholder.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(lordaTixEntity: LordaTixEntity)

    /**
     * Returns null when no row matches cardholderId.
     */
    @Query("Select * from delivery_status_widget where cardholder=:cardholderId")
    suspend fun get(cardholderId: String): LordaTixEntity?

    @Query("Delete from delivery_status_widget")
    suspend fun deleteAll()
}
