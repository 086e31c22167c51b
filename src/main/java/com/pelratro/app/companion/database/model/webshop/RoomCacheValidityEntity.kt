/*
 * One row per articleId recording when it was stored; insertionDate defaults to construction time.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "cache_validity")
data class RoomCacheValidityEntity(
    @PrimaryKey
    var articleId: String,
    var insertionDate: Date = Date(),
)
