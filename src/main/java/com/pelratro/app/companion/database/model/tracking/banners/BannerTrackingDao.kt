/*
 * Room DAO for banner tracking that reads sessions with their state and their web and native
 * events. It also inserts sessions and events, deletes them and rewrites session state. The read
 * methods run as transactions, so the relation queries Room runs for each session see the same
 * data as the main query.
 */
package com.pelratro.app.companion.database.model.tracking.banners

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState

@Dao
interface BannerTrackingDao {

    @Transaction
    @Query("SELECT * FROM banner_tracking_session")
    suspend fun getAllSessions(): List<RoomBannerTrackingSession>

    /**
     * The inner join drops sessions that have no state row. It also returns a session once for
     * each matching state row.
     */
    @Transaction
    @Query("SELECT * FROM banner_tracking_session as session INNER JOIN banner_tracking_session_state as state" +
            " WHERE state.sessionId = session.sessionId AND state != :active")
    suspend fun getInactiveSessions(active: RoomTrackingState = RoomTrackingState.ACTIVE): List<RoomBannerTrackingSession>

    @Transaction
    @Query("SELECT * FROM banner_tracking_session as session INNER JOIN banner_tracking_session_state as state" +
            " WHERE state.sessionId = session.sessionId AND state = :active")
    suspend fun getLaunchedSessions(active: RoomTrackingState = RoomTrackingState.ACTIVE): List<RoomBannerTrackingSession>

    /**
     * Both rows go in with one call, the session before its state, because the state's foreign key
     * needs its parent row to exist.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(
        session: RoomBannerTrackingSessionEntity,
        state: RoomBannerTrackingSessionStateEntity,
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: RoomWebBannerTrackingEventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: RoomNativeBannerTrackingEventEntity)

    @Query("DELETE FROM banner_tracking_session")
    suspend fun deleteAllSessions()

    @Query("DELETE FROM banner_web_tracking_event WHERE sessionId = :sessionId")
    suspend fun deleteAllWebEventForSession(sessionId: String)

    @Query("DELETE FROM banner_native_tracking_event WHERE sessionId = :sessionId")
    suspend fun deleteAllNativeEventForSession(sessionId: String)

    /**
     * The state table's cascading foreign key removes this session's state rows along with it.
     */
    @Query("DELETE FROM banner_tracking_session WHERE sessionId = :sessionId")
    suspend fun deleteSession(sessionId: String)

    /**
     * Without a WHERE clause, this overwrites the state and timestamp of every session.
     */
    @Query("UPDATE banner_tracking_session_state SET state = :state, timestamp = :timestamp")
    suspend fun setAllSessionsState(state: Int, timestamp: Long)

    @Query("UPDATE banner_tracking_session_state SET state = :state, timestamp = :timestamp WHERE sessionId = :sessionId")
    suspend fun setSessionState(sessionId: String, state: Int, timestamp: Long)

    /**
     * Unlike setAllSessionsState, this leaves each timestamp as it was.
     */
    @Query("UPDATE banner_tracking_session_state SET state = :state")
    suspend fun stopAllSessions(state: Int = RoomTrackingState.FINISHED.rawValue)
}
