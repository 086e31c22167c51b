/*
 * Room data access for catalog tracking sessions, their state rows and their events. A session is
 * stored with the two-argument insert, which writes the session row and then upserts its state in
 * one transaction. State changes use the bulk or per-session UPDATE queries. Reads return session
 * objects built by Room, and the launched queries keep only sessions whose joined state matches
 * the given state.
 */
package com.pelratro.app.companion.database.model.tracking.catalog

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState

@Dao
interface BraviVanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(session: RoomBraviVanSessionEntity)

    /**
     * With IGNORE, a conflicting row is skipped and -1 is returned, and upsert relies on that
     * value.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(state: RoomBraviVanSessionStateEntity): Long

    @Update
    suspend fun update(state: RoomBraviVanSessionStateEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: RoomBraviVanEventEntity)

    /**
     * This query has no WHERE clause, so it sets every state row, by default to FINISHED's raw
     * value.
     */
    @Query("UPDATE catalog_tracking_session_state SET state = :state")
    suspend fun stopAllSessions(state: Int = RoomTrackingState.FINISHED.rawValue)

    @Transaction
    suspend fun insert(session: RoomBraviVanSessionEntity, state: RoomBraviVanSessionStateEntity) {
        // The session row must be written first so that the state row's sessionId refers to an
        // existing session.
        insert(session)
        upsert(state)
    }

    @Transaction
    suspend fun upsert(state: RoomBraviVanSessionStateEntity) {
        val rowId = insert(state)
        // Room returns -1 only when the insert was ignored, so in that case the existing row is
        // updated by primary key.
        if (rowId == -1L) {
            update(state)
        }
    }

    @Query("SELECT * FROM catalog_tracking_session")
    @Transaction
    suspend fun getAllSessions(): List<RoomBraviVanSession>

    /**
     * Joins each session with its state rows and keeps only the sessions whose state equals the
     * active argument.
     */
    @Query("SELECT * FROM catalog_tracking_session as session INNER JOIN catalog_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = :active")
    @Transaction
    suspend fun getLaunchedSessions(active: RoomTrackingState = RoomTrackingState.ACTIVE): List<RoomBraviVanSession>

    @Query("SELECT * FROM catalog_tracking_session as session INNER JOIN catalog_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = :active AND session.sessionId = :sessionId")
    @Transaction
    suspend fun getLaunchedSessionForId(sessionId: String, active: RoomTrackingState = RoomTrackingState.ACTIVE): RoomBraviVanSession?

    @Query("UPDATE catalog_tracking_session_state SET state = :state, timestamp = :timestamp WHERE sessionId = :sessionId")
    suspend fun setSessionState(sessionId: String, state: Int, timestamp: Long)

    /**
     * Sets the state and timestamp on every state row at once.
     */
    @Query("UPDATE catalog_tracking_session_state SET state = :state, timestamp = :timestamp")
    suspend fun setAllSessionsState(state: Int, timestamp: Long)

    @Query("DELETE FROM catalog_tracking_session WHERE sessionId = :sessionId")
    suspend fun deleteSession(sessionId: String)

    @Query("DELETE FROM catalog_tracking_session")
    suspend fun deleteAllSessions()
}
