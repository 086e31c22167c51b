/*
 * Room query result that adds to the inherited category-set columns every article row whose
 * categoriesId equals this set's id.
 */
package com.pelratro.app.companion.database.model.categories

import androidx.room.Relation
import com.pelratro.app.companion.core.Timestamp

class RoomCategories(
    id: Long,
    customerId: String?,
    storeId: Int,
    timestamp: Timestamp,
    @Relation(
        entity = RoomArticleCategoryEntity::class,
        parentColumn = "id",
        entityColumn = "categoriesId"
    )
    val categories: List<RoomArticleCategoryEntity> = emptyList()
): RoomCategoriesEntity(id, customerId, storeId, timestamp)
