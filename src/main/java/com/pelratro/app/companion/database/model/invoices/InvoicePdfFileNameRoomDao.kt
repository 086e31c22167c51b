/*
 * Room access to the invoice_pdf_file table, which maps a transaction id to a PDF file name;
 * insert replaces any row with the same id.
 */
package com.pelratro.app.companion.database.model.invoices

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface InvoicePdfFileNameRoomDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(fileNameEntity: RoomInvoicePdfFileNameEntity)

    /**
     * A null transactionId binds as SQL NULL, and = never matches NULL, so the result is then
     * null.
     */
    @Query("Select * from invoice_pdf_file where transactionId=:transactionId")
    suspend fun get(transactionId: String?): RoomInvoicePdfFileNameEntity?

    @Query("Delete from invoice_pdf_file")
    suspend fun deleteAll()
}
