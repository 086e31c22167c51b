/*
 * Room DAO for feature introductions and their messages. Inserts and deletes act on
 * feature_introduction, reads return RoomVeldeVo with messages attached, and updates set wasShown
 * for one id or for every row.
 */
package com.pelratro.app.companion.database.model.veldevo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface VeldeVoRoomDao {

    /**
     * Writes both lists in one call; REPLACE overwrites rows whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVeldeVo(
        roomVeldeVoEntity: List<RoomVeldeVoEntity>,
        messageEntity: List<RoomVeldeVoMessageEntity>
    )

    /**
     * Removing parent rows also removes their messages through the foreign key's CASCADE.
     */
    @Query("DELETE FROM feature_introduction")
    suspend fun deleteAllVeldeVo()

    /**
     * Deletes the feature introduction with this id.
     */
    @Query("Delete FROM feature_introduction WHERE id=:id")
    suspend fun deleteVeldeVo(id: String)

    @Query("SELECT * FROM feature_introduction WHERE appVersion=:appVersion")
    @Transaction
    suspend fun getAllVeldeVoByAppVersion(appVersion: String): List<RoomVeldeVo>

    @Query("SELECT * FROM feature_introduction")
    @Transaction
    suspend fun getAllVeldeVo(): List<RoomVeldeVo>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM feature_introduction where id=:id")
    @Transaction
    suspend fun getVeldeVoById(id: String): RoomVeldeVo?

    @Query("UPDATE feature_introduction SET wasShown=:seen WHERE id=:id")
    suspend fun updateVeldeVoSeenStatus(
        seen: Boolean,
        id: String
    )

    /**
     * seen defaults to false, so by default callers get only unshown introductions for the given
     * presentationFeature.
     */
    @Query("SELECT * FROM feature_introduction where presentationFeature=:featureKey AND wasShown=:seen")
    @Transaction
    suspend fun getVeldeVo(
        featureKey: String,
        seen: Boolean = false
    ): List<RoomVeldeVo>?

    @Query("Select * from feature_introduction where wasShown=:seen AND appVersion=:appVersion")
    @Transaction
    suspend fun getUnSeenFeatures(
        seen: Boolean = false,
        appVersion: String
    ): List<RoomVeldeVo>?

    @Query("UPDATE feature_introduction SET wasShown=:seen")
    suspend fun updateAllVeldeVoSeen(
        seen: Boolean
    )
}
