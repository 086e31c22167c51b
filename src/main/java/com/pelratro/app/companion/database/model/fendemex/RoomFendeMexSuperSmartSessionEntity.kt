package com.pelratro.app.companion.database.model.fendemex

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A supersmart session of scan & go, with the codes of its cart and scale and its order id. It
 * belongs to one basket through basketId; a session without a basket has a null basketId.
 */
@Entity(
    tableName = "scan_go_supersmart_session",
    foreignKeys = [ForeignKey(
        entity = RoomFendeMexBasketEntity::class,
        parentColumns = ["uuid"],
        childColumns = ["basketId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
data class RoomFendeMexSuperSmartSessionEntity(
    @PrimaryKey val id: String,
    val basketId: String?,
    val cartCode: Long?,
    val scaleCode: Long?,
    val superSmartOrderId: Long?,
    val startTime: Date = Date()
)
