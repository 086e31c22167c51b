/*
 * Header row of preferred_stores, one per customerId, holding the timestamp of the stored data;
 * the class is open so RoomPreferredStores can add its store list.
 */
package com.pelratro.app.companion.database.model.preferredstores

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratro.app.companion.core.Timestamp

@Entity(tableName = "preferred_stores")
open class RoomPreferredStoresEntity(
    @PrimaryKey val customerId: String,
    val timestamp: Timestamp
) {

    /**
     * Equal only when both objects have the same runtime class and equal customerId and timestamp,
     * so a RoomPreferredStores never equals a plain RoomPreferredStoresEntity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RoomPreferredStoresEntity

        if (customerId != other.customerId) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same two fields that equals compares, using the usual 31 multiplier, so equal
        // objects always get equal hashes.
        var result = customerId.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }
}
