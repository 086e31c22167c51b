/*
 * Room row mapping a transaction id, its primary key, to a PDF file name.
 */
package com.pelratro.app.companion.database.model.invoices

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "invoice_pdf_file")
data class RoomInvoicePdfFileNameEntity(
    @PrimaryKey var transactionId: String,
    var filename: String
)
