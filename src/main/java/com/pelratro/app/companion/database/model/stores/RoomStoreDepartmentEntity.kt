package com.pelratro.app.companion.database.model.stores

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * One department of a store; id is its position in the store's list, so the key is (id, storeId).
 */
@Entity(
    tableName = "store_department",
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
data class RoomStoreDepartmentEntity(
    val id: Int,
    val storeId: Int,
    val email: String?,
    val name: String?,
    val phone: String?,
)
