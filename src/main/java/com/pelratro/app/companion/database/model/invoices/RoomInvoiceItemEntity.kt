/*
 * Room row for one invoice, keyed by invoiceNumber and tied to its page in mr_invoices through
 * currentPageUrl; its link columns come from an embedded RoomInvoiceLinks.
 */
package com.pelratro.app.companion.database.model.invoices

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * CASCADE deletes a page's items with the page and copies a changed currentPageUrl onto them; the
 * index spares those lookups a full table scan.
 */
@Entity(
    tableName = "mr_invoices_items",
    foreignKeys = [
        ForeignKey(
            entity = RoomMrInvoicesEntity::class,
            parentColumns = arrayOf("currentPageUrl"),
            childColumns = arrayOf("currentPageUrl"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["currentPageUrl"])]
)
/**
 * The List and Date fields can only be stored through type converters registered on the database.
 */
data class RoomInvoiceItemEntity(
    @PrimaryKey val invoiceNumber: String,
    val articleIdList: List<String>?,
    val currency: String?,
    val customerCardholderNumber: Int?,
    val customerCountryCode: String?,
    val customerId: Long?,
    val customerStoreId: Int?,
    val invoiceDate: Date?,
    val netAmount: Double?,
    val orderIdList: List<String>?,
    val grossAmount: Double?,
    val customerInvoiceType: String?,
    val transactionId: String?,

    val currentPageUrl: String,
    @Embedded val links: RoomInvoiceLinks?
)
