/*
 * Room DAO for queued coupon tracking events. It reads the whole table, inserts events, and
 * deletes them one at a time by eventId.
 */
package com.pelratro.app.companion.database.model.tracking.coupons

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface CouponTrackingDao {
    @Query("SELECT * FROM coupon_tracking_event")
    @Transaction
    suspend fun getAllEvents(): List<RoomPersonalizedCouponTrackingEventEntity>

    /**
     * An event whose eventId already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: RoomPersonalizedCouponTrackingEventEntity)

    @Query("DELETE FROM coupon_tracking_event WHERE eventId = :eventId")
    suspend fun deleteEvent(eventId: String)
}
