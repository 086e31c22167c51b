package com.pelratro.app.companion.database.model.tracking.assortment

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.pelratro.app.companion.database.model.tracking.RoomTrackingState

@Dao
interface AssortmentTrackingDao {

    // region Insert

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: RoomAssortmentTrackingEventEntity)

    /**
     * REPLACE deletes the conflicting row before inserting, so the cascade removes that session's
     * events.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(session: RoomAssortmentTrackingSessionEntity)

    /**
     * Insert a new [RoomAssortmentTrackingSessionStateEntity] despite its return status.
     *
     * if the return value equals `-1` then the state was not created, because of a conflict
     * with an existing row. Therefore, the return can be used as return status
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(state: RoomAssortmentTrackingSessionStateEntity): Long

    /**
     * Updates a [RoomAssortmentTrackingSessionStateEntity]
     */
    @Update
    suspend fun update(state: RoomAssortmentTrackingSessionStateEntity)

    /**
     * Insert a new [RoomAssortmentTrackingSessionStateEntity] or updates an existing based on the
     * return value of the insert
     */
    @Transaction
    suspend fun upsert(state: RoomAssortmentTrackingSessionStateEntity) {
        // Returns -1 when a row with the same key already exists.
        val result = insert(state)
        if(result == -1L) {
            // The existing row is updated in place rather than deleted and reinserted.
            update(state)
        }
    }

    /**
     * Session and state are written in one transaction. The session goes first so the state row
     * has a session to point at.
     */
    @Transaction
    suspend fun insert(
        session: RoomAssortmentTrackingSessionEntity,
        state: RoomAssortmentTrackingSessionStateEntity
    ) {
        this.insert(session)
        this.upsert(state)
    }

    // endregion

    // region Select

    @Transaction
    @Query("""
        SELECT * FROM Assortment_tracking_session as session 
            INNER JOIN Assortment_tracking_session_state as state 
            WHERE state.sessionId = session.sessionId 
            AND state = :active 
            AND session.feature = :feature
        """
    )
    /**
     * Only sessions whose state row equals the given state (ACTIVE by default) and whose feature
     * matches exactly.
     */
    suspend fun getLaunchedSessionForFeature(
        active: RoomTrackingState = RoomTrackingState.ACTIVE,
        feature: String,
    ): RoomAssortmentTrackingSession?

    @Transaction
    @Query("""
        SELECT * FROM Assortment_tracking_session as session 
            INNER JOIN Assortment_tracking_session_state as state 
            WHERE state.sessionId = session.sessionId 
            AND state = :active
        """
    )
    /**
     * Same join as above, across all features.
     */
    suspend fun getLaunchedSessions(
        active: RoomTrackingState = RoomTrackingState.ACTIVE
    ): List<RoomAssortmentTrackingSession>

    /**
     * Includes sessions in every state.
     */
    @Transaction
    @Query("SELECT * FROM Assortment_tracking_session")
    suspend fun getAllSessions(): List<RoomAssortmentTrackingSession>

    // endregion

    /**
     * Change the state of all session to a new state
     */
    @Query("UPDATE Assortment_tracking_session_state SET state = :state, timestamp = :timestamp")
    suspend fun setAllSessionsState(state: Int, timestamp: Long)

    /**
     * Change the state of one session to a new state
     */
    @Query("UPDATE Assortment_tracking_session_state SET state = :state, timestamp = :timestamp WHERE sessionId = :sessionId")
    suspend fun setSessionState(sessionId: String, state: Int, timestamp: Long)

    /**
     * Stops all sessions by setting the state to [RoomTrackingState.FINISHED]
     */
    @Query("UPDATE Assortment_tracking_session_state SET state = :state")
    suspend fun stopAllSessions(state: Int = RoomTrackingState.FINISHED.rawValue)

    // region Delete

    @Query("DELETE FROM Assortment_tracking_session")
    suspend fun deleteAllSessions()

    /**
     * The cascade on events also deletes this session's events.
     */
    @Query("DELETE FROM Assortment_tracking_session WHERE sessionId = :sessionId")
    suspend fun deleteSession(sessionId: String)

    // endregion
}
