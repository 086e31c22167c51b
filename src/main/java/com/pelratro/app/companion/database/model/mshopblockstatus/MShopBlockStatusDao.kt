package com.pelratro.app.companion.database.model.mshopblockstatus

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MShopBlockStatusDao {

    /**
     * REPLACE overwrites the whole row for an existing barcodeNumber, including updateTimeStamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(blockStatus: RoomMShopBlockStatusEntity)

    /**
     * Deleting a barcode that has no row changes nothing.
     */
    @Query("Delete from mshop_block_status WHERE barcodeNumber=:barcodeNumber")
    suspend fun delete(barcodeNumber: String)

    @Query("Delete from mshop_block_status")
    suspend fun deleteAll()

    /**
     * Returns null when the barcode has no stored status.
     */
    @Query("Select * from mshop_block_status WHERE barcodeNumber=:barcodeNumber")
    suspend fun get(barcodeNumber: String): RoomMShopBlockStatusEntity?

    @Query("Update mshop_block_status SET isBlocked=:isBlocked, isShown=:isShown WHERE barcodeNumber=:barcodeNumber")
    suspend fun update(barcodeNumber: String, isBlocked: Int, isShown: Int)
}
