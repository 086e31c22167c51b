/*
 * Room access to the fsd_lead table, which keeps one shown flag per cardholder; rows are written,
 * read or deleted by cardholder.
 */
package com.pelratro.app.companion.database.model.fsdlead

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FsdLeadDao {

    /**
     * REPLACE overwrites any row with the same cardholder, so there is one row per cardholder.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFsdLead(lead: RoomFsdLeadEntity)

    /**
     * SQLite column names ignore case, so cardHolder matches the entity's cardholder column.
     */
    @Query("Select * from fsd_lead where cardHolder=:cardHolder")
    suspend fun getFsdLead(cardHolder: String): RoomFsdLeadEntity?

    @Query("Delete from fsd_lead")
    suspend fun deleteAllFsdLead()

    @Query("Delete from fsd_lead where cardHolder=:cardHolder")
    suspend fun deleteFsdLead(cardHolder: String)
}
