/*
 * Reads and writes the queue of survey triggers, which is keyed by trigger name. Every call is
 * suspend, so it must run inside a coroutine.
 */
package com.pelratro.app.companion.database.model.qualtrics

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QualtricsTriggersQueueDao {
    /**
     * Queuing a trigger that is already present overwrites its old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: RoomQualtricsTriggersQueueEntity)

    @Query("SELECT * FROM QualtricsTriggersQueue")
    suspend fun getAllEntries(): List<RoomQualtricsTriggersQueueEntity>

    /**
     * trigger is the primary key, so at most one row matches, and the result is null when none
     * does.
     */
    @Query("SELECT * FROM QualtricsTriggersQueue WHERE `trigger`=:trigger")
    suspend fun getEntryForTrigger(trigger: String): RoomQualtricsTriggersQueueEntity?

    @Query("DELETE FRoM QualtricsTriggersQueue")
    suspend fun deleteAllEntries()

    @Query("DELETE FROM QualtricsTriggersQueue WHERE `trigger`=:trigger")
    suspend fun deleteEntry(trigger: String)
}
