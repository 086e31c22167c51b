/*
 * Room DAO for queued push notification tracking events. It reads them all, inserts them, and
 * deletes them one at a time by eventId.
 */
package com.pelratro.app.companion.database.model.tracking.pushnotification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PushNotificationTrackingDao {
    @Query("SELECT * FROM push_notification_tracking_event")
    @Transaction
    suspend fun getAllEvents(): List<RoomPushNotificationTrackingEventEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: RoomPushNotificationTrackingEventEntity)

    /**
     * Session state rows reference eventId with a cascading delete, so removing an event also
     * removes its session states.
     */
    @Query("DELETE FROM push_notification_tracking_event WHERE eventId = :eventId")
    suspend fun deleteEvent(eventId: String)
}
