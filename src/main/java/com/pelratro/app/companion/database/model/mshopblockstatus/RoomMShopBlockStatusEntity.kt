package com.pelratro.app.companion.database.model.mshopblockstatus

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "mshop_block_status"
)
/**
 * updateTimeStamp defaults to epoch milliseconds at object creation, not at write time.
 */
data class RoomMShopBlockStatusEntity(
    @PrimaryKey
    val barcodeNumber: String,
    val isBlocked: Boolean = false,
    val updateTimeStamp: Long = Date().time,
    val isShown: Boolean = false
)
