package com.pelratro.app.companion.database.model.scanerrorreport

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Whether error reports are allowed for one scanned barcode; one row per barcode.
 */
@Entity(tableName = "scan_error_report")
data class RoomScanErrorReportEntity(
    @PrimaryKey
    val barcodeNumber: String,
    val reportErrorsAllowed: Boolean,
)
