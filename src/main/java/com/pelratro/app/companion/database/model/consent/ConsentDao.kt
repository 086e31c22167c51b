/*
 * Room data-access interface for the consent table, keyed by cardHolder. Its suspend methods read,
 * upsert and delete one stored consent per card holder.
 */
package com.pelratro.app.companion.database.model.consent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConsentDao {

    /**
     * Returns null when no row matches the given cardHolder.
     */
    @Query("Select * from consent where cardHolder=:cardHolder")
    suspend fun getConsent(cardHolder: String): RoomConsentEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConsent(consentEntity: RoomConsentEntity)

    /**
     * Removes consent rows for every card holder, not only one.
     */
    @Query("Delete from consent")
    suspend fun deleteAllConsent()

    /**
     * Deleting a cardHolder that has no row changes nothing.
     */
    @Query("Delete from consent where cardHolder=:cardHolder")
    suspend fun deleteConsent(cardHolder: String)
}
