package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A price row. Its parent is either a bundle or a fulfillment, so parentId carries no foreign key;
 * clearing the price table is left to the DAO. Storing appliedAdjustments needs the list type
 * converter.
 */
@Entity(tableName = "price")
open class RoomPriceEntity(
    @PrimaryKey
    val priceId: String = UUID.randomUUID().toString(),
    val parentId: String,
    var articleGross: Double?,
    var articleNet: Double?,
    var articleVatAmount: Double?,
    var strikeThroughNet: Double?,
    var strikeThroughGross: Double?,
    var appliedAdjustments: List<String>?,
    var depositGross: Double?,
    var depositNet: Double?,
    var currency: String?,
    var shelfPrice: Double?,
)
