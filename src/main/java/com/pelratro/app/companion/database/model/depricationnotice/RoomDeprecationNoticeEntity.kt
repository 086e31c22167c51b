/*
 * Room entity for one deprecation_notice row holding three Int counts, each 0 unless set.
 */
package com.pelratro.app.companion.database.model.depricationnotice

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "deprecation_notice")
data class RoomDeprecationNoticeEntity(
    @PrimaryKey(autoGenerate = true) var id: Long,
    var info: Int = 0,
    var warning: Int = 0,
    var error: Int = 0
)
