/*
 * Header row for a cached category set: store, optional customer and timestamp.
 */
package com.pelratro.app.companion.database.model.categories

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratro.app.companion.core.Timestamp

@Entity(tableName = "categories")
open class RoomCategoriesEntity(
    @PrimaryKey val id: Long = 1,
    val customerId: String?,
    val storeId: Int,
    val timestamp: Timestamp,
)
