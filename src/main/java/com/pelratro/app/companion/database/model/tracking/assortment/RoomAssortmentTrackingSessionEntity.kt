/*
 * Room entity for the Assortment_tracking_session table, keyed by sessionId. @Embedded stores the
 * device's fields as columns of the same row. The class is open so that the relation-loading
 * session class can extend it and reuse this equality.
 */
package com.pelratro.app.companion.database.model.tracking.assortment

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity
import java.util.UUID

/**
 * A session built without an id gets a fresh random UUID, so two such sessions get different ids
 * and compare unequal even when every other field matches.
 */
@Entity(tableName = "Assortment_tracking_session")
open class RoomAssortmentTrackingSessionEntity(
    @PrimaryKey
    val sessionId: String = UUID.randomUUID().toString(),
    val feature: String,
    val scope: String,
    val selectedStoreId: Int,
    @Embedded
    val device: RoomTrackingDeviceEntity,
    val cardHolderId: String?,
    val tier: String,
    val country: String
) {

    // tier is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomAssortmentTrackingSessionEntity) return false
        if (sessionId != other.sessionId) return false
        if (feature != other.feature) return false
        if (scope != other.scope) return false
        if (selectedStoreId != other.selectedStoreId) return false
        if (device != other.device) return false
        if (cardHolderId != other.cardHolderId) return false
        if (country != other.country) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + feature.hashCode()
        result = 31 * result + scope.hashCode()
        // selectedStoreId is already an Int and is added as is. The 31 * result steps can
        // overflow, and Kotlin Int arithmetic wraps silently.
        result = 31 * result + selectedStoreId
        result = 31 * result + device.hashCode()
        // A null cardHolderId contributes 0, which matches equals treating two nulls as equal.
        result = 31 * result + (cardHolderId?.hashCode() ?: 0)
        result = 31 * result + country.hashCode()
        return result
    }
}
