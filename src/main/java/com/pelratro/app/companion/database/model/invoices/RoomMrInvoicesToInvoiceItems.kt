/*
 * Room query result that reads an mr_invoices row and loads into invoices every
 * RoomInvoiceItemEntity row whose currentPageUrl equals the parent's.
 */
package com.pelratro.app.companion.database.model.invoices

import androidx.room.Relation
import java.util.Date

/**
 * Parent columns pass straight through to RoomMrInvoicesEntity, so the currentPageUrl column the
 * relation matches on keeps its name.
 */
class RoomMrInvoicesToInvoiceItems(
    currentPageUrl: String,
    nextPageUrl: String?,
    timeStamp: Date,
    activationDate: Date?,
    @Relation(
        entity = RoomInvoiceItemEntity::class,
        parentColumn = "currentPageUrl",
        entityColumn = "currentPageUrl"
    )
    var invoices: List<RoomInvoiceItemEntity>?
) : RoomMrInvoicesEntity(
    currentPageUrl,
    nextPageUrl,
    timeStamp,
    activationDate
)
