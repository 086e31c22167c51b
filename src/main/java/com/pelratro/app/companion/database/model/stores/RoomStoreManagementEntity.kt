package com.pelratro.app.companion.database.model.stores

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * One management entry of a store; id is its position in the store's list, so the key is (id, storeId).
 */
@Entity(
    tableName = "store_management",
    primaryKeys = ["id", "storeId"],
    foreignKeys = [
        ForeignKey(
            entity = RoomStoreEntity::class,
            parentColumns = ["id"],
            childColumns = ["storeId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
data class RoomStoreManagementEntity(
    val id: Int,
    val storeId: Int,
    val managerName: String?,
    val noteFromManagement: String?,
    val contactInformation: String?,
    val managerImage: String?,
)
