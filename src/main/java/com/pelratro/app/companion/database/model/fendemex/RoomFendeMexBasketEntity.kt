package com.pelratro.app.companion.database.model.fendemex

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID

/**
 * open so RoomFendeMexBasket can add relations; creationTime defaults to construction time.
 */
@Entity(tableName = "scan_go_basket")
open class RoomFendeMexBasketEntity(
    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString(),
    var totalSalePrice: Double,
    var totalNetPrice: Double,
    var wasPurchased: Boolean,
    var creationTime: Date = Date()
)
