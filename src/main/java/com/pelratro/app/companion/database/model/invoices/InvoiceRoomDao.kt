/*
 * Room access to paged invoice data: each mr_invoices row is one page, and its items sit in
 * mr_invoices_items, linked by currentPageUrl. insert turns a wrapper into a page row stamped with
 * the current time plus its items, get and getByPageUrl read pages with their items, and delete
 * clears both tables in one transaction.
 */
package com.pelratro.app.companion.database.model.invoices

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date

@Dao
interface InvoiceRoomDao {

    /**
     * Items point to the page through currentPageUrl, so the page row must exist when they are
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInvoices(mrInvoicesRoomEntity: RoomMrInvoicesEntity, mrInvoices: List<RoomInvoiceItemEntity>)

    @Transaction
    suspend fun insert(wrapper: RoomMrInvoicesToInvoiceItems) {
        // timeStamp is set to now; getInvoiceCount later compares it with fromDate.
        val mrInvoicesRoomEntity = RoomMrInvoicesEntity(
            currentPageUrl = wrapper.currentPageUrl,
            nextPageUrl = wrapper.nextPageUrl,
            timeStamp = Date(),
            activationDate = wrapper.activationDate
        )
        // A null invoice list still stores the page row, with no items.
        insertInvoices(mrInvoicesRoomEntity, wrapper.invoices ?: listOf())
    }

    @Query("Select * from mr_invoices")
    suspend fun get(): List<RoomMrInvoicesToInvoiceItems>

    @Query("Delete from mr_invoices")
    suspend fun deleteAll()

    @Query("Delete from mr_invoices_items")
    suspend fun deleteAllInvoiceItems()

    @Transaction
    suspend fun delete() {
        // Both deletes run in one transaction, so they commit together or not at all.
        deleteAll()
        deleteAllInvoiceItems()
    }

    @Query("Select * from mr_invoices WHERE currentPageUrl=:currentPageUrl")
    suspend fun getByPageUrl(currentPageUrl: String): RoomMrInvoicesToInvoiceItems?

    @Delete
    suspend fun delete(invoiceEntity: RoomMrInvoicesEntity)

    @Delete
    suspend fun delete(invoices: List<RoomMrInvoicesEntity>)

    @Delete
    suspend fun deleteItems(invoiceItemEntities: List<RoomInvoiceItemEntity>)

    /**
     * Counts page rows, not items, and fromDate must use the same units as stored timeStamp
     * values.
     */
    @Query("SELECT count() FROM mr_invoices WHERE timeStamp>=:fromDate")
    suspend fun getInvoiceCount(fromDate: Long): Int
}
