/*
 * Forwards lookup, insert and delete-all of invoice PDF file name entities to the Room DAO as
 * single suspend calls.
 */
package app.storage

import com.pelratro.app.companion.database.model.invoices.InvoicePdfFileNameRoomDao
import com.pelratro.app.companion.database.model.invoices.RoomInvoicePdfFileNameEntity

class InvoicePdfFileNameRepository(private val pdfFileNameDao: InvoicePdfFileNameRoomDao) {
    /**
     * A null id is handed to the DAO unchanged.
     */
    suspend fun getFileName(id: String?) = pdfFileNameDao.get(id)

    suspend fun insertFileName(invoicePdfFileNameEntity: RoomInvoicePdfFileNameEntity) {
        pdfFileNameDao.insert(invoicePdfFileNameEntity)
    }

    suspend fun deleteAllFileNames() {
        pdfFileNameDao.deleteAll()
    }
}
