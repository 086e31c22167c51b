/*
 * Suspending Room access to the scan_error_report table, one row per barcodeNumber: save, read or
 * delete one barcode's flag, or clear all.
 */
package com.pelratro.app.companion.database.model.scanerrorreport

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ScanErrorReportRoomDao {
    /**
     * REPLACE: saving a barcode that already has a row overwrites its flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStatus(entity: RoomScanErrorReportEntity)

    @Query("DELETE FROM scan_error_report WHERE barcodeNumber=:barcode")
    suspend fun deleteStatus(barcode: String)

    @Query("SELECT * FROM scan_error_report WHERE barcodeNumber=:barcode")
    suspend fun getStatus(barcode: String): RoomScanErrorReportEntity?

    @Query("DELETE FROM scan_error_report")
    suspend fun clear()
}
