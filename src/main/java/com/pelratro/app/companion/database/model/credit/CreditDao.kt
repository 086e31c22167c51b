/*
 * Room data-access interface for the credit table, keyed by cardHolderId. It offers a lookup, an
 * upsert and deletes.
 */
package com.pelratro.app.companion.database.model.credit

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CreditDao {

    /**
     * The cardHolder argument is matched against the cardHolderId column, and null is returned
     * when no row matches.
     */
    @Query("Select * from credit where cardHolderId=:cardHolder")
    suspend fun get(cardHolder: String): RoomCreditEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(creditEntity: RoomCreditEntity)

    /**
     * Deletes credit rows for all card holders.
     */
    @Query("Delete from credit")
    suspend fun deleteAll()

    /**
     * Removes only the given holder's row.
     */
    @Query("Delete from credit where cardHolderId=:cardHolder")
    suspend fun delete(cardHolder: String)
}
