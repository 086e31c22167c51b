/*
 * Defines the session table that event rows and session state rows point to. The device fields are
 * embedded as columns of this same table. The class is open so that a session loaded with its
 * relations can extend it.
 */
package com.pelratro.app.companion.database.model.tracking.catalog

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity
import java.util.UUID

/**
 * sessionId defaults to a random UUID string and is the key that both child tables reference.
 */
@Entity(tableName = "catalog_tracking_session")
open class RoomBraviVanSessionEntity(
    @PrimaryKey
    val sessionId: String = UUID.randomUUID().toString(),
    val scope: String,
    val selectedStoreId: Int,
    @Embedded val device: RoomTrackingDeviceEntity,
    val cardHolderId: String?,
    val tier: String,
    val country: String
) {

    /**
     * Compares the key, scope, store, device, card holder and country, and returns false at the
     * first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomBraviVanSessionEntity) return false

        if (sessionId != other.sessionId) return false
        if (scope != other.scope) return false
        if (selectedStoreId != other.selectedStoreId) return false
        if (device != other.device) return false
        if (cardHolderId != other.cardHolderId) return false
        if (country != other.country) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, folding each one in as 31 * result + hash; a
     * null cardHolderId counts as 0.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + selectedStoreId
        result = 31 * result + device.hashCode()
        result = 31 * result + (cardHolderId?.hashCode() ?: 0)
        result = 31 * result + country.hashCode()
        return result
    }
}
