/*
 * Defines the Room table mr_invoices: one row per currentPageUrl, with a nullable nextPageUrl, a
 * timestamp and a nullable activationDate.
 */
package com.pelratro.app.companion.database.model.invoices

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "mr_invoices")
open class RoomMrInvoicesEntity(
    @PrimaryKey
    val currentPageUrl: String,
    val nextPageUrl: String?,
    val timeStamp: Date,
    val activationDate: Date?
)
