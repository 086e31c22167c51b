/*
 * Room entity for the card_tracking_session table. The embedded device object's fields become
 * columns of the same row. The class is open so a subclass can add its related rows while this
 * class keeps equality over its own four columns.
 */
package com.pelratro.app.companion.database.model.tracking.card

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity
import java.util.UUID

@Entity(tableName = "card_tracking_session")
open class RoomZenraLorSessionEntity (
    @PrimaryKey
    val sessionId: String = UUID.randomUUID().toString(),
    @Embedded val device: RoomTrackingDeviceEntity,
    val cardHolderId: String?,
    val country: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomZenraLorSessionEntity) return false
        if (sessionId != other.sessionId) return false
        if (device != other.device) return false
        if (cardHolderId != other.cardHolderId) return false
        if (country != other.country) return false
        return true
    }

    override fun hashCode(): Int {
        val result = (sessionId.hashCode() * 31 + device.hashCode()) * 31
        // A null cardHolderId adds 0 to the hash, in line with the null-aware comparison in
        // equals.
        return (result + (cardHolderId?.hashCode() ?: 0)) * 31 + country.hashCode()
    }
}
