/*
 * Room data-access interface for consent_metadata, which keeps one row per cardHolder. Insert
 * replaces an existing row with the same key, so the insert method also serves as the update.
 */
package com.pelratro.app.companion.database.model.consent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConsentMetadataDao {

    /**
     * Yields null when that cardHolder has no stored row.
     */
    @Query("Select * from consent_metadata where cardHolder=:cardHolder")
    suspend fun getConsentMetadata(cardHolder: String): RoomConsentMetadataEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConsentMetadata(consentEntity: RoomConsentMetadataEntity)

    /**
     * Clears the whole table across all card holders.
     */
    @Query("Delete from consent_metadata")
    suspend fun deleteAllConsentMetadata()

    /**
     * Removes only the row whose key matches cardHolder.
     */
    @Query("Delete from consent_metadata where cardHolder=:cardHolder")
    suspend fun deleteConsentMetadata(cardHolder: String)
}
