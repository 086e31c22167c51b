/*
 * Reads and writes card tracking sessions, their state rows and their events through Room. A
 * session counts as launched only when its state row holds the active value. Writing a session
 * together with its state stores the session and then upserts the state in one transaction. State
 * changes either target one sessionId or rewrite every state row at once.
 */
package com.pelratro.app.companion.database.model.tracking.card

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.pelratro.app.companion.database.model.tracking.RoomTrackingState

@Dao
interface ZenraLorDao {

    @Query("SELECT * FROM card_tracking_session")
    @Transaction
    suspend fun getAllSessions(): List<RoomZenraLorSession>

    /**
     * Returns null when the session is missing or its state is not active.
     */
    @Query("SELECT * FROM card_tracking_session as session INNER JOIN card_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = :active AND session.sessionId = :sessionId")
    @Transaction
    suspend fun getLaunchedSessionForId(
        sessionId: String,
        active: RoomTrackingState = RoomTrackingState.ACTIVE
    ): RoomZenraLorSession?

    @Query("SELECT * FROM card_tracking_session as session INNER JOIN card_tracking_session_state as state WHERE state.sessionId = session.sessionId AND state = :active")
    @Transaction
    suspend fun getLaunchedSessions(active: RoomTrackingState = RoomTrackingState.ACTIVE): List<RoomZenraLorSession>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(state: RoomZenraLorSessionStateEntity): Long

    /**
     * A session with an existing sessionId replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(session: RoomZenraLorSessionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: RoomZenraLorEventEntity)

    @Update
    suspend fun update(state: RoomZenraLorSessionStateEntity)

    /**
     * Running both writes in one transaction means a failure in either leaves neither stored.
     */
    @Transaction
    suspend fun insert(session: RoomZenraLorSessionEntity, state: RoomZenraLorSessionStateEntity) {
        insert(session)
        upsert(state)
    }

    // Insert is ignored on conflict and returns -1, in which case the existing row is updated
    @Transaction
    suspend fun upsert(state: RoomZenraLorSessionStateEntity) =
        if (insert(state) == -1L) update(state) else Unit

    /**
     * There is no WHERE clause, so every session's state becomes finished, and stored timestamps
     * are left unchanged.
     */
    @Query("UPDATE card_tracking_session_state SET state = :state")
    suspend fun stopAllSessions(state: Int = RoomTrackingState.FINISHED.rawValue)

    /**
     * State is passed as a raw Int, so callers must supply the enum's stored value.
     */
    @Query("UPDATE card_tracking_session_state SET state = :state, timestamp = :timestamp WHERE sessionId = :sessionId")
    suspend fun setSessionState(sessionId: String, state: Int, timestamp: Long)

    /**
     * Works like stopAllSessions, but also stamps every state row with the given timestamp.
     */
    @Query("UPDATE card_tracking_session_state SET state = :state, timestamp = :timestamp")
    suspend fun setAllSessionsState(state: Int, timestamp: Long)

    /**
     * That session's events are removed with it through the cascade on the event table.
     */
    @Query("DELETE FROM card_tracking_session WHERE sessionId = :sessionId")
    suspend fun deleteSession(sessionId: String)

    @Query("DELETE FROM card_tracking_session")
    suspend fun deleteAllSessions()
}
