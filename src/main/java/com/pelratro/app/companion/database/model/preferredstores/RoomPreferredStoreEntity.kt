/*
 * Room row for one store in a customer's preferred list, linked to its preferred_stores header
 * through storesEntityId. The cascade deletes these rows with their header and rewrites
 * storesEntityId if the header's customerId changes, and the index on storesEntityId serves both
 * that lookup and the @Relation join.
 */
package com.pelratro.app.companion.database.model.preferredstores

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import java.util.UUID

@Entity(
    tableName = "preferred_store",
    primaryKeys = ["id", "storeNumber"],
    indices = [Index(value = ["storesEntityId"])],
    foreignKeys = [
        ForeignKey(
            entity = RoomPreferredStoresEntity::class,
            parentColumns = arrayOf("customerId"),
            childColumns = arrayOf("storesEntityId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * The key is (id, storeNumber), and id defaults to a new random UUID for each object, so objects
 * built without an explicit id never collide and REPLACE never overwrites an earlier row; rank and
 * frequency may be null.
 */
data class RoomPreferredStoreEntity(
    val id: String = UUID.randomUUID().toString(),
    val storesEntityId: String,
    val storeNumber: Int,
    val rank: Int?,
    val frequency: Int?
)
